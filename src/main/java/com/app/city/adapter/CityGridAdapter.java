/*
 * Fills each grid cell from a CityItem by inflating item_city_grid per holder and binding the
 * item's image resource and text. The item storage, the context and getItem come from the recycler
 * base class it extends.
 */
package com.app.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.data.city.item.CityItem;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;

import java.util.List;

import you.yylxtour.xing.R;

/**
 * The trip planner's city grid: each city's picture and name.
 */
public class CityGridAdapter extends BaseRecyclerAdapter<CityItem, BaseViewHolder> {

    public CityGridAdapter(Context context, List<CityItem> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row, while parent
        // still supplies the layout params.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city_grid, parent, false));
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int position) {
        // item.image is used as a drawable resource id and item.text as the label. The casts
        // assume the layout's views are an ImageView and a TextView and throw ClassCastException
        // otherwise.
        CityItem item = getItem(position);
        ((ImageView) holder.findView(R.id.iv_city_image)).setImageResource(item.image);
        ((TextView) holder.findView(R.id.tv_city_name)).setText(item.text);
    }
}
