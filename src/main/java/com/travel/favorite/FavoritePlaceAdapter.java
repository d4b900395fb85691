/*
 * Lists SuggestionInfo entries, showing each one's key and address, and passes one child view per
 * row, with its position, to a click listener set from outside. The superclass is written fully
 * qualified because the imported BaseRecyclerAdapter, whose listener type this class uses, has the
 * same simple name.
 */
package com.travel.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

import you.yylxtour.xing.R;

/**
 * The saved places of the route-search tab: a tap on a row takes it as the destination, its edit button picks
 * another place for the row.
 */
public class FavoritePlaceAdapter extends com.recycler.adapter.core.BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, ItemViewHolder> {

    /**
     * Stays null until setOnChildClickListener is called.
     */
    private BaseRecyclerAdapter.OnItemClickListener childClickListener;

    public FavoritePlaceAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        super(context, list);
    }

    public void setOnChildClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_favorite_place, parent, false));
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        SuggestionResult.SuggestionInfo info = getItem(position);
        ((TextView) holder.findView(R.id.iiiillilil76)).setText(info.key);
        ((TextView) holder.findView(R.id.liililil5l)).setText(info.address);
        // The field is read when the row binds and may still be null then. Rows bound before
        // setOnChildClickListener get whatever the field held at that moment, until they are bound
        // again.
        holder.bindClick(R.id.iiililiill53, position, childClickListener);
    }
}
