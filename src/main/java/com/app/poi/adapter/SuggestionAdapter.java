/*
 * Recycler adapter that renders each map suggestion as a row with its key text above its address,
 * inflating one row layout per holder and filling it from the item at the bound position.
 */
package com.app.poi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.common.adapter.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;

import java.util.List;

public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {
    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(you.yylxtour.xing.R.layout.item_poi_suggestion, parent, false);
        return new BaseViewHolder(root);
    }

    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        // Views are looked up on every bind, not cached in the holder; a null key or address goes
        // straight to setText, which shows empty text.
        TextView keyText = (TextView) holder.findView(you.yylxtour.xing.R.id.tv_key);
        TextView addressText = (TextView) holder.findView(you.yylxtour.xing.R.id.tv_address);

        SuggestionResult.SuggestionInfo item = getItem(position);
        keyText.setText(item.key);
        addressText.setText(item.address);
    }
}
