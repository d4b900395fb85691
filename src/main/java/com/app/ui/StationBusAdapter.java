/*
 * Binds a list of bus stations into rows. Each row shows the station name, a formatted distance
 * and a nested, wrapping list of the lines that stop there. Tapping a line opens its line page for
 * that station through the Navigator singleton.
 */
package com.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.app.entity2.TransitLine;
import com.ralnoren.izudiwu.BusStation;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.app.stopbus.StopBusAdapter;

import java.util.List;

import json.JsonUtils;

import adconfig.Navigator;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class StationBusAdapter extends BaseRecyclerAdapter<BusStation, ItemViewHolder> {

    public StationBusAdapter(Context context, List<BusStation> list) {
        super(context, list);
    }

    @Override
    public void bindHolder(ItemViewHolder holder, int position) {
        TextView tvStation = (TextView) holder.findView(R.id.iiiillilil7l);
        TextView tvDis = (TextView) holder.findView(R.id.liililil98);
        View line = holder.findView(R.id.iiiiili5i);
        RecyclerView rlview = (RecyclerView) holder.findView(R.id.lilllili24);

        BusStation stationBusInfoBean = dataList.get(position);
        tvStation.setText(stationBusInfoBean.station);

        // 最后一项隐藏分隔线
        if (position == dataList.size() - 1) {
            // INVISIBLE keeps the divider's space in the layout. With 3 stations, only position 2
            // hides it.
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // The station's distance is formatted by JsonUtils.format using a decoded pattern.
        tvDis.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), stationBusInfoBean.distance));

        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous station's lines.
        final StopBusAdapter innerAdapter = new StopBusAdapter(context, stationBusInfoBean.stopBusList);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);


        // Line items run left to right and wrap onto new rows, each row starting at the left edge.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);

        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rlview.setLayoutManager(layoutManager);
        rlview.setAdapter(innerAdapter);


        // The line is fetched by its inner position, and the station name comes from the station
        // captured in this bind, so each row's taps open lines for its own station.
        innerAdapter.setOnItemClickListener((bus, position1) -> {
            TransitLine item = innerAdapter.getItem(position1);

            Navigator.getInstance().openBusLinePage(holder.itemView.getContext(), item.lineUid, stationBusInfoBean.station);


        });
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.iiililiill4, parent, false);
        return new ItemViewHolder(view);
    }
}
