/*
 * A map screen fragment built on the Baidu map SDK that lets the user zoom, tilt into a 3D view,
 * switch between normal and satellite layers, toggle traffic, and switch between a two-point and a
 * multi-point picking mode. The layer choice is kept in MMKV: newInstance writes an initial value,
 * createMapView reads it with a default of 0 to build the map options, and toggleLayer writes each
 * new choice back. Clicks on the controls go through AdGate wrappers set up in initListeners, so
 * each control action runs as a callback from those wrappers. The two mode flags and the selected
 * points live in the base page and are changed here by the two mode toggles and resetMapState.
 */
package com.app.medic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.client.app.MainApplication;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.ads6.AdGate;

import app.ui3.ToastUtils;

import you.yylxtour.xing.R;

/**
 * 地图控制页面
 * 实现地图放大缩小、3D视角、图层切换、路况等控制功能
 */
public class MapControlPage extends BaseMapPage {

    /**
     * Its background shows whether the tilted view is on; clearSelection changes it.
     */
    private ImageView tiltButton;      // 3D视角按钮

    /**
     * Starts false, so the first tilt click turns the 3D view on.
     */
    private boolean tiltEnabled = false;  // 是否启用3D视角

    /**
     * Re-read from the live map status before every zoom step, so it never goes stale after pinch
     * gestures.
     */
    private float zoomLevel;           // 当前缩放级别

    /**
     * Tapping this label also switches the layer, and its text colour follows the chosen layer.
     */
    private TextView mapTypeLabel;     // 图层文字标签

