/*
 * Lists Baidu map search suggestions, with each row showing the suggestion's key and address, an
 * icon and a divider. The icon variant depends on the highlighted flag chosen at construction. The
 * divider is hidden on the last row only.
 */
package com.app.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.common.view.holder.CommonViewHolder;

import java.util.List;

import you.yylxtour.xing.R;

public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, CommonViewHolder> {

    /**
     * Set only in the constructor, and the two-argument constructor passes true.
     */
    private boolean highlighted;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> data) {
        this(context, true, data);
    }

    public SuggestionAdapter(Context context, boolean highlighted, List<SuggestionResult.SuggestionInfo> data) {
        super(context, data);
        this.highlighted = highlighted;
    }


    @Override
    public void onBindHolder(CommonViewHolder viewHolder, int position) {
        SuggestionResult.SuggestionInfo info = getItem(position);
        View viewRef = viewHolder.findView(R.id.v_suggestion_divider);
        TextView key = (TextView) viewHolder.findView(R.id.tv_suggestion_key);
        TextView address = (TextView) viewHolder.findView(R.id.tv_suggestion_address);
        ImageView iconImage = (ImageView) viewHolder.findView(R.id.iv_suggestion_icon);
        // With three items, positions 0 and 1 show the divider and position 2 hides it; INVISIBLE
        // keeps the divider's space, so the last row stays the same height. The size is read at
        // bind time, so when items are appended the old last row keeps its hidden divider until it
        // is bound again.
        if (position == dataList.size() - 1) {
            viewRef.setVisibility(View.INVISIBLE);
        } else {
            viewRef.setVisibility(View.VISIBLE);
        }
        if (highlighted) {
            // Sets the icon view's background, not its image source.
            iconImage.setBackgroundResource(R.mipmap.ic_suggestion_highlighted);
        } else {
            iconImage.setBackgroundResource(R.mipmap.ic_suggestion_normal);
        }
        key.setText(info.key);
        address.setText(info.address);
    }

    @Override
    public CommonViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView can attach the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_suggestion, parent, false);
        return new CommonViewHolder(itemView);
    }

}
