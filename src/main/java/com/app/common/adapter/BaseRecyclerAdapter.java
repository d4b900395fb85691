package com.app.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.widget2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The list-adapter base that the app's adapter-base names stand for: the items, the context, one holder a row
 * made and filled by the subclass, and taps on a row handed to the item-click listener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** A tap on a row's view, with its holder. */
    public interface OnItemClickListener {
        void onItemClick(View view, ItemViewHolder holder, int position);
    }

    /** A tap on a row. */
    public interface OnItemTapListener {
        void onItemClick(View view, int position);
    }

    public Context context;
    public List<T> dataList = new ArrayList<>();
    private OnItemTapListener itemTapListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public VH createHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no row");
    }

    public void bindHolder(VH holder, int position) {
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindHolder(holder, position);
        if (itemTapListener != null) {
            holder.itemView.setOnClickListener(v -> itemTapListener.onItemClick(v, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /** Replaces the items (replace) or adds them after the ones shown. */
    public void setData(List<T> data, boolean replace) {
        if (replace) {
            dataList.clear();
        }
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemTapListener listener) {
        this.itemTapListener = listener;
    }
}
