/*
 * Shows a list of drawable resource ids as images and keeps one of them highlighted. Tapping an
 * item moves the highlight background to it and rebinds only the old and new rows.
 */
package com.app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import you.yylxtour.xing.R;

import java.util.List;

import app.core2.ImageLoader;

public class MoodAdapter extends BaseRecyclerAdapter<Integer, ItemViewHolder> {

    /**
     * Index of the highlighted item. It starts at 0, so the first item is marked before any tap.
     */
    private int selectedPosition = 0;

    public MoodAdapter(Context context, List<Integer> list) {
        super(context, list);
    }

    @Override
    public void onBindHolder(ItemViewHolder viewHolder, int position) {
        ImageView ivHeadIcon = viewHolder.findView(R.id.imageIv);
        if (position == selectedPosition) {
            ivHeadIcon.setBackgroundResource(R.drawable.shape_9dp_fed051_bg);
        } else {
            ivHeadIcon.setBackground(null);
        }
        // Each list element is a drawable resource id, and it is loaded whether or not the item is
        // selected.
        ImageLoader.loadImageResource(ivHeadIcon, dataList.get(position).intValue());

        viewHolder.itemView.setOnClickListener(v -> onItemSelected(position, v));
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.items_mood, parent, false);
        return new ItemViewHolder(inflate);
    }

    private void onItemSelected(int position, View v) {
        // Tapping the selected item again does nothing. Otherwise both indexes are rebound so the
        // background moves; going from 0 to 3 rebinds rows 0 and 3.
        if (selectedPosition == position) return;
        int oldSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
