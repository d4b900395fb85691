package com.obviza.kileberuke;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.recycler.adapter.core.BaseRecyclerAdapter;

import java.util.List;

/**
 * One row a city name.
 */
public class CityAdapter extends BaseRecyclerAdapter<String, CityAdapter.ViewHolder> {

    public CityAdapter(Context context, List<String> cities) {
        super(context, cities);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        holder.name.setText(getItem(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