    /**
     * 创建Fragment实例
     * @param layerMode 保存到MMKV的模式值
     * @return Fragment实例
     */
    public static Fragment newInstance(int layerMode) {
        // The bundle stays empty; the layer mode goes to MMKV, not to the fragment arguments.
        Bundle args = new Bundle();
        Fragment fragment = new MapControlPage();
        MMKV prefs = MMKV.defaultMMKV();
        // Writes before the fragment exists, so a stored value is in place when createMapView
        // later reads a layer mode.
        prefs.encode(FogDecoder.decode(new byte[]{}, new byte[]{}), layerMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换路况显示
     */
    @Override
    public void toggleTraffic() {
        // Reads the map's current traffic state and sets its opposite, so nothing about traffic is
        // stored in this class.
        mapView.getMap().setTrafficEnabled(!mapView.getMap().isTrafficEnabled());
    }

    /**
     * 切换地图图层
     */
    @Override
    public void toggleLayer() {
        // Only 0 means normal, so any other stored value counts as satellite and the next click
        // moves back to normal.
        if (mapLayerMode == 0) {
            mapLayerMode = 1;
            // In the Baidu SDK, map type 2 is satellite and 1 is normal, matching the icons set on
            // each branch.
            mapView.getMap().setMapType(2);
            // 更新UI
            layerButton.setBackgroundResource(R.mipmap.ic_layer_satellite);
            mapTypeLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            mapLayerMode = 0;
            mapView.getMap().setMapType(1);
            // 更新UI
            layerButton.setBackgroundResource(R.mipmap.ic_layer_normal);
            mapTypeLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // 保存配置
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    /**
     * 缩小地图
     */
    private void zoomOut() {
        // Example: zoom 15.5 with minimum 4 steps to 14.5; at or below the minimum nothing
        // changes.
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel--;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    /**
     * 切换3D视角
     */
    private void clearSelection() {
        // 有位置时以其坐标为中心，否则用当前地图中心
        LocationDetail hospitalInfo = MapAuthManager.getInstance().getConfig().getLayer();
        // With no stored layer location, the tilt centres on the middle of the visible bounds, so
        // the view does not jump.
        LatLng markerPos = (hospitalInfo == null) 
            ? mapView.getMap().getMapStatus().bound.getCenter()
            : new LatLng(hospitalInfo.latitude, hospitalInfo.longitude);
        
        MapStatus.Builder builder = new MapStatus.Builder();
        
        // The flag is flipped before the status update is built, so the button icon, the overlook
        // angle and the buildings setting all follow the new state.
        if (tiltEnabled) {
            // 关闭3D视角
            tiltEnabled = false;
            tiltButton.setBackgroundResource(R.mipmap.ic_tilt_off);
            // An overlook of 0 returns the camera to the flat top-down view.
            builder.target(markerPos).overlook(0f);
        } else {
            // 启用3D视角
            tiltEnabled = true;
            tiltButton.setBackgroundResource(R.mipmap.ic_tilt_on);
            // A negative overlook tilts the camera to give the 3D perspective.
            builder.target(markerPos).overlook(-60f);
        }
        
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
        mapView.getMap().setMapStatus(update);
        // Buildings are shown only while the tilt is on, because this uses the flag after it has
        // been flipped.
        mapView.getMap().setBuildingsEnabled(tiltEnabled);
    }

    /**
     * 放大地图
     */
    private void relocate() {
        // Example: zoom 15.5 with a maximum of 21 steps to 16.5; at or above the maximum nothing
        // changes.
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel++;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    /**
     * 初始化视图
     */
    @Override
    public void initViews() {
        // Both fields are set before the base setup runs, so any code reached from
        // super.initViews() sees them non-null.
        tiltButton = (ImageView) findView(R.id.tilt_button);
        mapTypeLabel = (TextView) findView(R.id.map_type_label);
        super.initViews();
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListeners() {
        // Base listeners are attached first; those below add the controls this page owns.
        super.initListeners();
        
        // 图层切换（文字点击也可切换）
        AdGate.bindAdClick(getActivity(), mapTypeLabel, this::toggleLayer);
        
        // 缩小按钮
        AdGate.bindAdClick(getActivity(), findView(R.id.zoom_out_button), this::zoomOut);
        
        // 放大按钮
        AdGate.bindAdClick(getActivity(), findView(R.id.zoom_in_button), this::relocate);
        
        // 3D视角按钮
        AdGate.clickWithAd(getActivity(), tiltButton, this::clearSelection);
    }

    /**
     * 创建地图视图
     */
    @Override
    public void createMapView() {
        // The container is looked up through an id from the com.kwad.sdk R class, not the app's
        // own R.
        RelativeLayout mapContainer = (RelativeLayout) findView(com.kwad.sdk.R.id.content);
        
        // 配置地图选项
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);      // 不显示缩放控件
        options.scaleControlEnabled(false);      // 不显示比例尺
        options.logoPosition(LogoPosition.logoPostionCenterBottom);

        // 读取保存的图层配置
        MMKV prefs = MMKV.defaultMMKV();
        // Default 0 gives the normal layer on first launch when nothing has been stored.
        mapLayerMode = prefs.decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        
        if (mapLayerMode == 0) {
            options.mapType(1);
            layerButton.setBackgroundResource(R.mipmap.ic_layer_normal);
            mapTypeLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            options.mapType(2);
            layerButton.setBackgroundResource(R.mipmap.ic_layer_satellite);
            mapTypeLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }

        // 创建地图视图
        if (getActivity() != null) {
            // Built with the application instance rather than the activity as its context.
            mapView = new MapView(MainApplication.instance, options);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );
            // Index 0 puts the map beneath the container's other children, so the controls drawn
            // later stay on top.
            mapContainer.addView(mapView, 0, params);
        }
    }

    /**
     * 切换两点模式
     */
    @Override
    public void toggleEndMode() {
        // Hides search and bottom panels and shows the map panel; resetMapState undoes this.
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);
        
        // 调整面板位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        // Removing the old BELOW rule first leaves only the mode anchor as the panel's reference.
        params.addRule(RelativeLayout.BELOW, R.id.mode_anchor);
        
        // 清除选点
        selectedPoints.clear();
        // Clears the selected points and all map overlays, so markers from the previous mode do
        // not carry over.
        mapView.getMap().clear();
        
        // 切换模式
        if (twoPointMode) {
            twoPointMode = false;
            multiPointMode = true;
            
            // 更新UI
            startIcon.setBackgroundResource(R.mipmap.ic_start_normal);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            endIcon.setBackgroundResource(R.mipmap.ic_end_selected);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            twoPointMode = true;
            multiPointMode = false;
            
            // 更新UI
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            endIcon.setBackgroundResource(R.mipmap.ic_end_normal);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            startIcon.setBackgroundResource(R.mipmap.ic_start_selected);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 切换多点模式
     */
    @Override
    public void toggleStartMode() {
        // Same panel and point clearing as toggleEndMode; only the mode decision differs.
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);
        
        // 调整面板位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.mode_anchor);
        
        // 清除选点
        selectedPoints.clear();
        mapView.getMap().clear();
        
        // 切换模式
        if (multiPointMode) {
            multiPointMode = false;
            twoPointMode = true;
            
            // 更新UI
            endIcon.setBackgroundResource(R.mipmap.ic_end_normal);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startIcon.setBackgroundResource(R.mipmap.ic_start_selected);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            multiPointMode = true;
            twoPointMode = false;
            
            // 更新UI
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startIcon.setBackgroundResource(R.mipmap.ic_start_normal);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            endIcon.setBackgroundResource(R.mipmap.ic_end_selected);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置地图状态
     */
    @Override
    public void resetMapState() {
        // Clearing both flags makes the next call to either toggle choose its else branch.
        multiPointMode = false;
        twoPointMode = false;
        selectedPoints.clear();
        
        mapView.getMap().clear();
        bottomPanel.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.VISIBLE);
        mapPanel.setVisibility(View.GONE);
        
        // 恢复面板位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        // Moves the panel back under the search anchor, reversing the mode-anchor rule set by both
        // toggles.
        params.addRule(RelativeLayout.BELOW, R.id.search_anchor);
        
        // 恢复UI
        startIcon.setBackgroundResource(R.mipmap.ic_start_normal);
        startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        endIcon.setBackgroundResource(R.mipmap.ic_end_normal);
        endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_control;
    }
}
