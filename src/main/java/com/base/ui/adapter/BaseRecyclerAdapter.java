package com.base.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter base whose subclasses override onCreateViewHolder/onBindViewHolder themselves.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends com.recycler.adapter.core.BaseRecyclerAdapter<T, VH> {

    public BaseRecyclerAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
