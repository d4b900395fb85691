/*
 * Shows a list of city name strings, one row per string. Each row is inflated from
 * item_city_simple, and the name is put into its tv_city text view.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.common.recycler.holder.ItemViewHolder;
import you.yylxtour.xing.R;

import java.util.List;

public class CitySimpleAdapter extends BaseRecyclerAdapter<String, ItemViewHolder> {

    public CitySimpleAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_simple, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        // Uses the base adapter's item lookup for this position.
        String city = getItem(position);
        
        TextView tvCity = (TextView) holder.getView(R.id.tv_city);
        tvCity.setText(city);
    }
}
