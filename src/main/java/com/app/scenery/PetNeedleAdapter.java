/*
 * Shows an array of strings in a RecyclerView, one text row per entry, and passes a throttled tap
 * on a row to a single listener along with that row's string. setItems replaces the array and
 * refreshes every row.
 */
package com.app.scenery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import you.yylxtour.xing.R;

import app.usercenter.ClickUtils;

import app.annotation.UiAnnotation;

public class PetNeedleAdapter extends RecyclerView.Adapter<PetNeedleAdapter.ViewHolder> {

    private String[] items;
    private OnStringItemClickListener listener;

    public interface OnStringItemClickListener {
        void onItemClick(String item);
    }

    public void setOnItemClickListener(OnStringItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // This reads the array length directly, so setItems must be called before the list asks
        // for its size. An empty array shows no rows.
        return items.length;
    }

    @NonNull
    @UiAnnotation
    @Override
    public PetNeedleAdapter.ViewHolder onCreateViewHolder(@NonNull @UiAnnotation ViewGroup parent, int viewType) {
        return new PetNeedleAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_pet_needle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @UiAnnotation PetNeedleAdapter.ViewHolder holder, int position) {
        final String item = items[position];

        holder.dataView.setText(item);

        // The string is captured when the row is bound, so a recycled holder reports the item it
        // was last bound to.
        ClickUtils.setThrottledClickListener(holder.itemView, () -> notifyItemClick(item));
    }

    private void notifyItemClick(String item) {
        // A listener must have been set through setOnItemClickListener before any row can be
        // tapped.
        listener.onItemClick(item);
    }

    public void setItems(String[] items) {
        this.items = items;
        // notifyDataSetChanged rebinds every visible row, because the new array may differ from
        // the old one at any position.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dataView;

        public ViewHolder(@NonNull @UiAnnotation View itemView) {
            super(itemView);
            dataView = itemView.findViewById(R.id.tv_data);
        }
    }
}
