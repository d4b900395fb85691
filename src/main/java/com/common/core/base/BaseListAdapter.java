package com.common.core.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter base over {@code data} (also named {@code items}): subclasses create rows in createHolder and
 * fill them in bindItem.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends com.recycler.adapter.core.BaseRecyclerAdapter<T, VH> {
    public final List<T> data = dataList;
    public final List<T> items = dataList;

    public BaseListAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public abstract VH createHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(VH holder, int position);

    @Override
    public VH onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindHolder(VH holder, int position) {
        bindItem(holder, position);
    }
}
