package com.lib.adapter.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter base whose rows are filled in onBind.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends com.recycler.adapter.core.BaseRecyclerAdapter<T, VH> {

    public BaseRecyclerAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public abstract void onBind(VH holder, int position);

    @Override
    public void onBindHolder(VH holder, int position) {
        onBind(holder, position);
    }
}
