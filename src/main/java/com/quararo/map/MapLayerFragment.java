package com.quararo.map;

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

    private float zoomLevel;
    private TextView rotateButton;
    private TextView satelliteButton;
    private TextView threeDButton;
    private TextView standardButton;

    @Override
    public int getLayoutId() {
        return R.layout.liliil2;
    }

    @Override
    public void initViews() {
        rotateButton = (TextView) findView(R.id.iiiillilil60);
        satelliteButton = (TextView) findView(R.id.iiiillilil8l); // 卫星按钮
        threeDButton = (TextView) findView(R.id.llil97); // 3D按钮
        standardButton = (TextView) findView(R.id.iiililiill40); // 普通按钮
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void createMapView() {
        super.createMapView();
        if (mapLayerMode == 0) {
            satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiiiii6, 0, 0);
            satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            standardButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli6, 0, 0);
            standardButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illilllli1, 0, 0);
            satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            standardButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iiiiillllil, 0, 0);
            standardButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void toggleTraffic() {
        if (mapView.getMap().isTrafficEnabled()) {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iiilillll, 0, 0);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iilliiii7, 0, 0);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void toggleLayer() {
        switch (mapLayerMode) {
            case 0:
                mapLayerMode = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illilllli1, 0, 0);
                satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                standardButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iiiiillllil, 0, 0);
                standardButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

                ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case 1:
                mapLayerMode = 0;
                satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiiiii6, 0, 0);
                satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                standardButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli6, 0, 0);
                standardButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
        }
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    private void setThreeDimensional(boolean is3DMode) {
        LatLng latLng = null;
        LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
        if (location == null) {
            //获取地图中心点
            latLng = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            latLng = new LatLng(location.latitude, location.longitude);
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        if (is3DMode) {
            // 设置为地图模式
            mapLayerMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            // 开启 3D 模式
            // 设置地图倾角为 -60 度
            threeDButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lil, 0, 0);
            threeDButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            builder.target(latLng).overlook(-60);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        } else {
            // 设置地图倾角为 0 度
            builder.target(latLng).overlook(0);
            threeDButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iilliiii, 0, 0);
            threeDButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        //是否显示 3D 图层
        mapView.getMap().setBuildingsEnabled(is3DMode);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        AdGate.bindAdClick(getActivity(), findView(R.id.iiiilil9), () -> zoomIn());
        AdGate.bindAdClick(getActivity(), findView(R.id.iiliii15), () -> relocate());
        // 卫星按钮点击事件
        AdGate.clickWithAd(getActivity(), satelliteButton, () -> clearSelection());
        // 3D按钮点击事件
        AdGate.clickWithAd(getActivity(), threeDButton, () -> resetView());
        // 普通按钮点击事件
        AdGate.clickWithAd(getActivity(), standardButton, () -> onEmptyClick());
    }

    /**
     * 重新设定
     */
    private void resetView() {
        satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illilllli1, 0, 0);
        satelliteButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        standardButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli6, 0, 0);
        standardButton.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        setThreeDimensional(true);
    }


    public static Fragment newInstance(int tag) {
        final Bundle args = new Bundle();
        final Fragment fragment = new MapLayerFragment();
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), tag); // 持久化数据
        fragment.setArguments(args);
        return fragment;
    }

    private void relocate() {
        // 地图缩小一级
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel -= 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    private void clearSelection() {
        // 关闭 3D 后切换图层
        setThreeDimensional(false);
        toggleLayer();
    }

    private void zoomIn() {
        // 地图放大一级
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel += 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    /**
     * 按钮点击事件
     */
    private void onEmptyClick() {
        setThreeDimensional(false);
        if (mapLayerMode == 1) {
            toggleLayer();
        }
    }
}
