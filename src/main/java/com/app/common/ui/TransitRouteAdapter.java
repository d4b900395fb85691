/*
 * Binds each Baidu MassTransitRouteLine to a route card in a RecyclerView. Each bind builds a
 * nested, wrapping flexbox list of the route's bus legs, sums the ticket prices and shows the time
 * until arrival. It also totals stop counts and walking distance from the route's step groups.
 * Clicks on the nested bus list are reported through the inherited click listener with the item
 * position.
 */
package com.app.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.app.ui.BusInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import ads.nativead.DateUtils2;

import app.ads2.DensityUtil;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class TransitRouteAdapter extends BaseRecyclerAdapter<MassTransitRouteLine, ItemViewHolder> {

    public TransitRouteAdapter(Context context, List<MassTransitRouteLine> data) {
        super(context, data);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        RecyclerView stepRv = holder.findView(R.id.rv_bus_list);
        TextView timeTv = holder.findView(R.id.tv_time);
        TextView distanceTv = holder.findView(R.id.tv_walk_distance);
        TextView walkTv = holder.findView(R.id.tv_stop_count);
        TextView priceTv = holder.findView(R.id.tv_price);
        TextView busTypeTv = holder.findView(R.id.tv_departure);
        ImageView priceIcon = holder.findView(R.id.iv_price);

        MassTransitRouteLine data = getItem(position);

        // A new adapter and flexbox manager are created on every bind, so the nested list never
        // carries over the previous route's data.
        BusInfoAdapter adapter = new BusInfoAdapter(context);

        // Entries flow left to right, wrap onto new lines and start-align, so several bus entries
        // can share a row.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        stepRv.setLayoutManager(flexboxLayoutManager);
        stepRv.setAdapter(adapter);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the first card gets a 12dp top margin, spacing it from the top of the list.
        if (position == 0) {
            lp.topMargin = DensityUtil.dp2px(context, 12);
        }


        // Sum of all ticket prices. A total of 0 hides both price views; otherwise the raw double
        // is shown, so 2 + 3 shows "5.0".
        double roundedValue = 0;
        for (PriceInfo priceInfo : data.getPriceInfo()) {
            roundedValue += priceInfo.getTicketPrice();
        }

        if (roundedValue == 0) {
            priceIcon.setVisibility(View.GONE);
            priceTv.setVisibility(View.GONE);
        } else {
            priceIcon.setVisibility(View.VISIBLE);
            priceTv.setVisibility(View.VISIBLE);

            priceTv.setText(roundedValue + "");
        }

        // The arrival time is parsed to epoch millis and the current time subtracted, so the shown
        // duration is the time remaining from now.
        Long diff = DateUtils2.parseToMillis(data.getArriveTime(), FogDecoder.decode(new byte[0], new byte[0]));
        long duration = diff - System.currentTimeMillis();
        String timeDesc = DateUtils2.formatDuration(duration);
        timeTv.setText(timeDesc);

        List<List<MassTransitRouteLine.TransitStep>> newSteps = data.getNewSteps();

        String departure = "";
        List<BusInfo> busList = new ArrayList<>();
        int walkLength = 0;
        int stationNum = 0;
        // Only the first step of each group is inspected. Bus steps add their stop count and
        // BusInfo, and the first bus leg with info supplies the departure station. Bus steps
        // without BusInfo are skipped, and walk steps add their distance in meters.
        for (List<MassTransitRouteLine.TransitStep> steps1 : newSteps) {
            MassTransitRouteLine.TransitStep transitStep = steps1.get(0);
            switch (transitStep.getVehileType()) {
                case ESTEP_BUS:
                    if (transitStep.getBusInfo() == null) {
                        continue;
                    }
                    stationNum += transitStep.getBusInfo().getStopNum();
                    if (TextUtils.isEmpty(departure)) {
                        departure = transitStep.getBusInfo().getDepartureStation();
                    }
                    busList.add(transitStep.getBusInfo());
                    break;
                case ESTEP_WALK:
                    walkLength += transitStep.getDistance();
                    break;
                default:
                    break;
            }
        }
        // With no bus legs the nested adapter is left without data.
        if (!busList.isEmpty()) {
            adapter.setData(busList, true);
        }
        walkTv.setText(stationNum + "");
        busTypeTv.setText(departure);

        // Above 1000 m the distance goes to a format string as kilometers, so 1500 becomes 1.5;
        // 1000 and below show the plain meter count.
        if (walkLength > 1000) {
            double walk = walkLength / 1000.0;
            distanceTv.setText(String.format(FogDecoder.decode(new byte[0], new byte[0]), walk));
        } else {
            distanceTv.setText(walkLength + "");
        }
        holder.bindClick(R.id.rv_bus_list, position, clickListener);
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches it, which makes its
        // RecyclerView.LayoutParams available in onBindHolder.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_transit_route, parent, false);
        return new ItemViewHolder(inflate);
    }
}
