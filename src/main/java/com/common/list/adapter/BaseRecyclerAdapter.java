package com.common.list.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter base over {@code dataList}, also named {@code items}.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends com.recycler.adapter.core.BaseRecyclerAdapter<T, VH> {
    public final List<T> items = dataList;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
