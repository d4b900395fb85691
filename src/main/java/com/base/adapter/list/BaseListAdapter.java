package com.base.adapter.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.app.common.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * List adapter base over {@code dataList} (also named {@code list}); rows hand taps on their child views to
 * {@code clickListener}.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends com.recycler.adapter.core.BaseRecyclerAdapter<T, VH> {
    public final List<T> list = dataList;
    protected BaseRecyclerAdapter.OnItemClickListener clickListener;

    public BaseListAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    public void setOnItemChildClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void addItem(T item, int position) {
        dataList.add(position, item);
        notifyItemInserted(position);
    }

    public void removeAt(int position) {
        dataList.remove(position);
    }
}
