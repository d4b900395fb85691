package com.client.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteNode;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;

import java.util.List;

import you.yylxtour.xing.R;

public class RouteNodeAdapter extends BaseRecyclerAdapter<RouteNode, ItemViewHolder> {

    public RouteNodeAdapter(Context context, List<RouteNode> data) {
        super(context, data);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        ((TextView) holder.findView(R.id.iiililiill76)).
                setText(getItem(position).getTitle());
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.illlill0, parent, false);
        return new ItemViewHolder(view);
    }
}
