/*
 * Map page on top of BaseMapPage that adds standard/satellite, traffic and 3D controls. The
 * inherited mapLayerMode drives the layer: 0 pairs with setMapType(1) and standard button icons,
 * and 1 pairs with setMapType(2) and satellite icons. toggleLayer flips that mode, restyles both
 * layer buttons, shows a toast and writes the mode to MMKV. createMapView repaints the buttons
 * from the current mode once the base has built the map. setThreeDEnabled tilts or flattens the
 * camera around a chosen point, and every button click is routed through AdGate.clickWithAd.
 */
package com.zaltaria.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.shared.bean.LocationDetail;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;
import com.client.app.MainApplication;
import com.core.widget.petnotebook.HeightLimitedLayout;

import app.media.MapAuthManager;

import app.ads2.DensityUtil;

import app.text.Strings.FogDecoder;

import app.ui3.ToastUtils;

import app.ads6.AdGate;

import you.yylxtour.xing.R;

public class MapFragment extends BaseMapPage {
    private TextView satelliteButton;
    private TextView threeDButton;
    private TextView normalButton;
    private TextView titleText2;
    private HeightLimitedLayout sheetView;

    /**
     * The int is written to the process-wide default MMKV store, not to the fragment's arguments,
     * so the Bundle stays empty and the last call to newInstance wins for all instances.
     */
    public static Fragment newInstance(int i) {
        Bundle args = new Bundle();
        Fragment fragment = new MapFragment();
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void initViews() {
        titleText2 = (TextView) findView(R.id.tv_secondary_title);
        satelliteButton = (TextView) findView(R.id.tv_satellite);
        threeDButton = (TextView) findView(R.id.tv_three_d);
        normalButton = (TextView) findView(R.id.tv_normal);
        sheetView = (HeightLimitedLayout) findView(R.id.sheet_view);
        // Posted so the height work runs after the sheet has been attached and laid out rather
        // than during initViews.
        sheetView.post(() -> adjustSheetHeight());
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void adjustSheetHeight() {
        int height = sheetView.getHeight();
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String msg = FogDecoder.decode(new byte[]{}, new byte[]{});
        String formattedMessage = msg + height;
        // Bounds are given in dp and converted for the screen density; at density 3.0 the sheet is
        // held between 210 px (70 dp) and 1440 px (480 dp).
        sheetView.setMaxHeight(DensityUtil.dp2px(getContext(), 480));
        sheetView.setMinHeight(DensityUtil.dp2px(getContext(), 70.0F));
    }

    @Override
    public void createMapView() {
        super.createMapView();
        // Only mode 0 gets the standard icons; any other value of mapLayerMode is painted with the
        // satellite icons.
        if (mapLayerMode == 0) {
            satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_satellite_button_standard, 0, 0);
            satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_normal_button_standard, 0, 0);
            normalButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_satellite_button_satellite, 0, 0);
            satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_normal_button_satellite, 0, 0);
            normalButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void toggleTraffic() {
        // The current state is read from the map itself rather than from a field, so each call
        // flips traffic and keeps the label in step with the map.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_traffic_off, 0, 0);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_traffic_on, 0, 0);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void toggleLayer() {
        // Case 0 moves to satellite and case 1 back to standard; any other value matches neither
        // case, leaving the map unchanged while the value is still saved below.
        switch (mapLayerMode) {
            case 0:
                mapLayerMode = 1;
                mapView.getMap().setMapType(2);
                satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_satellite_button_satellite, 0, 0);
                satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_normal_button_satellite, 0, 0);
                normalButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                ToastUtils.showCenterToast(MainApplication.instance
                        , FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case 1:
                mapLayerMode = 0;
                satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_satellite_button_standard, 0, 0);
                satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_normal_button_standard, 0, 0);
                normalButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                // Leaving satellite also switches off the heat map layer before the map type is
                // set back to standard.
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(1);
                ToastUtils.showCenterToast(MainApplication.instance
                        , FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
        }

        // Saved after every toggle so the chosen layer outlives this fragment.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    private void setThreeDEnabled(boolean enabled) {
        LatLng latLng = null;
        // The camera target is the configured layer location when one exists; otherwise it is the
        // centre of the currently visible bounds.
        LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
        if (location == null) {
            MapStatus mapStatus = mapView.getMap().getMapStatus();
            LatLngBounds bounds = mapStatus.bound;
            latLng = bounds.getCenter();
        } else {
            latLng = new LatLng(location.latitude, location.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        // Enabling forces mode 0 and the standard map type and tilts the camera by -60; this mode
        // change is not written to MMKV. Disabling only flattens the camera back to 0 and leaves
        // the layer mode as it was.
        if (enabled) {
            mapLayerMode = 0;
            mapView.getMap().setMapType(1);
            threeDButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_three_d_on, 0, 0);
            threeDButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            builder.target(latLng).overlook(-60f);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        } else {
            builder.target(latLng).overlook(0);
            threeDButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_three_d_off, 0, 0);
            threeDButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        // Building rendering follows the same flag, so buildings show only while the 3D view is
        // on.
        mapView.getMap().setBuildingsEnabled(enabled);
    }

    /**
     * These four handlers each pass a fixed code and no suggestion object to the inherited
     * selectSuggestion.
     */
    private void resetView() {
        selectSuggestion(2, null);
    }

    private void onEmptyClick() {
        selectSuggestion(3, null);
    }

    private void relocate() {
        selectSuggestion(0, null);
    }

    private void clearSelection() {
        selectSuggestion(1, null);
    }

    /**
     * Both layer buttons run the same steps, leaving 3D and then toggling. Pressing either one
     * flips the layer, so tapping satellite while already in satellite (mode 1) returns to
     * standard.
     */
    private void onSatelliteButtonClick() {
        setThreeDEnabled(false);
        toggleLayer();
    }

    private void onThreeDButtonClick() {
        // Before 3D is turned on, the satellite button gets its satellite-style icon and the
        // normal button its standard icon. setThreeDEnabled(true) then sets the mode to 0 without
        // repainting these two buttons.
        satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_satellite_button_satellite, 0, 0);
        satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_normal_button_standard, 0, 0);
        normalButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        setThreeDEnabled(true);
    }

    private void onNormalButtonClick() {
        setThreeDEnabled(false);
        toggleLayer();
    }

    @Override
    public void initListeners() {
        // The base listeners are registered first; each handler here is then run through
        // AdGate.clickWithAd as a callback rather than attached directly as a click listener.
        super.initListeners();
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_check_and_proceed), () -> checkAndProceed());
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_relocate), () -> relocate());
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_clear_selection), () -> clearSelection());
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_reset_view), () -> resetView());
        AdGate.clickWithAd(getActivity(), findView(R.id.btn_empty), () -> onEmptyClick());
        AdGate.clickWithAd(getActivity(), satelliteButton, () -> onSatelliteButtonClick());
        AdGate.clickWithAd(getActivity(), threeDButton, () -> onThreeDButtonClick());
        AdGate.clickWithAd(getActivity(), normalButton, () -> onNormalButtonClick());
    }
}
