/*
 * A RecyclerView adapter in which each item is a list of transit steps, and only the first step of
 * each list is read, so every list must be non-empty. getItemViewType marks bus steps as bus rows
 * and all others as walk rows. onCreateHolder inflates the matching layout, and onBindHolder fills
 * it. A bus row can expand the stops it passes: the open or closed state lives in expandedSteps,
 * is flipped by toggleStops and is applied again when notifyItemChanged rebinds the row. Walk rows
 * show the start name at the first position and the end name at the last, both from setEndpoints.
 */
package com.obviza.juneb.petnotebook;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.client.ui.common.RouteNodeAdapter;

import java.util.List;

import app.usercenter.ClickUtils;
import app.text.FogDecoder;
import ads.nativead.DateUtils2;
import display.DimensionUtils;
import json.JsonUtils;

import you.yylxtour.xing.R;

/**
 * 公交路线步骤列表
 */
public class TransitStepAdapter extends BaseRecyclerAdapter<List<MassTransitRouteLine.TransitStep>, ItemViewHolder> {

    /**
     * Views of a walk row; the start and end rows are shown only for the first or last item.
     */
    public static class WalkHolder extends ItemViewHolder {
        public final View startRow;
        public final TextView startText;
        public final LinearLayout dotsContainer;
        public final LinearLayout distanceRow;
        public final TextView distanceText;
        public final TextView endText;
        public final View endRow;

        public WalkHolder(View itemView) {
            super(itemView);
            startRow = findView(R.id.llliilill67);
            startText = findView(R.id.iiililiill66);
            dotsContainer = findView(R.id.llliilill35);
            distanceRow = findView(R.id.llliilill80);
            distanceText = findView(R.id.illlill00);
            endText = findView(R.id.liililili7);
            endRow = findView(R.id.llliilill31);
        }
    }

    /**
     * Views of a bus row; departureStation and arriveStation reuse the ids of WalkHolder's start
     * and end texts, but they are looked up in the bus layout.
     */
    public static class BusHolder extends ItemViewHolder {
        public final View colorBar;
        public final ImageView icon;
        public final TextView departureStation;
        public final TextView busName;
        public final TextView directionText;
        public final TextView timeText;
        public final TextView stopsText;
        public final TextView arriveStation;
        public final ImageView arrow;
        public final RecyclerView stopList;
        public final View divider;

        public BusHolder(View itemView) {
            super(itemView);
            colorBar = findView(R.id.iiiiili64);
            icon = findView(R.id.iiliii0l);
            departureStation = findView(R.id.iiililiill66);
            busName = findView(R.id.iiiillilil53);
            directionText = findView(R.id.liililil97);
            timeText = findView(R.id.liililil93);
            stopsText = findView(R.id.iiililiill75);
            arriveStation = findView(R.id.liililili7);
            arrow = findView(R.id.liililliii5);
            stopList = findView(R.id.lllilll68);
            divider = findView(R.id.iiiiili62);
        }
    }

    /**
     * Fixed at construction; in walk rows with a non-zero distance it sets the visibility of the
     * view R.id.illlill01.
     */
    private boolean showDuration;
    /**
     * Side length in px of each dot drawn by drawDots, taken from 8 dp.
     */
    private final int dotSize;
    /**
     * getItemViewType returns these two values; onCreateHolder builds a walk row for any type
     * other than busViewType.
     */
    private final int walkViewType = 0;
    private final int busViewType = 1;
    private SuggestionResult.SuggestionInfo startInfo;
    private SuggestionResult.SuggestionInfo endInfo;
    /**
     * Keyed by step instructions, so two bus steps with the same instructions share one state. A
     * missing key means collapsed.
     */
    private final ArrayMap<String, Boolean> expandedSteps = new ArrayMap<>();

    public TransitStepAdapter(Context context) {
        // Durations are shown unless the two-argument constructor turns them off.
        this(context, true);
    }

