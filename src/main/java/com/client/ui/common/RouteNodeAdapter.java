package com.client.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteNode;
import com.lib.adapter.base.BaseItemAdapter;
import com.lib.recycler.holder.BaseViewHolder;

import java.util.List;

import you.yylxtour.xing.R;

public class RouteNodeAdapter extends BaseItemAdapter<RouteNode, BaseViewHolder> {

    public RouteNodeAdapter(Context context, List<RouteNode> data) {
        super(context, data);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        ((TextView) holder.getView(R.id.iiililiill76)).
                setText(getItem(position).getTitle());
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.illlill0, parent, false);
        return new BaseViewHolder(view);
    }
}
