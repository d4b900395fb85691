/*
 * RecyclerView adapter over its own list of City items. setData replaces the contents and redraws,
 * each row shows the city name, and a tap passes that row's City to the listener.
 */
package com.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.region.model.City;
import com.app.ui.widget2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import you.yylxtour.xing.R;

/**
 * The city picker's list: one row per city; a tap picks it.
 */
public class CityAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public interface OnCityClickListener {
        void onCityClick(City city);
    }

    /**
     * A private copy: later changes to the caller's list do not change the rows until setData is
     * called again.
     */
    private final List<City> cities = new ArrayList<>();
    private OnCityClickListener listener;

    public void setData(List<City> data) {
        cities.clear();
        // Null clears the list and leaves it empty, with no exception.
        if (data != null) {
            cities.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Captured at bind time, so the click handler reports the city this row was bound to.
        City city = cities.get(position);
        ((TextView) holder.findView(R.id.tv_city)).setText(city.name);
        holder.itemView.setOnClickListener(v -> {
            // Checked when the tap happens, so a listener set after binding still gets the tap.
            if (listener != null) {
                listener.onCityClick(city);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }
}
