/*
 * Shows tab names in a RecyclerView and keeps one tab selected, which is drawn larger and bold. A
 * click rebinds the old and new rows so the styling moves, then passes the tab name to the
 * listener.
 */
package com.base.common.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pet.client.main.R;

import java.util.ArrayList;
import java.util.List;

import app.usercenter.ClickUtils;

import app.annotation.UiAnnotation;

import text.Strings;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {

    private List<String> items = new ArrayList<>();

    private OnTabClickListener listener;

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(String name);
    }

    /**
     * Starts at 0, so the first tab shows as selected before any click; setItems does not reset
     * it.
     */
    private int selectedPosition = 0;


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private View emptyView;

        public ViewHolder(@NonNull @UiAnnotation View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_name);
            emptyView = itemView.findViewById(R.id.view_empty);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public @NonNull
    @UiAnnotation ViewHolder onCreateViewHolder(@NonNull @UiAnnotation ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_pet_message_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @UiAnnotation ViewHolder holder, int position) {
        String item = items.get(position);
        holder.textView.setText(item);

        // The selected tab is white, 24 sp and bold. Others are 20 sp in a colour parsed from a
        // decoded string.
        if (selectedPosition == position) {
            holder.textView.setTextColor(Color.WHITE);
            holder.textView.setTextSize(24);
            holder.textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.textView.setTextColor(Color.parseColor(Strings.decode(new byte[]{}, new byte[]{})));
            holder.textView.setTextSize(20);
            holder.textView.setTypeface(Typeface.DEFAULT);
        }
        // Only the last row's emptyView is hidden.
        if (position == items.size() - 1) {
            holder.emptyView.setVisibility(View.INVISIBLE);
        }
        // The click handler captures this bind's position and name, and ClickUtils throttles
        // repeated taps.
        ClickUtils.setThrottledClickListener(holder.textView,()->{selectTab(position, item);});
    }

    public void setItems(List<String> mItems) {
        items.clear();
        // Items are copied in, so later changes to the caller's list are not shown until setItems
        // is called again.
        items.addAll(mItems);
        notifyDataSetChanged();
    }

    /**
     * 切换选中 Tab
     */
    private void selectTab(int position, String item) {
        int oldPosition = selectedPosition;
        // Clicking the selected tab again returns early and does not call the listener. Moving
        // from tab 0 to tab 2 rebinds rows 0 and 2 only.
        if (position == oldPosition) {
            return;
        }
        selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        listener.onTabClick(item);
    }
}
