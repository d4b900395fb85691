package com.common.core.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: subclasses create and bind rows; rows report taps to the item click listener.
 * {@code data} and {@code items} are one list.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    public final List<T> data = new ArrayList<>();
    public final List<T> items = data;
    private OnItemClickListener onItemClickListener;

    public BaseListAdapter(Context context, List<T> datas) {
        this.context = context;
        if (datas != null) {
            data.addAll(datas);
        }
    }

    public abstract VH createHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(VH holder, int position);

    /** Shows the list: a refresh replaces the rows, otherwise the list is added after them. */
    public void setData(List<T> list, boolean refresh) {
        if (refresh) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
