/*
 * Shows groups of map search suggestions, one row per inner list, and each row holds its own
 * nested RecyclerView. Every bind labels the group with its 1-based index. It then either shows an
 * empty-group text view or builds a fresh SuggestionAdapter for that group's list. Tapping a
 * nested item passes its SuggestionInfo to the loader from MapAuthManager, and that call needs the
 * adapter's context to be an Activity.
 */
package com.zaltafen.tofenob;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.app.main.ui.SuggestionAdapter;

import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class SuggestionListAdapter extends BaseRecyclerAdapter<List<SuggestionResult.SuggestionInfo>, ItemViewHolder> {

    /**
     * 构造方法
     */
    public SuggestionListAdapter(Context context, List<List<SuggestionResult.SuggestionInfo>> dataList) {
        super(context, dataList);

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // 首先显示分组头和分组名称
        List<SuggestionResult.SuggestionInfo> dataList = getItem(position);
        TextView groupNumView = (TextView) holder.findView(R.id.tv_group_index);
        TextView groupNameView = (TextView) holder.findView(R.id.tv_group_empty);

        // position + 1 turns the 0-based position into a 1-based group number, so position 0 shows
        // 1. The number is placed into a format string from FogDecoder.
        groupNumView.setText(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), position + 1));
        // 获取RecyclerView
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.rv_group_items);
        // A null or empty group hides the nested list and shows the empty-group view instead. Both
        // visibilities are set on every bind because rows are recycled and may hold the other
        // state.
        if (null == dataList || dataList.isEmpty()) {
            // 隐藏RecyclerView
            recyclerView.setVisibility(View.GONE);
            groupNameView.setVisibility(View.VISIBLE);
        } else {
            // 显示RecyclerView
            recyclerView.setVisibility(View.VISIBLE);
            groupNameView.setVisibility(View.GONE);
            // A new adapter and layout manager are built on every bind, so a recycled row replaces
            // the previous group's items entirely.
            SuggestionAdapter adapter = new SuggestionAdapter(context, false, dataList);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // 设置Item的点击监听
            adapter.setOnItemClickListener((view, itemPosition) -> onItemClick(adapter, view, itemPosition));
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggestion_group, parent, false);
        return new ItemViewHolder(view);
    }

    private void onItemClick(SuggestionAdapter adapter, View view, int position) {
        SuggestionResult.SuggestionInfo item = adapter.getItem(position);
        // 将选中的信息进行通知
        MapAuthManager.getInstance().getLoader().showSuggestion((Activity) context, 0, item);
    }
}
