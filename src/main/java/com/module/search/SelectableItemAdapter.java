/*
 * Shows a single-choice list of SelectableItem names. The selected row gets a drawable background
 * and white text; the others get a white background and a decoded color. Tapping an unselected row
 * clears every item's flag, marks the tapped one, redraws all rows and reports the position to the
 * listener, which must be set before the first tap. updateData replaces the contents only when
 * given a non-empty list.
 */
package com.module.search;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.model.common.item.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import app.usercenter.ClickUtils;

import app.text.FogDecoder;

import app.annotation.UiAnnotation;

import you.yylxtour.xing.R;

public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.ViewHolder> {

    private List<SelectableItem> items = new ArrayList<>();
    private OnItemSelectedListener listener;

    @NonNull
    @Override
    @UiAnnotation
    public ViewHolder onCreateViewHolder(@NonNull @UiAnnotation ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.liiiiii7, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @UiAnnotation ViewHolder holder, int position) {
        SelectableItem item = items.get(position);

        // Both branches set the background and the text color, so a recycled view never keeps the
        // other state's look.
        if (item.isSelected) {
            holder.getNameText(holder).setBackgroundResource(R.drawable.iillllill2);
            holder.getNameText(holder).setTextColor(0xFFFFFFFF);
        } else {
            holder.getNameText(holder).setBackgroundColor(0xFFFFFFFF);
            holder.getNameText(holder)
                .setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }

        holder.getNameText(holder).setText(item.name);
        // The click action is attached again on each bind and captures this row's item and
        // position.
        ClickUtils.setThrottledClickListener(holder.getNameText(holder), () -> selectItem(item, position));
    }

    private void selectItem(SelectableItem item, int position) {
        // Tapping the selected row does nothing, so the listener is not called again.
        if (item.isSelected) {
            return;
        }

        for (SelectableItem i : items) {
            i.isSelected = false;
        }

        item.isSelected = true;

        // A full refresh is used because the previously selected row could be any row.
        notifyDataSetChanged();

        listener.onItemSelected(position);
    }

    // 传入空列表时保留原有数据
    public void updateData(List<SelectableItem> newData) {
        // Null or empty input is ignored: updateData with an empty list keeps the current three
        // items if there are three.
        if (newData == null || newData.isEmpty()) {
            return;
        }
        items.clear();
        // The elements are copied into the adapter's own list, but the SelectableItem objects are
        // shared, so selectItem changes isSelected on the caller's objects too.
        items.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public ViewHolder(@NonNull @UiAnnotation View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.iiiillilil76);
        }

        public static TextView getNameText(ViewHolder holder) {
            return holder.nameText;
        }
    }
}
