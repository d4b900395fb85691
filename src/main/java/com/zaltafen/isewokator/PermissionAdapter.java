/*
 * Shows a list of permission entries, each with an icon, a title and a status label whose text and
 * color depend on the entry's isSuccess flag. A tap on the status label is passed to the base
 * adapter's click listener together with the row index.
 */
package com.zaltafen.isewokator;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.text.FogDecoder;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.model.permission.PermissionItem;
import you.yylxtour.xing.R;

import java.util.List;

public class PermissionAdapter extends BaseRecyclerAdapter<PermissionItem, ItemViewHolder> {

    public PermissionAdapter(Context context, List<PermissionItem> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder baseViewHolder, int index) {
        ImageView imgIv = baseViewHolder.findView(R.id.image_iv);
        TextView titleTv = baseViewHolder.findView(R.id.title_tv);
        TextView actTv = baseViewHolder.findView(R.id.more_tv);

        PermissionItem data = getItem(index);
        // An icon value of -1 marks an entry without an icon, and in that case the background is
        // left untouched.
        if (data.icon != -1) {
            imgIv.setBackgroundResource(data.icon);
        }

        titleTv.setText(data.text);
        actTv.setText(data.isSuccess ? FogDecoder.decode(new byte[]{}, new byte[]{}) : FogDecoder.decode(new byte[]{}, new byte[]{}));
        // The color string is a decoded value passed to Color.parseColor, which throws
        // IllegalArgumentException if the string is not a valid color.
        actTv.setTextColor(Color.parseColor(data.isSuccess ? FogDecoder.decode(new byte[]{}, new byte[]{}) : FogDecoder.decode(new byte[]{}, new byte[]{})));

        baseViewHolder.bindClick(R.id.more_tv, index, clickListener);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_permission, viewGroup,false);
        return new ItemViewHolder(view);
    }
}
