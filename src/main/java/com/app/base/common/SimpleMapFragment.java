/*
 * A map page on BaseMapPage with zoom in, zoom out and proceed buttons plus a traffic toggle. Each
 * zoom click reads the map's current zoom, then moves one level only if the map's limit allows it;
 * the clicks reach their actions through AdGate callbacks.
 */
package com.app.base.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;

import app.text.FogDecoder;

import app.ads6.AdGate;

import you.yylxtour.xing.R;

public class SimpleMapFragment extends BaseMapPage {

    /**
     * Refreshed from the map at the start of every zoom call, so a pinch zoom in between is picked
     * up.
     */
    private float zoomLevel;

    private void zoomIn() {
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        // Example: at zoom 18.5 with a maximum of 21 the map goes to 19.5; at 21 the click does
        // nothing.
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel++;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    private void zoomOut() {
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        // Mirror of zoomIn: at the minimum level the click does nothing, otherwise the zoom drops
        // by one.
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel--;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    public static Fragment newInstance(int mapLayerMode) {
        Bundle args = new Bundle();
        Fragment fragment = new SimpleMapFragment();
        // The layer mode goes into the default MMKV store under a decoded key; the arguments
        // bundle stays empty.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void toggleTraffic() {
        // 路况开关
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.iilii2);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iilliiiii);
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The zoom buttons use bindAdClick and the proceed button uses clickWithAd; each takes the
        // action as a callback.
        AdGate.bindAdClick(getActivity(), findView(R.id.iiiilil9), () -> {
            zoomIn();
        });
        AdGate.bindAdClick(getActivity(), findView(R.id.iiliii15), () -> {
            zoomOut();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.lilllili8i), () -> {
            checkAndProceed();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.liliil6;
    }
}
