package com.base.adapter.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.app.common.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base over {@code dataList} (also named {@code list}); rows hand taps on their child views to
 * {@code clickListener}.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    public final List<T> dataList = new ArrayList<>();
    public final List<T> list = dataList;
    protected BaseRecyclerAdapter.OnItemClickListener clickListener;

    public BaseListAdapter(Context context, List<T> dataList) {
        this.context = context;
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    public void setOnItemChildClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /** Shows the list: a refresh replaces the rows, otherwise the list is added after them. */
    public void setData(List<T> items, boolean refresh) {
        if (refresh) {
            dataList.clear();
        }
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        dataList.remove(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
