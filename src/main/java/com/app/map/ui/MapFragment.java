/*
 * Map screen built on BaseMapPage that creates its map view in code, reads its layer mode from
 * MMKV at creation and writes it on each switch, and handles zoom, tilt, traffic and picking start
 * or end points. initViews finds its own controls before running the base setup, createMapView
 * applies the stored layer to the options before the view exists, and initListeners binds the
 * controls after the base listeners. Start mode, end mode and resetMapState all share
 * selectedPoints and the map overlays, and each of them clears both.
 */
package com.app.map.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.client.app.MainApplication;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.shared.bean.LocationDetail;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import app.ads6.AdGate;

import you.yylxtour.xing.R;

public class MapFragment extends BaseMapPage {
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private ImageView tiltButton;
    private TextView mapTypeLabel;
    /**
     * Scratch copy of the current zoom, refreshed from the map before every step.
     */
    private float zoomLevel;
    /**
     * True while the -60 degree overlook is applied; it starts flat and flips on each tilt click.
     */
    private boolean tilted = false;

    private void resetZoomInIcon() {
        zoomInButton.setBackgroundResource(R.mipmap.ic_zoom_in);
    }

    private void clearSelection() {
        zoomOutButton.setBackgroundResource(R.mipmap.ic_zoom_out);
    }

    /**
     * Toggles between a flat view and a -60 degree overlook, centred on the layer location from
     * MapAuthManager, or on the centre of the visible bounds when that location is null. Buildings
     * are enabled only while tilted, so the last line must run after the flag flips.
     */
    private void onEmptyClick() {
        LatLng centerPoint;
        LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
        if (location == null) {
            centerPoint = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            centerPoint = new LatLng(location.latitude, location.longitude);
        }
        MapStatus.Builder perspectiveBuilder = new MapStatus.Builder();
        if (tilted) {
            tilted = false;
            tiltButton.setBackgroundResource(R.mipmap.ic_tilt_off);
            perspectiveBuilder.target(centerPoint).overlook(0f);
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(perspectiveBuilder.build());
            mapView.getMap().setMapStatus(update);
        } else {
            tilted = true;
            tiltButton.setBackgroundResource(R.mipmap.ic_tilt_on);
            perspectiveBuilder.target(centerPoint).overlook(-60f);
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(perspectiveBuilder.build());
            mapView.getMap().setMapStatus(update);
        }
        mapView.getMap().setBuildingsEnabled(tilted);
    }

