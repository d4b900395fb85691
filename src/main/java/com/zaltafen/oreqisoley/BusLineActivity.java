/*
 * Shows one bus line's name, terminals, service hours, fare and station list, found by the line
 * uid passed in the launching intent. initData first checks that a stored location with a city
 * exists, then starts an asynchronous line search. The result arrives in onGetBusLineResult, which
 * redraws the header only when the uid changes. It marks the station whose title matches the
 * optional target-station extra and hands the stations to BusLineScrollView. selectedIndex,
 * highlightIndex and lineChanged carry state between successive results, and onDestroy releases
 * the search objects.
 */
package com.zaltafen.oreqisoley;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.app.ad.helper.AdHelper;
import com.obviza.map.ui.BaseActivity;
import com.app.entity.LocationInfo;
import com.app.entity2.TransitLine;
import com.travel.search.BusLineScrollView;

import java.util.List;

import ads.nativead.DateUtils2;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import realtime.RealTimeBusLineListener;

import app.activity.AdFacade;

import app.core.AppPrefs;

import text.Strings;

import app.text2.BaiduBusSearcher;

import you.yylxtour.xing.R;

/**
 * 公交线路
 */
public class BusLineActivity extends BaseActivity implements RealTimeBusLineListener, OnGetBusLineSearchResultListener {

    private ImageView backImage;
    private TextView lineNameView;
    private TextView startStationView;
    private TextView endStationView;
    private TextView titleView;
    private TextView timeView;
    private TextView tipView;
    private TextView hintView;
    private BusLineScrollView busLineView;

    /**
     * Both indexes use -1 to mean no station selected or highlighted; they are reset to -1
     * whenever a different line is loaded.
     */
    private int selectedIndex = -1;
    private int highlightIndex = -1;
    private BusLineResult lineResult;
    private TransitLine lineInfo;
    private LocationInfo locationInfo;
    private String targetStation;
    /**
     * True only until the first station list of a newly loaded line has been handed to the scroll
     * view.
     */
    private boolean lineChanged;

    @Override
    public int getLayoutId() {
        return R.layout.iiililll;
    }

    @Override
    public void initViews() {
        backImage = (ImageView) findViewById(R.id.llilll1);
        lineNameView = (TextView) findViewById(R.id.iiililiill92);
        startStationView = (TextView) findViewById(R.id.iiililiill66);
        endStationView = (TextView) findViewById(R.id.liililili7);
        titleView = (TextView) findViewById(R.id.iiiillilil54);
        timeView = (TextView) findViewById(R.id.iiiillilil51);
        tipView = (TextView) findViewById(R.id.iiiillilil52);
        hintView = (TextView) findViewById(R.id.iiililiillli);
        busLineView = (BusLineScrollView) findViewById(R.id.iiiiili55);
    }

    @Override
    public void initData() {
        // The advert call is made only when the stored preference reports not enabled.
        if (!AppPrefs.getInstance().isEnabled()) {
            AdHelper.showAdLogged(this, 0, Strings.decode(new byte[]{}, new byte[]{}), false);
        }
        locationInfo = AppPrefs.getInstance().getConfig();
        // A valid stored location is required because its city is what the line search runs in;
        // without it the screen closes before any search starts.
        if (locationInfo == null || locationInfo.isInValid()) {
            ToastUtils.showToast(this, Strings.decode(new byte[]{}, new byte[]{}));
            finish();
            return;
        }
        // The line uid is read from an extra keyed by this class's simple name, so callers must
        // use that same key.
        String uid = getIntent().getStringExtra(BusLineActivity.class.getSimpleName());
        targetStation = getIntent().getStringExtra(Strings.decode(new byte[]{}, new byte[]{}));
        loadLine(uid);
    }

    private void loadLine(String uid) {
        // The uid is written onto the shared location object before the search, so it replaces any
        // uid stored there before.
        locationInfo.setUid(uid);
        BaiduBusSearcher.getInstance().searchBusLine2(locationInfo.getCity(), uid, this);
    }

    @Override
    public void setStatusBarMode() {
        AdFacade.launchNativeAd(this, true, "", true);
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), this::finish);
    }

    private void doNothing() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both search helpers are singletons, so their search objects are released here when the
        // screen goes away.
        BaiduBusSearcher.getInstance().destroyCitySearch();
        BaiduBusSearcher.getInstance().destroyRealTimeBusLine2();
    }

    @Override
    public void onGetRealTimeBusLineDataListener(RealTimeBusLineResult result) {
    }

    @Override
    public void onGetBusLineResult(BusLineResult busLineResult) {
        // On a null or failed result the current display is left unchanged and only a toast is
        // shown.
        if (busLineResult == null || busLineResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showToast(this, Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String uid = busLineResult.getUid();
        // The header is rebuilt only for a line whose uid differs from the one shown. A repeated
        // result for the same line keeps the header and the previous indexes.
        if (lineInfo == null || !TextUtils.equals(lineInfo.lineUid, uid)) {
            lineInfo = new TransitLine(uid, busLineResult.getBusLineName());
            lineNameView.setText(lineInfo.name);
            startStationView.setText(lineInfo.startStation);
            endStationView.setText(lineInfo.endStation);
            String startTime = DateUtils2.formatDate(busLineResult.getStartTime(),
                    Strings.decode(new byte[]{}, new byte[]{}));
            String endTime = DateUtils2.formatDate(busLineResult.getEndTime(),
                    Strings.decode(new byte[]{}, new byte[]{}));
            timeView.setText(JsonUtils.format(Strings.decode(new byte[]{}, new byte[]{}),
                    startTime, endTime, Float.valueOf(busLineResult.getBasePrice())));
            selectedIndex = -1;
            highlightIndex = -1;
            lineChanged = true;
        }

        lineResult = busLineResult;
        List<BusLineResult.BusStation> stationList = busLineResult.getStations();
        if (!TextUtils.isEmpty(targetStation)) {
            // The loop has no break, so the last station with a matching title wins. With stations
            // [A, B, A] and target A, selectedIndex ends at 2. If nothing matches, the earlier
            // value stays.
            for (int i = 0; i < stationList.size(); i++) {
                if (stationList.get(i).getTitle().equals(targetStation)) {
                    selectedIndex = i;
                }
            }
        }
        busLineView.setBusLineData(stationList, selectedIndex, highlightIndex, lineChanged);
        // Cleared after the handoff so later results for the same line are not treated as a new
        // line.
        lineChanged = false;
    }
}
