/*
 * A route-planning map page on BaseMapPage. It builds the Baidu MapView itself, with zoom controls
 * and scale bar hidden and the map type restored from MMKV. It adds zoom in and out buttons, an
 * overlook toggle that tilts the map and shows buildings, a traffic toggle and a normal/satellite
 * layer toggle. The start-mode and end-mode toggles and resetMapState swap between the search and
 * bottom panels and the map panel, anchor anchorPanel below a different view, clear the selected
 * points and every overlay, and set the two-point and multi-point flags. mapView, the panels,
 * selectedPoints, the mode flags and mainHandler are inherited from BaseMapPage.
 */
package com.obviza.map.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.shared.bean.LocationDetail;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;
import com.client.app.MainApplication;

import app.ads6.AdGate;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import you.yylxtour.xing.R;

public class MapRouteFragment extends BaseMapPage {

    // 当前缩放级别
    private float zoomLevel;
    // 俯视视图开关状态
    private boolean overlooking = false;
    /**
     * These three buttons are looked up in initViews before super.initViews, so they exist by the
     * time listeners are bound.
     */
    private ImageView overlookButton;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;

    /**
     * 恢复放大按钮背景
     */
    private void resetZoomInButton() {
        // Posted 300 ms after a zoom-in click to restore the button's normal image, so the pressed
        // image only shows briefly.
        zoomInButton.setBackgroundResource(R.mipmap.liilliil);
    }

