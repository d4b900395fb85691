/*
 * A map page built on BaseMapPage that adds one-level zoom buttons and a traffic toggle. Each zoom
 * click reads the live zoom from the map, checks it against the map's own minimum or maximum, and
 * applies the new level through a MapStatusUpdate. Clicks reach the zoom methods through
 * AdGate.bindAdClick, which is given the activity, the view and the action to run. newInstance
 * stores the close type in the default MMKV store under a decoded key, and the fragment's argument
 * bundle stays empty.
 */
package com.app.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;

import app.ads6.AdGate;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class MapControlFragment extends BaseMapPage {

    // 当前缩放级别
    private float currentZoom;

    // 手动缩小地图
    private void zoomOut() {
        // The zoom is read again on every click because gestures can change the map's zoom without
        // touching this field.
        currentZoom = mapView.getMap().getMapStatus().zoom;
        if (currentZoom > mapView.getMap().getMinZoomLevel()) {
            // For example, zoom 10 becomes 9; if the zoom already equals the minimum, nothing is
            // applied.
            currentZoom = currentZoom - 1;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(currentZoom);
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
    }

    // 手动放大地图
    private void relocate() {
        // Despite its name, this zooms in by one level and stops at the map's maximum zoom.
        currentZoom = mapView.getMap().getMapStatus().zoom;
        if (currentZoom < mapView.getMap().getMaxZoomLevel()) {
            currentZoom = currentZoom + 1;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(currentZoom);
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
    }


    /**
     * 创建实例
     */
    public static Fragment newInstance(int appCloseType) {
        Bundle bundle = new Bundle();
        Fragment fragment = new MapControlFragment();

        // MMKV is one store for the whole app, so each new instance overwrites the value written
        // by the one before.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), appCloseType);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void toggleTraffic() {
        // 已开启实时路况则关闭 否则开启实时路况
        if (mapView.getMap().isTrafficEnabled()) {
            // The image is chosen for the new state: traffic is on now, so it is about to be
            // turned off.
            trafficButton.setBackgroundResource(R.mipmap.iilii1);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iilliiii9);
            mapView.getMap().setTrafficEnabled(true);
        }

    }

    @Override
    public void initListeners() {
        // The base listeners are bound first. The two ids below are the same zoom button ids that
        // MapRouteFragment uses.
        super.initListeners();

        // 缩小地图绑定事件
        AdGate.bindAdClick(getActivity(), findView(R.id.iiliii15), this::zoomOut);
        // 放大地图绑定事件
        AdGate.bindAdClick(getActivity(), findView(R.id.iiiilil9), this::relocate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.liliil4;
    }

}
