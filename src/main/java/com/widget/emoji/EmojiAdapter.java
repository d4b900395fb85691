/*
 * Shows mood icons from a list of drawable ids and keeps one of them selected, starting with index
 * 0. A tap moves the selection and redraws the old and new rows so their selected state changes.
 */
package com.widget.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import you.yylxtour.xing.R;

/**
 * The moods to choose from; one is chosen at a time (the first at the start).
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {
    private final Context context;
    public final List<Integer> moodList;
    /**
     * Starts at 0 and is returned as it is, even when the list is empty.
     */
    private int selectedPosition;

    public EmojiAdapter(Context context, List<Integer> moodList) {
        this.context = context;
        this.moodList = moodList;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.items_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.icon.setImageResource(moodList.get(position));
        holder.icon.setSelected(position == selectedPosition);
        holder.icon.setOnClickListener(v -> {
            int old = selectedPosition;
            // The position is read at tap time, so the right row is chosen even if rows moved
            // after binding.
            selectedPosition = holder.getBindingAdapterPosition();
            // Both rows must rebind: the old one to clear its selected state and the new one to
            // set it. Tapping the icon that is already selected just rebinds that row twice.
            notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return moodList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ViewHolder(ImageView itemView) {
            super(itemView);
            icon = itemView;
        }
    }
}
