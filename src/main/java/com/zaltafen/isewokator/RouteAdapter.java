package com.zaltafen.isewokator;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.text.FogDecoder;
import app.usercenter.ClickUtils;

import com.app.model.RouteInfo;

import java.util.ArrayList;
import java.util.List;

import app.annotation.UiAnnotation;

import you.yylxtour.xing.R;

/**
 * 路线道路适配器
 */
public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.ViewHolder>{

    private List<RouteInfo> items = new ArrayList<>();
    private OnRouteSelectListener listener;

    public interface OnRouteSelectListener {
        void onSelect(int index);
    }

    public void setListener(OnRouteSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @UiAnnotation
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @UiAnnotation ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @UiAnnotation final ViewHolder holder, final int position) {
        RouteInfo routeItem = items.get(position);
        int distanceKm = routeItem.distance / 1000;
        if (distanceKm > 1) {
            holder.getDistanceView().setText(distanceKm + FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            holder.getDistanceView().setText(routeItem.distance + "");
        }
        int timeHour = routeItem.time / 3600;
        int timeMin = routeItem.time % 3600 / 60;
        if (timeHour > 0) {
            holder.getTimeView().setText(timeHour+FogDecoder.decode(new byte[]{}, new byte[]{}) + timeMin + FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            holder.getTimeView().setText(routeItem.time / 60 + FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        holder.getIndexView().setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + (position+1));
        if (routeItem.toll == 0) {
            holder.getTollView().setVisibility(View.GONE);
        } else {
            holder.getTollView().setVisibility(View.VISIBLE);
            holder.getTollView().setText(routeItem.toll+"");
        }
        if (routeItem.isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.bg_route_selected);
            holder.getDistanceView().setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            holder.getIndexView().setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            holder.getTimeView().setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            holder.getTollView().setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_route_normal);
            holder.getDistanceView().setTextColor(Color.BLACK);
            holder.getIndexView().setTextColor(Color.BLACK);
            holder.getTimeView().setTextColor(Color.BLACK);
            holder.getTollView().setTextColor(Color.BLACK);
        }
        ClickUtils.setThrottledClickListener(holder.itemView, ()->selectRoute(routeItem,position));
    }

    private void selectRoute(RouteInfo routeItem, int position) {
        if (routeItem.isSelected) return;

        for(RouteInfo item: items) {item.isSelected = false;}
        routeItem.isSelected = true;
        notifyDataSetChanged();
        listener.onSelect(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class  ViewHolder extends RecyclerView.ViewHolder {
        private TextView indexView;
        private TextView distanceView;
        private TextView timeView;
        private TextView tollView;


        public ViewHolder(@NonNull @UiAnnotation View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            indexView = itemView.findViewById(R.id.tv_index);
            distanceView = itemView.findViewById(R.id.tv_distance);
            tollView = itemView.findViewById(R.id.tv_toll);
        }

        public TextView getTollView() {
            return tollView;
        }

        public TextView getDistanceView() {
            return distanceView;
        }

        public TextView getIndexView() {
            return indexView;
        }

        public TextView getTimeView() {
            return timeView;
        }
    }

    public void markSelected(int index) {
        for(RouteInfo item: items) {item.isSelected = false;}
        items.get(index).isSelected = true;
        notifyDataSetChanged();
    }

    public void setItems(List<RouteInfo> items) {
        if (items ==  null || items.isEmpty()) return;

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
