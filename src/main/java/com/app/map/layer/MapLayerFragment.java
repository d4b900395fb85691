/*
 * Map page that switches between a normal and a satellite base map, offers a tilted 3D view with
 * buildings, and toggles the traffic layer. The inherited mapLayerMode is the shared state: click
 * handlers set it, applyMapStatus recentres and tilts the camera, and toggleLayer sets the map
 * type, restyles the buttons, shows a toast and persists the mode in MMKV. createMapView restyles
 * the buttons from the mode when the map is built. Every layer button goes through
 * AdGate.clickWithAd before its handler runs.
 */
package com.app.map.layer;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.shared.bean.LocationDetail;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;
import com.client.app.MainApplication;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import app.ads6.AdGate;

import you.yylxtour.xing.R;

public class MapLayerFragment extends BaseMapPage {

    private TextView titleView;

    private TextView normalButton;
    private TextView threeDButton;
    private TextView satelliteButton;

    private float zoomLevel;

    /**
     * The Bundle stays empty; the mode is only written to MMKV under a decoded key, not passed as
     * an argument.
     */
    public static Fragment newInstance(int mode) {
        Bundle args = new Bundle();
        MapLayerFragment fragment = new MapLayerFragment();
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void toggleTraffic() {

        // The map's current traffic flag decides the direction, so the button icon always follows
        // the actual map state rather than a separate field.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.iilii3);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iilliiiil);
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void toggleLayer() {

            // Only modes 0 and 1 are handled. Any other value leaves the map and the buttons
            // unchanged but is still persisted below.
            switch (mapLayerMode) {
                case 0:
                    normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiiiii8, 0, 0);
                    normalButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli8, 0, 0);
                    satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    // The heat map is turned off only when returning to the normal layer.
                    mapView.getMap().setBaiduHeatMapEnabled(false);
                    mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    break;
                case 1:
                    mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illilllli3, 0, 0);
                    normalButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli1, 0, 0);
                    satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    break;

            }
            // The mode is saved after every call, so the last chosen layer is what MMKV holds.
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    @Override
    public void initViews() {
        titleView = (TextView) findView(R.id.iiiillilil60);


        normalButton = (TextView) findView(R.id.iiiillilil8l);
        threeDButton = (TextView) findView(R.id.llil97);
        satelliteButton = (TextView) findView(R.id.iiililiill40);

        // The three buttons are bound before the base setup runs, since createMapView and
        // toggleLayer dereference them.
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();


    }

    @Override
    public void createMapView() {
        super.createMapView();
        // Mode 0 styles the normal button as selected. Any other value styles satellite as
        // selected, unlike toggleLayer, which ignores values other than 0 and 1.
        if (mapLayerMode == 0) {
            normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiiiii8, 0, 0);
            normalButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli8, 0, 0);
            satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illilllli3, 0, 0);
            normalButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli1, 0, 0);
            satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // threeDButton runs relocate and satelliteButton runs clearSelection, which selects mode
        // 1.
        AdGate.clickWithAd(getActivity(), normalButton, this::selectNormalMode);
        AdGate.clickWithAd(getActivity(), threeDButton, this::relocate);
        AdGate.clickWithAd(getActivity(), satelliteButton,this::clearSelection);

    }

    private void selectNormalMode() {
        // applyMapStatus(false) first flattens the tilt and hides buildings, and toggleLayer then
        // switches the map type and saves mode 0.
        mapLayerMode =  0;
        applyMapStatus(false);
        toggleLayer();
    }


    private void clearSelection() {
        // Same sequence as selectNormalMode, but with mode 1, so leaving 3D for satellite also
        // drops the tilt.
        mapLayerMode =  1;
        applyMapStatus(false);
        toggleLayer();
    }

    private void relocate() {
        // Both layer buttons are shown unselected while 3D is active. applyMapStatus(true) resets
        // the mode to 0 and the map type to normal, but toggleLayer is not called, so nothing is
        // persisted or toasted here.
        normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illilllli3, 0, 0);
        normalButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

        satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli8, 0, 0);
        satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        applyMapStatus(true);
    }

    // Centers on the last known location, or the current map center if none, and tilts the map for 3D
    private void applyMapStatus(boolean is3D) {
        LatLng target;
        LocationDetail locationData = MapAuthManager.getInstance().getConfig().getLayer();
        // Without a stored location the camera keeps the centre of the currently visible bounds,
        // so only the tilt changes.
        if (locationData == null) {
           target = mapView.getMap().getMapStatus().bound.getCenter();
        }else{
            target = new LatLng(locationData.latitude, locationData.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();

        if (is3D) {
            // 3D always uses the normal map type, so choosing 3D from satellite switches the map
            // back to normal.
            mapLayerMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            threeDButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli, 0, 0);
            threeDButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            // An overlook of -60 degrees tilts the camera for the 3D view; the flat branch resets
            // it to 0.
            builder.target(target).overlook(-60f);
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(update);

        } else {
            builder.target(target).overlook(0f);
            threeDButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iilii, 0, 0);
            threeDButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(update);
        }

        // Buildings are drawn only in 3D and are turned off by either layer button, because they
        // call this with false.
        mapView.getMap().setBuildingsEnabled(is3D);
    }

    @Override
    public int getLayoutId() {
        return R.layout.liliil7;
    }

}