    public TransitStepAdapter(Context context, boolean showDuration) {
        super(context, null);
        dotSize = DimensionUtils.dpToPx(context, 8.0F);
        this.showDuration = showDuration;
    }

    /**
     * Must be called before binding: a walk row at the first position reads start, and one at the
     * last position reads end.
     */
    public void setEndpoints(SuggestionResult.SuggestionInfo start, SuggestionResult.SuggestionInfo end) {
        this.startInfo = start;
        this.endInfo = end;
    }

    private String getStartName() {
        // When the start has no address, a fixed decoded string is used instead of its key.
        if (startInfo.address == null) return FogDecoder.decode(new byte[]{}, new byte[]{});
        return startInfo.getKey();
    }

    /**
     * Fits as many dots as possible into a 60 dp column and spreads the leftover space into their
     * margins. For example, with dotSize 24 and a container of 180: piece 48, counts 3, remain 36,
     * diff 6, so each dot gets 18 above and below and the column fills 180. removeAllViews runs
     * first so that a recycled holder does not stack dots on every bind.
     */
    private void drawDots(LinearLayout dotsContainer) {
        dotsContainer.removeAllViews();
        final int containerHeight = DimensionUtils.dpToPx(context, 60.0F);
        int piece = dotSize * 2;           // dot + gap
        int counts = containerHeight / piece;
        int remain = containerHeight % piece;  // 余量
        int diff = remain / (counts * 2);
        for (int i = 0; i < counts; i++) {
            View dot = new View(context);
            dot.setBackgroundResource(R.drawable.iililiilii9);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.bottomMargin = lp.topMargin = dotSize / 2 + diff;
            dot.setLayoutParams(lp);
            dotsContainer.addView(dot);
        }
    }

