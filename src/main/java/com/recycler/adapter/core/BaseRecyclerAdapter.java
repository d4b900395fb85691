package com.recycler.adapter.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The list-adapter base (com.app.common.adapter.BaseRecyclerAdapter) under the row hooks onCreateHolder/onBindHolder;
 * a subclass may also override onCreateViewHolder/onBindViewHolder itself, so a tap on a row is taken as the row
 * shows, whichever bind method it fills in (a row's own click listener stands where no item listener is set).
 * Rows hand taps on their child views to {@code clickListener}.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends com.app.common.adapter.BaseRecyclerAdapter<T, VH> {
    /** The items, under the other names the adapters use. */
    public final List<T> data = dataList;
    public final List<T> items = dataList;
    public final List<T> list = dataList;
    private OnItemClickListener onItemClickListener;
    protected com.app.common.adapter.BaseRecyclerAdapter.OnItemClickListener clickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        super(context, list);
    }

    public VH onCreateHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("onCreateHolder");
    }

    public void onBindHolder(VH holder, int position) {
    }

    @Override
    public VH createHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void bindHolder(VH holder, int position) {
        onBindHolder(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(com.app.common.adapter.BaseRecyclerAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void addItem(T item, int position) {
        dataList.add(position, item);
        notifyItemInserted(position);
    }

    public void updateItem(T item, int position) {
        dataList.set(position, item);
        notifyItemChanged(position);
    }

    public void removeAt(int position) {
        dataList.remove(position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition()));
        }
    }

    public interface OnItemClickListener extends OnItemTapListener {
    }
}
