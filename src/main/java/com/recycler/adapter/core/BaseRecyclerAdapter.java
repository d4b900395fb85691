package com.recycler.adapter.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base over {@code dataList}. A subclass fills in the row hooks onCreateHolder/onBindHolder, or
 * overrides onCreateViewHolder/onBindViewHolder itself; a tap on a row goes to the item click listener. The
 * other adapter-base names of the app build on this one.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected final List<T> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public VH onCreateHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("onCreateHolder");
    }

    public void onBindHolder(VH holder, int position) {
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /** Shows the list: a refresh replaces the rows, otherwise the list is added after them. */
    public void setData(List<T> list, boolean refresh) {
        if (refresh) {
            dataList.clear();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindHolder(holder, position);
    }

    // Taps are taken on each row as it shows, whichever bind method the subclass fills in
    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