    /**
     * A null from the map counts as collapsed. notifyItemChanged makes onBindHolder run again for
     * this position and show or hide the stop list.
     */
    private void toggleStops(MassTransitRouteLine.TransitStep step, int position) {
        String key = step.getInstructions();
        Boolean currentState = expandedSteps.getOrDefault(key, false);
        expandedSteps.put(key, !(currentState != null && currentState));
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        List<MassTransitRouteLine.TransitStep> steps = getItem(position);
        MassTransitRouteLine.TransitStep step = steps.get(0);
        // Only ESTEP_BUS gives a bus row; every other vehicle type, walking included, is shown as
        // a walk row.
        if (step.getVehileType() == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS) {
            return busViewType;
        }
        return walkViewType;
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        List<MassTransitRouteLine.TransitStep> steps = getItem(position);
        MassTransitRouteLine.TransitStep step = steps.get(0);

        if (holder instanceof BusHolder) {
            BusHolder busHolder = (BusHolder) holder;
            BusInfo bus = step.getBusInfo();
            // A bus type of 1 selects one icon and colour set; any other value selects the second.
            if (bus.getType() == 1) {
                busHolder.icon.setImageResource(R.mipmap.iiililiill1);
                busHolder.colorBar.setBackgroundColor(ContextCompat.getColor(context, R.color.iliiiliii));
                busHolder.divider.setBackgroundResource(R.drawable.lilill2);
                busHolder.busName.setBackgroundResource(R.drawable.iiilli1);
                busHolder.busName.setTextColor(Color.WHITE);
            } else {
                busHolder.icon.setImageResource(R.mipmap.iiiillilili);
                busHolder.colorBar.setBackgroundColor(ContextCompat.getColor(context, R.color.illi));
                busHolder.divider.setBackgroundResource(R.drawable.lilill0);
                busHolder.busName.setBackgroundResource(R.drawable.iiilli2);
                busHolder.busName.setTextColor(ContextCompat.getColor(context, R.color.illi));
            }
            busHolder.busName.setText(bus.getName());
            busHolder.departureStation.setText(bus.getDepartureStation());
            busHolder.arriveStation.setText(bus.getArriveStation());
            busHolder.directionText.setText(bus.getDirectText());

            busHolder.timeText.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), bus.getDepartureTime(), bus.getArriveTime()));

            // stops
            busHolder.stopsText.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), bus.getStopNum(), DateUtils2.formatDuration(step.getDuration() * 1000L)));

            // stop list
            List<RouteNode> stops = bus.getPassStopInfoList();
            // With no stops the arrow is hidden and the stops text is disabled, so the row cannot
            // be expanded.
            if (stops == null || stops.isEmpty()) {
                busHolder.arrow.setVisibility(View.GONE);
                busHolder.stopsText.setEnabled(false);

            } else {
                busHolder.arrow.setVisibility(View.VISIBLE);
                busHolder.stopsText.setEnabled(true);
                // When the row is open, the arrow flips 180 degrees and each bind builds a new
                // layout manager and RouteNodeAdapter over the current stops.
                Boolean expanded = expandedSteps.getOrDefault(step.getInstructions(), false);
                if (expanded != null && expanded) {
                    busHolder.arrow.setRotation(180.0f);
                    busHolder.stopList.setVisibility(View.VISIBLE);
                    busHolder.stopList.setLayoutManager(new LinearLayoutManager(context));
                    busHolder.stopList.setHasFixedSize(true);
                    RouteNodeAdapter adapter = new RouteNodeAdapter(context, stops);
                    busHolder.stopList.setAdapter(adapter);
                } else {
                    busHolder.arrow.setRotation(0f);
                    busHolder.stopList.setVisibility(View.GONE);
                }
                // The position captured here is passed to notifyItemChanged. The arrow forwards
                // its click to the stops text, so both views run the same toggle.
                ClickUtils.setThrottledClickListener(busHolder.stopsText, () -> toggleStops(step, position));
                ClickUtils.setThrottledClickListener(busHolder.arrow, busHolder.stopsText::callOnClick);
            }

        } else {

            WalkHolder walkHolder = (WalkHolder) holder;
            // Both rows are hidden first because holders are recycled. With a single item,
            // position 0 is also the last, but only the start row shows.
            walkHolder.startRow.setVisibility(View.GONE);
            walkHolder.endRow.setVisibility(View.GONE);
            if (position == 0) { // first walk
                walkHolder.startRow.setVisibility(View.VISIBLE);
                walkHolder.startText.setText(getStartName());
            } else if (position == getItemCount() - 1) { // end walk
                walkHolder.endRow.setVisibility(View.VISIBLE);
                walkHolder.endText.setText(endInfo.getKey());
            }
            int meter = step.getDistance();
            // A step with distance 0 hides the distance row, and the click on R.id.illlill01 is
            // not bound for that row.
            if (meter == 0) {  // 0m不显示
                walkHolder.distanceRow.setVisibility(View.GONE);
            } else {
                walkHolder.distanceRow.setVisibility(View.VISIBLE);
                String mins = DateUtils2.formatDuration(step.getDuration() * 1000L);
                // Under 1000 the distance goes into the pattern as whole meters; otherwise it goes
                // in as kilometers, so 2350 becomes 2.35.
                if (meter < 1000) {
                    walkHolder.distanceText.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), meter, mins));
                } else {
                    walkHolder.distanceText.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), meter / 1000f, mins));
                }
                holder.findView(R.id.illlill01).setVisibility(!showDuration ? View.GONE : View.VISIBLE);
                // The click goes to the base adapter's clickListener together with this row's
                // position.
                holder.bindClick(R.id.illlill01, position, clickListener);
            }
            // draw spaced dots
            drawDots(walkHolder.dotsContainer);
        }
    }

    /**
     * busViewType inflates the bus layout; any other view type inflates the walk layout.
     */
    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        if (viewType == busViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.iiililiilll, parent, false);
            holder = new BusHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.illlill1, parent, false);
            holder = new WalkHolder(view);
        }
        return holder;
    }
}
