/*
 * Wraps one BusStationLineView in a horizontal scroller with the scroll bar hidden, and passes
 * bus-line station data straight to it.
 */
package com.travel.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.obviza.imo.BusStationLineView;

import java.util.List;

/**
 * 功能：公交路线的水平滚动容器，内部嵌入一份 {@link BusStationLineView}。
 */
public class BusLineScrollView extends HorizontalScrollView {
    private BusStationLineView busLineView;

    public BusLineScrollView(Context context) {
        this(context, null);
    }

    public BusLineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setHorizontalScrollBarEnabled(false);
        busLineView = new BusStationLineView(context);
        // HorizontalScrollView accepts only one direct child, so any further content has to go
        // inside busLineView rather than being added here.
        addView(busLineView);
    }

    /**
     * All four arguments pass through unchanged to BusStationLineView.setData.
     */
    public void setBusLineData(List<BusLineResult.BusStation> datas, int maxWalkStep, int lineIndex, boolean isSubway) {
        if (busLineView != null) {
            busLineView.setData(datas, maxWalkStep, lineIndex, isSubway);
        }
    }
}
