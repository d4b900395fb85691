/*
 * Shows a list of permission entries that is handed in through a static field before the screen
 * opens. Tapping any row starts an intent built from decoded constants and the app's package name.
 * setItems stores the list, onCreate shows the RecyclerView only when that list is non-empty, and
 * PermissionAdapter reads the list through getItems on every count and bind call instead of
 * keeping its own copy. Because the field is static, the list is shared by every instance of the
 * activity and outlives each one.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.data.permission.PermissionItem;
import com.zaltafen.isoxupesac.wxapi.OrientationFixActivity;
import you.yylxtour.xing.R;

import java.util.List;

import app.strings.StringDecoder;

import app.activity.AdFacade;

/**
 * 描述：权限界面
 */

public class PermissionActivity extends OrientationFixActivity {

    /**
     * Null until setItems is called. A list set after the screen is shown is read by the adapter,
     * but nothing notifies the adapter of the change.
     */
    private static List<PermissionItem> items;

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView desc;

        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tv_title);
            desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {
        /**
         * Private, so only the enclosing activity creates it, in showList.
         */
        private PermissionAdapter() {
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return getItems() == null ? 0 : getItems().size();
        }

        @NonNull
        @Override
        public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_permission, parent, false);
            PermissionViewHolder holder = new PermissionViewHolder(inflate);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
            // getItems returns a raw List, hence the cast.
            PermissionItem item = (PermissionItem) getItems().get(position);
            holder.title.setText(item.getTitle());
            holder.desc.setText(item.getDesc());

            // Every row starts the same intent; the bound item is not used inside the listener.
            holder.itemView.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
                    intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{}) + v.getContext().getPackageName()));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), StringDecoder.decode(new byte[]{},new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdFacade.launchNativeAd(this, false, StringDecoder.decode(new byte[]{},new byte[]{}), false);

        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_qfq_permission);

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        // With a null or empty list showList is skipped, so the list and blank views keep the
        // visibility set in the layout.
        if (items != null && !items.isEmpty()) {
            showList();
        }
    }

    private void showList() {
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_blank).setVisibility(View.GONE);
        // Adds one divider per call; showList runs at most once per onCreate, so dividers do not
        // stack.
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(new PermissionAdapter());
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void setItems(List<PermissionItem> items) {
        PermissionActivity.items = items;
    }

    public static List getItems() {
        return PermissionActivity.items;
    }
}
