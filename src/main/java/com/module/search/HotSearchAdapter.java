/*
 * Adapter of hot-search tags: each row inflates item_hot_search and shows one
 * ScenicData.DataBean's name, reached through the parent adapter's createHolder and bindHolder,
 * which forward to the overrides here.
 */
package com.module.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.travel.bean.ScenicData;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;

import java.util.List;

import you.yylxtour.xing.R;

/**
 * 热门搜索：景区名称标签
 */
public class HotSearchAdapter extends BaseRecyclerAdapter<ScenicData.DataBean, BaseViewHolder> {

    public HotSearchAdapter(Context context, List<ScenicData.DataBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_search, parent, false));
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int position) {
        // Only the name is bound; a tap on a row comes from the base adapter's item listener, when
        // one is set.
        TextView name = holder.findView(R.id.tv_hot_search);
        name.setText(getItem(position).name);
    }
}
