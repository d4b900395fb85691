/*
 * Recycler adapter that shows map search suggestions, one item_suggestion row per SuggestionInfo,
 * with its key as the place name and its address below it.
 */
package com.app.map.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.common.view.holder.CommonViewHolder;

import java.util.List;

import you.yylxtour.xing.R;

public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, CommonViewHolder> {

    public SuggestionAdapter(Context mContext, List<SuggestionResult.SuggestionInfo> mList) {
        super(mContext, mList);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // Views are looked up through CommonViewHolder on every bind instead of being kept in
        // fields, so each bind touches only its own row.
        TextView placeNameView   = (TextView) holder.findView(R.id.tv_suggestion_key);
        TextView fullAddressView = (TextView) holder.findView(R.id.tv_suggestion_address);
        // 获取当前数据项并设置相应的内容
        SuggestionResult.SuggestionInfo item = getItem(position);
        // 设置文本显示
        placeNameView.setText(item.key);
        // A null address passed to setText leaves the view empty.
        fullAddressView.setText(item.address);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggestion, parent, false);
        return new CommonViewHolder(view);
    }
}