    /**
     * 恢复缩小按钮背景
     */
    private void clearSelection() {
        zoomOutButton.setBackgroundResource(R.mipmap.lllllilllll);
    }
    /**
     * 切换俯视视图
     */
    private void onEmptyClick() {
        LatLng deviceGeoPoint;
        // The new centre is the location from MapAuthManager's config when one exists; otherwise
        // it is the centre of the area now on screen.
        LocationDetail deviceLocation = MapAuthManager.getInstance().getConfig().getLayer();
        if (deviceLocation == null) {
            LatLngBounds viewBounds = mapView.getMap().getMapStatus().bound;
            deviceGeoPoint = viewBounds.getCenter();
        } else {
            deviceGeoPoint = new LatLng(deviceLocation.latitude, deviceLocation.longitude);
        }
        MapStatus.Builder builder = new MapStatus.Builder();

        // if的内容是关闭俯视 else的内容是开启俯视
        if (overlooking) {
            overlooking = false;
            overlookButton.setBackgroundResource(R.mipmap.iiillliiil);
            // 以当前位置为中心 俯视角重置为0
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(builder.target(deviceGeoPoint).overlook(0).build());
            mapView.getMap().setMapStatus(u);
        } else {
            overlooking = true;
            overlookButton.setBackgroundResource(R.mipmap.iiliilllii);
            // 以当前位置为中心 俯视角设为-60°
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(builder.target(deviceGeoPoint).overlook(-60f).build());
            mapView.getMap().setMapStatus(u);
        }
        // Buildings follow the new flag, so they appear only while the map is tilted.
        mapView.getMap().setBuildingsEnabled(overlooking);
    }
    /**
     * 放大地图
     */
    private void relocate() {
        // The pressed image is set first and the zoom is applied after it. For example, zoom 15
        // becomes 16, while at the maximum zoom only the image flashes.
        zoomInButton.setBackgroundResource(R.mipmap.ililili);
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel = zoomLevel + 1;
            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomLevel);
            mapView.getMap().setMapStatus(u);
        }

        // The image reset is posted whether or not the zoom changed.
        mainHandler.postDelayed(this::resetZoomInButton, 300);
    }


    /**
     * 创建实例
     */
    public static Fragment newInstance(int appCloseType) {
        Bundle bundle = new Bundle();
        Fragment fragment = new MapRouteFragment();

        // The close type is stored in the shared MMKV store, not in the empty argument bundle.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), appCloseType);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 缩小地图
     */
    private void resetView() {
        // This mirrors relocate: it shows the pressed image, lowers the zoom by one level down to
        // the map's minimum, and restores the image after 300 ms.
        zoomOutButton.setBackgroundResource(R.mipmap.lllllillll9);
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel = zoomLevel - 1;
            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomLevel);
            mapView.getMap().setMapStatus(u);
        }

        mainHandler.postDelayed(this::clearSelection, 300);
    }

    /**
     * 打开或关闭路况 更换图标
     */
    @Override
    public void toggleTraffic() {
        // 每点击一次 开启或关闭实时路况
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.iilii4);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iiililll0);
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void toggleLayer() {
        // Mode 0 means the normal map and 1 means satellite. The value is saved under a decoded
        // key that createMapView reads back with a default of 0.
        if (mapLayerMode == 0) {
            // mapLayerMode赋值 后续MMKV保存这个mapLayerMode
            mapLayerMode = 1;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            layerButton.setBackgroundResource(R.mipmap.illillllll);
        } else {
            mapLayerMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            layerButton.setBackgroundResource(R.mipmap.lliilli);
        }
        // 将图层模式保存到MMKV中
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }


    @Override
    public void toggleStartMode() {
        // The search and bottom panels are hidden and the map panel is shown.
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();//得到布局参数
        // The old BELOW rule is removed first, so the anchor panel has one BELOW rule, now
        // pointing at view lilllili85.
        lp.removeRule(RelativeLayout.BELOW);//移除原本的位置属性
        lp.addRule(RelativeLayout.BELOW, R.id.lilllili85);//添加到指定控件的下面

        // Points and every overlay are cleared on every toggle, so each mode switch starts a fresh
        // selection.
        selectedPoints.clear();
        mapView.getMap().clear();

        // Multi-point switches to two-point. Any other state, including both flags false after
        // resetMapState, switches to multi-point, so from a reset this method picks multi-point
        // while toggleEndMode picks two-point.
        if (multiPointMode) {
            multiPointMode = false;
            twoPointMode = true;

            startIcon.setBackgroundResource(R.mipmap.iiiillilil2);
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            endIcon.setBackgroundResource(R.mipmap.llil0);

            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            multiPointMode = true;
            twoPointMode = false;

            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            endIcon.setBackgroundResource(R.mipmap.llil7);
            startIcon.setBackgroundResource(R.mipmap.liililil6);

            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void initViews() {

        // 初始化俯视、放大、缩小三个按钮
        overlookButton = (ImageView) findView(R.id.iiiliiiili4);
        // These are the same zoom button ids that MapControlFragment binds.
        zoomInButton = (ImageView) findView(R.id.iiiilil9);
        zoomOutButton = (ImageView) findView(R.id.iiliii15);

        super.initViews();
    }

    @Override
    public void createMapView() {
        // 初始化地图view
        RelativeLayout content = (RelativeLayout) findView(com.kwad.sdk.R.id.content);

        // 隐藏缩放按钮和比例尺
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);

        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        // The saved layer mode is read before the MapView is built, so the map opens in that type
        // and the layer button image matches it.
        mapLayerMode = MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (mapLayerMode == 0) {
            options.mapType(BaiduMap.MAP_TYPE_NORMAL);
            layerButton.setBackgroundResource(R.mipmap.lliilli);
        } else {
            options.mapType(BaiduMap.MAP_TYPE_SATELLITE);
            layerButton.setBackgroundResource(R.mipmap.illillllll);
        }

        // The map view is created only while the fragment is attached to an activity; otherwise no
        // map is added.
        if (getActivity() != null) {
            // The MapView is built with the application context.
            mapView = new MapView(MainApplication.instance, options);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Inserting at index 0 puts the map beneath the container's other children, so the
            // buttons drawn over it stay visible.
            content.addView(mapView, 0, lp);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // 增加地图缩放级别
        AdGate.bindAdClick(getActivity(), zoomInButton, this::relocate);
        // The zoom buttons use bindAdClick, while the overlook button goes through
        // AdGate.clickWithAd.
        AdGate.bindAdClick(getActivity(), zoomOutButton, this::resetView);
        // 俯视视图开关
        AdGate.clickWithAd(getActivity(), overlookButton, this::onEmptyClick);
    }


    @Override
    public void toggleEndMode() {
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();//得到布局参数
        lp.removeRule(RelativeLayout.BELOW);//移除原本的位置属性
        lp.addRule(RelativeLayout.BELOW, R.id.lilllili85);//添加到指定控件的下面

        selectedPoints.clear();
        mapView.getMap().clear();

        // Two-point switches to multi-point. Any other state, including both flags false, switches
        // to two-point.
        if (twoPointMode) {
            twoPointMode = false;
            multiPointMode = true;

            endIcon.setBackgroundResource(R.mipmap.llil7);
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startIcon.setBackgroundResource(R.mipmap.liililil6);
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            twoPointMode = true;
            multiPointMode = false;

            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startIcon.setBackgroundResource(R.mipmap.iiiillilil2);
            endIcon.setBackgroundResource(R.mipmap.llil0);

            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resetMapState() {
        // Both mode flags are cleared, the search and bottom panels return, the anchor panel goes
        // back below view llliilill63, and both point icons get their default images.
        multiPointMode = false;
        twoPointMode = false;

        selectedPoints.clear();
        mapView.getMap().clear();

        bottomPanel.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.VISIBLE);
        mapPanel.setVisibility(View.GONE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();//得到布局参数
        lp.removeRule(RelativeLayout.BELOW);//移除原本的位置属性
        lp.addRule(RelativeLayout.BELOW, R.id.llliilill63);//添加到指定控件的下面
        startIcon.setBackgroundResource(R.mipmap.iiiillilil2);
        endIcon.setBackgroundResource(R.mipmap.llil7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.iiilil1;
    }
}
