package com.quararo.suggestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ui.widget2.ItemViewHolder;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.recycler.adapter.core.BaseRecyclerAdapter;

import java.util.List;

import you.yylxtour.xing.R;

/**
 * The places of one day of a trip plan: a row not yet picked (none, or no key) shows the hint; its pick button is a
 * child click.
 */
public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, ItemViewHolder> {
    public final List<SuggestionResult.SuggestionInfo> data = dataList;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        super(context, list);
    }

    /** Adds a row at the position; no place given is a row still to pick. */
    public void insert(SuggestionResult.SuggestionInfo info, int position) {
        addItem(info == null ? new SuggestionResult.SuggestionInfo() : info, position);
    }

    public void setItem(SuggestionResult.SuggestionInfo info, int position) {
        dataList.set(position, info);
        notifyItemChanged(position);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plan_place, parent, false));
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        SuggestionResult.SuggestionInfo info = getItem(position);
        TextView name = holder.findView(R.id.tv_place_name);
        if (info == null || info.getKey() == null) {
            name.setText(R.string.plan_pick_place);
        } else {
            name.setText(info.getKey());
        }
        holder.bindClick(R.id.liililil5l, position, clickListener);
    }
}