    /**
     * Zooms in one level, for example from 15.4 to 16.4, only while the zoom is below the map's
     * maximum, and shows the pressed icon; the normal icon comes back 300 ms later via
     * mainHandler.
     */
    private void relocate() {
        zoomInButton.setBackgroundResource(R.mipmap.ic_zoom_in_pressed);
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel += 1;
            MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(zoomLevel);
            mapView.getMap().setMapStatus(update);
        }
        mainHandler.postDelayed(() -> resetZoomInIcon(), 300);
    }

    /**
     * param1 does not go into the returned arguments: it is written to the default MMKV store
     * under a decoded key, and an empty Bundle is attached.
     */
    public static Fragment newInstance(int param1) {
        Fragment fragment = new MapFragment();
        Bundle args = new Bundle();
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(FogDecoder.decode(new byte[]{}, new byte[]{}), param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mirror of relocate: zooms out one level while above the minimum zoom, and resets the pressed
     * icon after 300 ms.
     */
    private void resetView() {
        zoomOutButton.setBackgroundResource(R.mipmap.ic_zoom_out_pressed);
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel -= 1;
            MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(zoomLevel);
            mapView.getMap().setMapStatus(update);
        }
        mainHandler.postDelayed(() -> clearSelection(), 300);
    }

    /** 打开/关闭路况 */
    @Override
    public void toggleTraffic() {
        // Reads the current flag from the map each time, so the toggle stays in step even if
        // traffic was switched elsewhere.
        mapView.getMap().setTrafficEnabled(!mapView.getMap().isTrafficEnabled());
    }

    /** 切换图层 */
    @Override
    public void toggleLayer() {
        // mapLayerMode 0 pairs with map type 1 and the normal layer icon, and mode 1 pairs with
        // type 2 and the satellite icon; the new mode is saved to MMKV after the switch.
        if (mapLayerMode == 0) {
            mapLayerMode = 1;
            mapView.getMap().setMapType(2);
            layerButton.setBackgroundResource(R.mipmap.ic_layer_satellite);
            mapTypeLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            mapLayerMode = 0;
            mapView.getMap().setMapType(1);
            layerButton.setBackgroundResource(R.mipmap.ic_layer_normal);
            mapTypeLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    @Override
    public void toggleStartMode() {
        // Shows the route panel and moves anchorPanel below layout_route_bar, removing the old
        // BELOW rule first; the picked points and all map overlays are then cleared before the
        // mode changes.
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.layout_route_bar);
        selectedPoints.clear();
        mapView.getMap().clear();
        // Coming from multi-point mode it switches to two-point mode with the end marker
        // highlighted; otherwise it switches to multi-point mode with the start marker
        // highlighted. Either way, the two flags end up opposite to each other.
        if (multiPointMode == true) {
            multiPointMode = false;
            twoPointMode = true;
            startIcon.setBackgroundResource(R.mipmap.ic_start_normal);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            endIcon.setBackgroundResource(R.mipmap.ic_end_selected);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            multiPointMode = true;
            twoPointMode = false;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            endIcon.setBackgroundResource(R.mipmap.ic_end_normal);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            startIcon.setBackgroundResource(R.mipmap.ic_start_selected);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initViews() {
        // These lookups run before super.initViews so the fields are set before any base-class
        // setup runs.
        tiltButton = (ImageView) findView(R.id.iv_tilt);
        mapTypeLabel = (TextView) findView(R.id.tv_map_type);
        zoomInButton=(ImageView) findView(R.id.iv_zoom_in);
        zoomOutButton=(ImageView) findView(R.id.iv_zoom_out);
        super.initViews();
    }

    /** 创建地图 */
    @Override
    public void createMapView() {
        // 获取地图容器
        RelativeLayout mapContainer = (RelativeLayout) findView(com.kwad.sdk.R.id.content);
        // 配置地图选项
        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.zoomControlsEnabled(false);
        mapOptions.scaleControlEnabled(false);
        mapOptions.logoPosition(LogoPosition.logoPostionCenterBottom);
        // 读取图层设置
        MMKV mmkv = MMKV.defaultMMKV();
        // The default of 0 gives map type 1 and the normal layer icon when nothing is stored; any
        // other stored value selects type 2.
        int prefMapType = mmkv.decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        mapLayerMode = prefMapType;
        // 设置初始地图类型
        if (prefMapType == 0) {
            mapOptions.mapType(1);
            layerButton.setBackgroundResource(R.mipmap.ic_layer_normal);
            mapTypeLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            mapOptions.mapType(2);
            layerButton.setBackgroundResource(R.mipmap.ic_layer_satellite);
            mapTypeLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // The MapView is built with the application context and only while attached to an
        // activity; when getActivity is null, mapView is left unchanged. It is added at index 0,
        // so it sits beneath the container's other children.
        if (getActivity() != null) {
            // 动态生成MapView
            mapView = new MapView(MainApplication.instance, mapOptions);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );
            // 添加到容器底层（索引0）
            mapContainer.addView(mapView, 0, params);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The layer label reuses toggleLayer, and the zoom buttons go to relocate and resetView;
        // the tilt button is bound through AdGate.clickWithAd instead of bindAdClick.
        AdGate.bindAdClick(getActivity(), mapTypeLabel, this::toggleLayer);
        AdGate.bindAdClick(getActivity(), zoomInButton, () -> relocate());
        AdGate.bindAdClick(getActivity(), zoomOutButton, () -> resetView());
        AdGate.clickWithAd(getActivity(), tiltButton, () -> onEmptyClick());
    }

    @Override
    public void toggleEndMode() {
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.layout_route_bar);
        selectedPoints.clear();
        mapView.getMap().clear();
        // Mirror of toggleStartMode, with the branch keyed on twoPointMode: from two-point it
        // switches to multi-point with the start marker highlighted, otherwise to two-point with
        // the end marker highlighted.
        if (twoPointMode) {
            twoPointMode = false;
            multiPointMode = true;
            endIcon.setBackgroundResource(R.mipmap.ic_end_normal);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startIcon.setBackgroundResource(R.mipmap.ic_start_selected);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            twoPointMode = true;
            multiPointMode = false;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startIcon.setBackgroundResource(R.mipmap.ic_start_normal);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            endIcon.setBackgroundResource(R.mipmap.ic_end_selected);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 清理状态 */
    @Override
    public void resetMapState() {
        // Turns both modes off, clears points and overlays, shows the search and bottom panels,
        // hides mapPanel and moves anchorPanel back below layout_search_bar, undoing what the mode
        // toggles set.
        multiPointMode = false;
        twoPointMode = false;
        selectedPoints.clear();
        mapView.getMap().clear();
        bottomPanel.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.VISIBLE);
        mapPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.layout_search_bar);
        startIcon.setBackgroundResource(R.mipmap.ic_start_normal);
        startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        endIcon.setBackgroundResource(R.mipmap.ic_end_normal);
        endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }
}
