/*
 * Lists bus stations. Each row shows the station name, a formatted distance and a nested,
 * non-scrolling list of the lines that stop there. Rows with more than two lines get an expand
 * button. Expansion state is kept per station uid in expandedMap, so it follows the station rather
 * than the row position, and only clearExpanded resets it. Tapping a line opens its line page
 * through Navigator, with the station name passed along.
 */
package com.app.ui;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.stopbus.StopBusAdapter;
import com.ralnoren.izudiwu.BusStation;
import com.app.entity2.TransitLine;

import java.util.ArrayList;
import java.util.List;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import adconfig.Navigator;

import app.annotation.UiAnnotation;

import json.JsonUtils;

import you.yylxtour.xing.R;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.ViewHolder> {

    private List<BusStation> stations = new ArrayList<>();
    /**
     * Expansion flag keyed by station uid; a missing key means collapsed.
     */
    private final ArrayMap<String, Boolean> expandedMap = new ArrayMap<>();

    /**
     * A missing or false flag becomes true and a true flag becomes false. Only that row is then
     * rebound, which rebuilds its nested line list.
     */
    private void toggleExpanded(BusStation station, int position) {
        String key = station.uid;
        Boolean expanded = expandedMap.getOrDefault(key, false);
        expandedMap.put(key, expanded == null || !expanded);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @NonNull
    @UiAnnotation
    @Override
    public StationAdapter.ViewHolder onCreateViewHolder(@NonNull @UiAnnotation ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.liiiiii5,viewGroup,false);
        return new ViewHolder(view);
    }

    public void clearExpanded() {
        expandedMap.clear();
    }

    /**
     * Null or empty input is ignored, so the previous stations stay shown. Otherwise the adapter's
     * own list is cleared and refilled with the given elements.
     */
    public void setStations(List<BusStation> stations) {
        if (stations != null && !stations.isEmpty()) {
            this.stations.clear();
            this.stations.addAll(stations);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @UiAnnotation StationAdapter.ViewHolder viewHolder, int i) {
        final int position = i;
        final BusStation stationInfo = stations.get(position);
        ViewHolder.getStationView(viewHolder).setText(stationInfo.station);
        ViewHolder.getDistanceView(viewHolder).setText(
                JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), stationInfo.distance));

        List<TransitLine> stopBusList = stationInfo.stopBusList;
        // Example: with five lines, the collapsed row shows three and the expanded row shows all
        // five. With exactly three lines, both states show three.
        if (stopBusList.size() <= 2) {
            ViewHolder.getExpandButton(viewHolder).setVisibility(View.GONE);
        } else {
            ViewHolder.getExpandButton(viewHolder).setVisibility(View.VISIBLE);
            Boolean expanded = expandedMap.getOrDefault(stationInfo.uid, false);
            if (expanded != null && expanded) {
                ViewHolder.getExpandButton(viewHolder).setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                ViewHolder.getExpandButton(viewHolder).setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                // Collapsed: only the first three lines are shown
                stopBusList = stopBusList.subList(0, 3);
            }
        }
        // A new inner adapter and layout manager are created on every bind. When collapsed,
        // stopBusList is a subList view of the station's own list.
        StopBusAdapter stopBusAdapter = new StopBusAdapter(viewHolder.itemView.getContext(), stopBusList);
        stopBusAdapter.setStationName(stationInfo.station);
        stopBusAdapter.setOnLineClickListener(lineInfo -> {
            if (lineInfo == null) {
                return;
            }
            Navigator.getInstance().openBusLinePage(viewHolder.itemView.getContext(), lineInfo.lineUid, stationInfo.station);
        });
        ViewHolder.getStopList(viewHolder).setHasFixedSize(true);
        // Vertical scrolling is turned off in the nested list, so vertical drags are left to the
        // outer list.
        ViewHolder.getStopList(viewHolder).setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ViewHolder.getStopList(viewHolder).setAdapter(stopBusAdapter);

        // The listener captures the position from this bind, and toggleExpanded passes it to
        // notifyItemChanged.
        ClickUtils.setThrottledClickListener(ViewHolder.getExpandButton(viewHolder), () -> toggleExpanded(stationInfo, position));

    }

    /**
     * Looks up its four views once, when constructed. The static getters hand them to the outer
     * adapter during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView stationView;
        private TextView distanceView;
        private RecyclerView stopList;
        private TextView expandButton;

        public ViewHolder(@NonNull @UiAnnotation View itemView) {
            super(itemView);
            stationView = itemView.findViewById(R.id.iiiillilil7l);
            distanceView = itemView.findViewById(R.id.liililil98);
            stopList = itemView.findViewById(R.id.lllilll67);
            expandButton = itemView.findViewById(R.id.iiiillilil13);
        }

        public static RecyclerView getStopList(ViewHolder viewHolder) {
            return viewHolder.stopList;
        }

        public static TextView getStationView(ViewHolder viewHolder) {
            return viewHolder.stationView;
        }

        public static TextView getExpandButton(ViewHolder viewHolder) {
            return viewHolder.expandButton;
        }

        public static TextView getDistanceView(ViewHolder viewHolder) {
            return viewHolder.distanceView;
        }
    }
}
