/*
 * Shows DatedContent rows, each with its date, its content and a delete view. A tap on delete
 * hands the row's current position to the OnDeleteListener given at construction. The adapter
 * itself removes nothing from its data.
 */
package com.shared.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.config.model.DatedContent;

import java.util.ArrayList;
import java.util.List;

import app.usercenter.ClickUtils;
import you.yylxtour.xing.R;

/**
 * Dated records (date and content) with a delete action per row.
 */
public class DatedContentAdapter extends RecyclerView.Adapter<DatedContentAdapter.ViewHolder> {
    public List<DatedContent> data = new ArrayList<>();
    private final OnDeleteListener deleteListener;

    public DatedContentAdapter(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setData(List<DatedContent> list) {
        // Keeps the caller's list rather than a copy and redraws every row. Changes made to that
        // list later show up only after another notify.
        data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_dated_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DatedContent item = data.get(position);
        holder.date.setText(item.date);
        holder.content.setText(item.content);
        // The position is read when the tap happens, not when the row binds. It stays right after
        // rows above it are removed or moved without a rebind.
        ClickUtils.setThrottledClickListener(holder.delete, () -> deleteListener.onDelete(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView content;
        final View delete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
            content = itemView.findViewById(R.id.tv_content);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
