/*
 * Shows map search suggestions as rows of key and address, with every row using one of two icons.
 * The icon depends on a flag stored by setData. setData always passes true to the base class and
 * keeps the caller's flag only for icon choice. clearItems empties the list in place.
 */
package com.elsarix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;

import java.util.List;

import you.yylxtour.xing.R;

public class SearchSuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    /**
     * Replaced on each setData call: true gives every row the first icon, false gives every row
     * the second.
     */
    private boolean highlighted;

    public SearchSuggestionAdapter(Context mContext, List<SuggestionResult.SuggestionInfo> mList) {
        super(mContext, mList);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.iiillliiil8, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void setData(List<SuggestionResult.SuggestionInfo> list, boolean isLoadFinish) {
        // The base class always receives true whatever the caller passes, and the caller's value
        // only picks the icon.
        super.setData(list, true);
        this.highlighted = isLoadFinish;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int position) {
        TextView tvTitle = (TextView) holder.findView(R.id.iiiillilil76);
        TextView tvContent = (TextView) holder.findView(R.id.liililil5l);
        ImageView ivIcon = (ImageView) holder.findView(R.id.iiliii10);

        // Reads dataList directly, and the position comes from the RecyclerView, so it falls
        // within the current list.
        SuggestionResult.SuggestionInfo info = dataList.get(position);

        tvTitle.setText(info.key);
        tvContent.setText(info.address);
        ivIcon.setBackgroundResource(highlighted ? R.mipmap.liiilli : R.mipmap.iili8);
    }

    /**
     * Empties the list in place and redraws all rows, leaving the icon flag as it was.
     */
    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
