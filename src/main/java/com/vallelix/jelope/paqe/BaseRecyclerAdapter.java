package com.vallelix.jelope.paqe;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter base over {@code items}: subclasses create rows in createItemHolder and fill them in bindItem.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends com.recycler.adapter.core.BaseRecyclerAdapter<T, VH> {
    protected final List<T> items = dataList;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        super(context, list);
    }

    public abstract VH createItemHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(VH holder, int position);

    @Override
    public VH onCreateHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindHolder(VH holder, int position) {
        bindItem(holder, position);
    }

    public void updateData(List<T> list, boolean refresh) {
        setData(list, refresh);
    }
}
