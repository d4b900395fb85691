/*
 * Base activity for screens that show a route on a map. initData reads the start point, end point
 * and map type from the launching intent, and initMap builds a full-size map view inside the
 * content layout. Pause, resume and destroy are passed on to that map view and to the navigation
 * map and route-result managers. initMap has to run before onPause, onResume, onDestroy or
 * clearMap, because each of them uses mapView, which initMap creates.
 */
package com.welmevex.ui.route;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.app.video.ApiResult;
import com.obviza.map.ui.BaseActivity;

import app.ui2.LoadingDialog;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.activity.AdFacade;

import you.yylxtour.xing.R;

/**
 * 所有展示路线的样式基类
 */
public abstract class BaseRouteMapActivity extends BaseActivity {
    /**
     * Stays null until initMap builds it, since initViews does not create it.
     */
    public MapView mapView;
    public SuggestionResult.SuggestionInfo startPoint;
    // 终点信息
    public SuggestionResult.SuggestionInfo endPoint;
    public ViewGroup panelContainer;
    /**
     * Map type taken from the intent, 0 when the extra is absent.
     */
    public int mapType = 0;
    public ViewGroup headerPanel;
    public int spareCounter = 0;
    public LoadingDialog navHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mapView.getMap().clear();
        // Also releases the loader that initMap bound this map view to.
        MapAuthManager.getInstance().getLoader().destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        BaiduNaviManagerFactory.getMapManager().onPause();
        BaiduNaviManagerFactory.getRouteResultManager().onPause();
    }

    @Override
    public void onReceiveEvent(ApiResult event) {
        super.onReceiveEvent(event);
        // When an event's code equals a decoded key, the activity closes itself; any other event
        // goes only to the base handler.
        if (event.code.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        BaiduNaviManagerFactory.getMapManager().onResume();
        BaiduNaviManagerFactory.getRouteResultManager().onResume();
    }

    @Override
    public void initViews() {
        navHelper = new LoadingDialog(this);
        AdFacade.launchNativeAd(this,false,FogDecoder.decode(new byte[]{}, new byte[]{}),true);
        // This is the panel that clearMap hides.
        panelContainer = (ViewGroup) this.findViewById(R.id.liilliiii07);
    }

    @Override
    public void initData() {
        // Parcelable extras that the intent does not carry come back as null, so startPoint and
        // endPoint can be null here.
        startPoint = getIntent().getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        endPoint = getIntent().getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        mapType = getIntent().getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void initMap() {
        final RelativeLayout parent = (RelativeLayout) this.findViewById(com.kwad.sdk.R.id.content);
        BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
        baiduMapOptions.zoomControlsEnabled(false);
        baiduMapOptions.scaleControlEnabled(false);
        baiduMapOptions.logoPosition(LogoPosition.logoPostionCenterBottom);
        mapView = new MapView(this, baiduMapOptions);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 places the map below every view already in the parent, so the layout's own
        // panels stay drawn on top, and MATCH_PARENT in both directions fills the parent.
        parent.addView(mapView, 0, layoutParams);
        MapAuthManager.getInstance().getLoader().bindMapView(mapView);
    }

    public void clearMap() {
        // Hides the panel and removes every overlay, but leaves the map type and camera as they
        // are.
        panelContainer.setVisibility(View.GONE);
        mapView.getMap().clear();
    }
}
