package com.app.city.select;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.stopbus.StopBusAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.app.entity2.TransitLine;
import com.ralnoren.izudiwu.BusStation;

import java.util.ArrayList;
import java.util.List;

import adconfig.Navigator;
import app.text.FogDecoder;
import app.usercenter.ClickUtils;
import json.JsonUtils;

import you.yylxtour.xing.R;

public class TransitLineAdapter extends BaseRecyclerAdapter<BusStation, ItemViewHolder> {
    private final ArrayMap<String, Boolean> expandedUids = new ArrayMap<>();
    private List<BusStation> lines = new ArrayList<>();

    public TransitLineAdapter(Context context, List<BusStation> data) {
        super(context, data);
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.liiiiii6, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindHolder(ItemViewHolder holder, int position) {
        BusStation station = getItem(position);

        TextView stationNameView = (TextView) holder.findView(R.id.iiiillilil7l);
        TextView distanceView = (TextView) holder.findView(R.id.liililil98);
        TextView expandBtnView = (TextView) holder.findView(R.id.iiiillilil13);
        RecyclerView stopView = (RecyclerView) holder.findView(R.id.lllilll67);

        stationNameView.setText(station.station);
        distanceView.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), station.distance));

        List<TransitLine> lineList = station.stopBusList;

        if (lineList.size() <= 2) {
            expandBtnView.setVisibility(View.GONE);
        } else {
            expandBtnView.setVisibility(View.VISIBLE);

            Boolean isExpanded = expandedUids.getOrDefault(station.uid, false);

            if (isExpanded != null && isExpanded) {
                expandBtnView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                expandBtnView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                lineList = lineList.subList(0, 3);
            }
        }

        StopBusAdapter adapter = new StopBusAdapter(holder.itemView.getContext(), lineList);
        adapter.setStationName(station.station);
        adapter.setOnLineClickListener(line -> {
            if (line == null) {
                return;
            }
            Navigator.getInstance().openBusLinePage(holder.itemView.getContext(),
                    line.lineUid, station.station);
        });

        stopView.setHasFixedSize(true);
        stopView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        stopView.setAdapter(adapter);

        ClickUtils.setThrottledClickListener(expandBtnView, () -> {
            toggleExpanded(station, position);
        });
    }

    private void toggleExpanded(BusStation station, int position) {
        String uid = station.uid;

        Boolean isExpanded = expandedUids.getOrDefault(uid, false);
        expandedUids.put(uid, isExpanded == null || !isExpanded);

        notifyItemChanged(position);
    }

    public void collapseAll() {
        expandedUids.clear();
    }
}
