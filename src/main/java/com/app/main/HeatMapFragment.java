/*
 * A map page that shows a Baidu satellite map and can switch Baidu's heat-map layer on and off
 * over it. createMapView reads the saved layer mode from MMKV (default 1) and builds a satellite
 * MapView without zoom or scale controls. It inserts that view at index 0 of the content layout.
 * toggleLayer flips the mode between 1 and 2, enables or disables the heat map, shows a centred
 * toast and writes the new mode back to MMKV. mapLayerMode and mapView are fields inherited from
 * BaseMapPage.
 */
package com.app.main;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.kwad.sdk.R;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;
import com.client.app.MainApplication;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

public class HeatMapFragment extends BaseMapPage {


    /**
     * The fragment is given an empty argument Bundle, so any later getArguments() call returns a
     * non-null object.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new HeatMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void toggleLayer() {
        // Switch between the heat map (state 2) and the plain satellite map (state 1)
        switch (mapLayerMode) {
            case 1:
                mapLayerMode = 2;
                mapView.getMap().setBaiduHeatMapEnabled(true);
                ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                break;
            case 2:
                mapLayerMode = 1;
                mapView.getMap().setBaiduHeatMapEnabled(false);
                // Turning the heat map off also sets the map type back to satellite, the type
                // chosen in createMapView.
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
        // The write happens on every call, even on the default branch. There an unexpected mode
        // such as 3 is stored again unchanged.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    @Override
    public void createMapView() {
        // R here refers to the imported com.kwad.sdk.R, not the app's own R used in getLayoutId.
        RelativeLayout contentLayout = (RelativeLayout) findView(R.id.content);
        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.zoomControlsEnabled(false);
        mapOptions.scaleControlEnabled(false);
        mapOptions.logoPosition(LogoPosition.logoPostionCenterBottom);
        // When nothing is stored the mode falls back to 1, the state toggleLayer treats as the
        // plain satellite map.
        mapLayerMode = MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
        mapOptions.mapType(BaiduMap.MAP_TYPE_SATELLITE);
        // Without an attached activity no MapView is created or added to the layout.
        if (getActivity() != null) {
            // The MapView is built with the application instance as its context, not the hosting
            // activity.
            mapView = new MapView(MainApplication.instance, mapOptions);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 places the map beneath any other children already in the content layout.
            contentLayout.addView(mapView, 0, params);
        }
    }

    @Override
    public int getLayoutId() {
        return you.yylxtour.xing.R.layout.iilillil1;
    }


}
