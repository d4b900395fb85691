package com.app.ui.map;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.base.common.ui.BaseTaskFragment;
import com.shared.bean.LocationDetail;
import com.kwad.sdk.R;
import com.app.main.HomeActivity;
import com.tencent.mmkv.MMKV;
import com.client.app.MainApplication;
import com.app.ad.helper.AdHelper;

import org.json.JSONObject;

import adinfo.AdInfoParser;

import rounded.IconPickerDialog;

import app.media.MapAuthManager;

import ads.SdkInfoProvider;

import app.text.FogDecoder;

import appinfo.AppInfo;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import app.core2.ImageLoader;

import adconfig.Navigator;

import app.core.AppPrefs;

import app.ads4.AdCallbacks;

import app.ads6.AdGate;

import app.webbridge3.AdManager;

import app.permission.PermissionHelper;

public class MapFragment extends BaseTaskFragment {

    private TextView startButton;
    private ImageView zoomOutButton;
    private ImageView mapOverlayImage;

    public MapView mapView;
    public int mapType;

    private LinearLayout hideAllButton;
    private LinearLayout locateButton;
    private LinearLayout locateLayout;
    private LinearLayout threeDButton;
    private LinearLayout normalLayout;
    private LinearLayout satelliteLayout;
    private LinearLayout trafficLayout;
    private ImageView rejectButton;
    private RelativeLayout loadingOverlay;

    private LinearLayout labelPanel;
    private TextView toggleLabel;
    private View legendPanel;
    private View legendShadow;
    private ImageView zoomInButton;
    private RelativeLayout mapContainer;
    private float currentZoom;

    private float currentScale = 1.0f;
    private final float maxScale = 2.0f;
    private final float minScale = 1.0f;
    private final float scaleStep = 0.2f;


    public static Fragment newInstance(int index) {
        Bundle args = new Bundle();
        Fragment fragment = new MapFragment();
        // 索引保存在MMKV中，参数Bundle为空
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[0], new byte[0]),index);
        fragment.setArguments(args);
        return fragment;
    }


    // 1. 初始化UI
    @Override
    public void initViews() {
        mapContainer = findView(R.id.content);
        startButton = findView(you.yylxtour.xing.R.id.iiililiill4l);
        locateButton = findView(you.yylxtour.xing.R.id.llliilill32);
        locateLayout = findView(you.yylxtour.xing.R.id.llliilill34);
        threeDButton = findView(you.yylxtour.xing.R.id.iiliiill);
        normalLayout = findView(you.yylxtour.xing.R.id.llliilill45);
        satelliteLayout = findView(you.yylxtour.xing.R.id.llliilill61);
        trafficLayout = findView(you.yylxtour.xing.R.id.llliilill77);
        hideAllButton = findView(you.yylxtour.xing.R.id.llliilill21);
        zoomInButton = findView(you.yylxtour.xing.R.id.iiiilil9);
        zoomOutButton = findView(you.yylxtour.xing.R.id.iiliii15);
        rejectButton = findView(you.yylxtour.xing.R.id.ilillllll0);
        loadingOverlay = findView(you.yylxtour.xing.R.id.lilllili79);
        labelPanel = findView(you.yylxtour.xing.R.id.llliilill74);
        toggleLabel = findView(you.yylxtour.xing.R.id.iiiillilili4);
        legendPanel = findView(you.yylxtour.xing.R.id.iiiiili5l);
        legendShadow = findView(you.yylxtour.xing.R.id.iiiiili60);
        mapOverlayImage = findView(you.yylxtour.xing.R.id.liilllll5);
    }

    // 2. 初始化数据
    @Override
    public void initData() {
        // 添加地图到容器
        initMap();
        currentZoom= mapView.getMap().getMapStatus().zoom;

        mapOverlayImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    // 3. 设置监听器
    @Override
    public void initListeners() {
        MapAuthManager.getInstance().getLocationData().observe(getViewLifecycleOwner(), new Observer<LocationDetail>() {
            @Override
            public void onChanged(LocationDetail location) {
                // 只处理一次
                MapAuthManager.getInstance().getLocationData().removeObserver(this);
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                        new LatLng(location.latitude, location.longitude),
                        18f));
            }
        });
        AdGate.bindAdClick(getActivity(), startButton, this::checkLocationPermission);
        AdGate.bindAdClick(getActivity(), locateButton, () -> onLocateClick());
        AdGate.bindAdClick(getActivity(), locateLayout, () -> locateMe());
        AdGate.bindAdClick(getActivity(), zoomInButton, () -> zoomMapIn());
        AdGate.bindAdClick(getActivity(), zoomOutButton, () -> zoomMapOut());

        AdGate.clickWithAd(getActivity(), rejectButton, () -> skipLocation());

        AdGate.clickWithAd(getActivity(), satelliteLayout, () -> setSatelliteMode());
        AdGate.clickWithAd(getActivity(), normalLayout, () -> setNormalMode());
        AdGate.clickWithAd(getActivity(), threeDButton, () -> enable3D());
        AdGate.clickWithAd(getActivity(), trafficLayout, this::toggleTraffic);
        AdGate.clickWithAd(getActivity(), hideAllButton, () -> hideAllPanels());


        ClickUtils.setThrottledClickListener(findView(you.yylxtour.xing.R.id.iiiliiiili9), () -> showAllPanels());
        ClickUtils.setThrottledClickListener(toggleLabel, () -> toggleLabelPanel());
        ClickUtils.setThrottledClickListener(findView(you.yylxtour.xing.R.id.illlliii8), () -> toggleLegend());
        findView(you.yylxtour.xing.R.id.iiliii38).setOnClickListener(view -> onZoomInClick(view));

        findView(you.yylxtour.xing.R.id.iiliii39).setOnClickListener(view -> onZoomOutClick(view));
        ClickUtils.setThrottledClickListener(findView(you.yylxtour.xing.R.id.iiiliiiili3), () -> showTypePicker());
    }

    // 初始化地图
    public void initMap() {
        BaiduMapOptions mapOptions = new BaiduMapOptions();//设置地图的属性
        mapOptions.zoomControlsEnabled(false);
        mapOptions.scaleControlEnabled(false);
        mapOptions.logoPosition(LogoPosition.logoPostionCenterBottom);//设置地图LOGO的位置
        mapType = MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[0], new byte[0]), 0);
        mapOptions.mapType(mapType == 0 ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
        if (getActivity() != null) {
            mapView = new MapView(MainApplication.instance, mapOptions);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mapContainer.addView(mapView, 0, params);
        }
    }

    // 切换地图模式
    public void switchMapType() {
        switch (mapType) {
            case 0:
                mapType = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);//卫星
                ToastUtils.showCenterToast(MainApplication.instance,FogDecoder.decode(new byte[0], new byte[0]),Toast.LENGTH_SHORT);
                break;

            case 1:
                mapType = 2;
                mapView.getMap().setBaiduHeatMapEnabled(true);//热力图
                ToastUtils.showCenterToast(MainApplication.instance,FogDecoder.decode(new byte[0], new byte[0]),Toast.LENGTH_SHORT);
                break;

            case 2:
                mapType = 0;
                mapView.getMap().setBaiduHeatMapEnabled(false);//取消热力图
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
                ToastUtils.showCenterToast(MainApplication.instance,FogDecoder.decode(new byte[0], new byte[0]),Toast.LENGTH_SHORT);
                break;
        }
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[0], new byte[0]), mapType);
    }

    public void checkLocationPermission() {
        if(AppInfo.isOpen() && !AppPrefs.getInstance().isEnabled()){
            SdkInfoProvider.getInstance().requestConfig(json -> checkConsent(json));
        }else{
            fetchLocation(true);
        }
    }

    @Override
    public int getLayoutId() {
        return you.yylxtour.xing.R.layout.lilllilii;
    }

    // 根据配置依次尝试展示广告，都不满足时直接定位
    private void checkConsent(JSONObject releaseBean) {
        if(releaseBean != null) {
            HomeActivity activity = (HomeActivity) getActivity();

            if (MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[0], new byte[0]), 0) ==1) {
                if (releaseBean.optBoolean(FogDecoder.decode(new byte[0], new byte[0])) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[0], new byte[0]))) {
                    AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[0], new byte[0]), false, new AdCallbacks.ClickListener() {
                        @Override
                        public void onResult(boolean isSuccess, String message) {
                            if(isSuccess) {
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[0], new byte[0]), true);
                                if (releaseBean.optBoolean(FogDecoder.decode(new byte[0], new byte[0])))
                                    AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[0], new byte[0]));
                            }else{
                                fetchLocation(true);
                            }
                        }
                    });
                }else if (releaseBean.optBoolean(FogDecoder.decode(new byte[0], new byte[0])) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[0], new byte[0]))) {
                    AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[0], new byte[0]), false, new AdCallbacks.ClickListener() {
                        @Override
                        public void onResult(boolean isSuccess, String message) {
                            if(isSuccess) {
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[0], new byte[0]), true);
                                if (releaseBean.optBoolean(FogDecoder.decode(new byte[0], new byte[0]))) {
                                    AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[0], new byte[0]));
                                }
                            }else{
                                fetchLocation(true);
                            }
                        }
                    });
                }else if (releaseBean.optBoolean(FogDecoder.decode(new byte[0], new byte[0])) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[0], new byte[0]))) {
                    if (activity == null || activity.ensureOverlay() == null) return;
                    AdHelper.loadSplashAdView(getActivity(),activity.ensureOverlay(), FogDecoder.decode(new byte[0], new byte[0]) ,
                            new AdManager.AdInteractionCallback() {
                        @Override
                        public void onAdEvent(String title, String source) {
                            if (releaseBean.optBoolean(FogDecoder.decode(new byte[0], new byte[0])))
                                AdInfoParser.showAdByKey(getActivity(), FogDecoder.decode(new byte[0], new byte[0]));
                        }
                        @Override
                        public void onClose() {
                            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[0], new byte[0]), true);
                            activity.removeOverlay();
                        }

                        @Override
                        public void onError() {
                            fetchLocation(true);
                            activity.removeOverlay();
                        }

                        @Override public void onClick() {}
                    });
                }else if (releaseBean.optBoolean(FogDecoder.decode(new byte[0], new byte[0])) && !MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[0], new byte[0]))) {
                    if (activity == null || activity.ensureOverlay() == null) return;

                    AdHelper.loadSplashAdView(getActivity(),activity.ensureOverlay(), FogDecoder.decode(new byte[0], new byte[0]) ,
                            new AdManager.AdInteractionCallback() {
                                @Override
                                public void onClose() {
                                    MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[0], new byte[0]), true);
                                    activity.removeOverlay();
                                }

                                @Override
                                public void onError() {
                                    fetchLocation(true);
                                    activity.removeOverlay();
                                }

                                @Override
                                public void onClick() {
                                }

                                @Override
                                public void onAdEvent(String title, String source) {
                                }
                            });
                }else{
                    fetchLocation(true);
                }
            } else if (releaseBean.optBoolean(FogDecoder.decode(new byte[0], new byte[0]))) {
                AdHelper.showAd(getActivity(), 0, FogDecoder.decode(new byte[0], new byte[0]), false, new AdCallbacks.ClickListener() {
                    @Override
                    public void onResult(boolean isSuccess, String message) {
                        fetchLocation(true);
                    }
                });
            } else {
                fetchLocation(true);
            }
        }else{
            fetchLocation(true);
        }
    }

    private void fetchLocation(boolean toHome){
        SdkInfoProvider.getInstance().requestConfig(releaseBean -> loadLocationAndOpen(toHome, releaseBean));
    }

    private void loadLocationAndOpen(boolean toHome, JSONObject releaseBean) {
        if(PermissionHelper.hasGroupFivePermissions(getActivity())){
            LocationDetail locationInfo = MapAuthManager.getInstance().getConfig().getLayer();
            if (locationInfo != null) {
                mapView.getMap().setMapStatus(
                        MapStatusUpdateFactory.newLatLng(new LatLng(locationInfo.latitude, locationInfo.longitude))
                );

                if (toHome) {
                    if (releaseBean != null && releaseBean.optBoolean(FogDecoder.decode(new byte[0], new byte[0]), false)) {
                        Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());
                    } else {
                        Navigator.getInstance().openFirstPage(getActivity());
                    }
                }
            }
        } else {
            PermissionHelper.requestGroupFivePermissions(getActivity(),
                    (permissions, grantResults) -> onPermissionResult(toHome, releaseBean, permissions, grantResults));
        }
    }
    private void onPermissionResult(boolean toHome,JSONObject releaseBean,String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getConfig().pause();
        }
        if (toHome) {
            if (releaseBean != null && releaseBean.optBoolean(FogDecoder.decode(new byte[0], new byte[0]), false)) {
                Navigator.getInstance().openPickerForResult(getActivity(), HomeActivity.class.getSimpleName());
            } else {
                Navigator.getInstance().openFirstPage(getActivity());
            }
        }
    }

    private void showTypePicker(){
        new IconPickerDialog(getActivity()).showPicker((iconResId) -> {
            showImage(iconResId);
        });
    }

    private void updatePivot(){
        // 获取地图容器尺寸
        int width = mapContainer.getWidth();
        int height = mapContainer.getHeight();

        if (width > 0 && height > 0) {
            // 设置pivot为视图中心
            mapOverlayImage.setPivotX(width / 2f);
            mapOverlayImage.setPivotY(height / 2f);
        }
    }

    private void showImage(int resId){
        ImageLoader.loadImageResource(mapOverlayImage, resId);
    }

    private void runWithLocationPermission(Runnable action) {
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            mainHandler.postDelayed(action, 400);
        } else {
            PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
                if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                    MapAuthManager.getInstance().getConfig().pause();
                }
                mainHandler.postDelayed(action, 400);
            });
        }
    }

    private void onZoomOutClick(View v) {
        zoomOut();
    }

    private void hideAllPanels() {
        // 隐藏所有UI面板
        startButton.setVisibility(View.GONE);
        locateButton.setVisibility(View.GONE);
        locateLayout.setVisibility(View.GONE);
        threeDButton.setVisibility(View.GONE);
        normalLayout.setVisibility(View.GONE);
        satelliteLayout.setVisibility(View.GONE);
        trafficLayout.setVisibility(View.GONE);
        hideAllButton.setVisibility(View.GONE);
        zoomInButton.setVisibility(View.GONE);
        zoomOutButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);
        toggleLabel.setText(FogDecoder.decode(new byte[0], new byte[0]));
        labelPanel.setVisibility(View.VISIBLE);
        loadingOverlay.setVisibility(View.VISIBLE);
    }

    private void resetScale() {
        currentScale = 1.0f;
        applyScale(); // 应用新缩放
    }


    private void zoomIn() {
        if (currentScale < maxScale) {
            currentScale += scaleStep;
            if (currentScale > maxScale) {
                currentScale = maxScale;
            }
            applyScale();
        }
    }

    private void zoomOut() {
        if (currentScale > minScale) {
            currentScale -= scaleStep;
            if (currentScale < minScale) {
                currentScale = minScale;
            }
            applyScale();
        }
    }

    private void applyScale() {
        updatePivot();
        mapOverlayImage.setScaleX(currentScale);
        mapOverlayImage.setScaleY(currentScale);
    }

    private void toggleLabelPanel() {
        // 切换标签面板显示
        if (labelPanel.getVisibility() == View.VISIBLE) {
            labelPanel.setVisibility(View.GONE);
            toggleLabel.setText(FogDecoder.decode(new byte[0], new byte[0]));
        } else {
            labelPanel.setVisibility(View.VISIBLE);
            toggleLabel.setText(FogDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private void showAllPanels() {
        // 显示所有UI面板
        startButton.setVisibility(View.VISIBLE);
        locateButton.setVisibility(View.VISIBLE);
        locateLayout.setVisibility(View.VISIBLE);
        threeDButton.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.VISIBLE);
        satelliteLayout.setVisibility(View.VISIBLE);
        trafficLayout.setVisibility(View.VISIBLE);
        hideAllButton.setVisibility(View.VISIBLE);
        zoomInButton.setVisibility(View.VISIBLE);
        zoomOutButton.setVisibility(View.VISIBLE);
        rejectButton.setVisibility(View.VISIBLE);
        loadingOverlay.setVisibility(View.GONE);
        resetScale();
    }

    private void toggleLegend() {
        // 切换图例面板显示
        if (legendPanel.getVisibility() == View.VISIBLE) {
            legendPanel.setVisibility(View.GONE);
            legendShadow.setVisibility(View.GONE);
        } else {
            legendPanel.setVisibility(View.VISIBLE);
            legendShadow.setVisibility(View.VISIBLE);
        }
    }

    private void openPage() {
        Navigator.getInstance().openTextPage(getActivity(),FogDecoder.decode(new byte[0], new byte[0]));
    }

    private void skipLocation() {
        fetchLocation(false);
    }

    public void toggleTraffic() {
        // 切换交通信息显示
        if (mapView.getMap().isTrafficEnabled()) {
            mapView.getMap().setTrafficEnabled(false);
            ToastUtils.showToast(MainApplication.instance,FogDecoder.decode(new byte[0], new byte[0]));
        } else {
            mapView.getMap().setTrafficEnabled(true);
            ToastUtils.showToast(MainApplication.instance,FogDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private void locateMe() {
        runWithLocationPermission(() -> openSettings());
    }

    private void openSettings() {
        Navigator.getInstance().openTextPage(getActivity(),FogDecoder.decode(new byte[0], new byte[0]));
    }

    private void enable3D() {
        // 切换3D模式
        setViewTilt(true);
    }

    private void setViewTilt(boolean showBuilding) {
        LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
        LatLng initLatLon;
        if (location == null) {
            initLatLon = mapView.getMap().getMapStatus().bound.getCenter();
        }else{
            initLatLon = new LatLng(location.latitude, location.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        if(showBuilding){
            builder.target(initLatLon).overlook(-60);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }else{
            builder.target(initLatLon).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        mapView.getMap().setBuildingsEnabled(showBuilding);
    }

    private void setSatelliteMode() {
        // 切换到卫星地图
        setViewTilt(false);
        mapType = 1;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        ToastUtils.showCenterToast(MainApplication.instance,FogDecoder.decode(new byte[0], new byte[0]),0);
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[0], new byte[0]), mapType);
    }

    private void setNormalMode() {
        // 切换到普通地图模式
        setViewTilt(false);
        mapType = 0;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        ToastUtils.showCenterToast(MainApplication.instance,FogDecoder.decode(new byte[0], new byte[0]),0);
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[0], new byte[0]), mapType);
    }

    private void zoomMapIn() {
        currentZoom= mapView.getMap().getMapStatus().zoom;
        // 放大地图
        if (currentZoom < mapView.getMap().getMaxZoomLevel()) {
            currentZoom += 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(currentZoom));
        }
    }

    private void zoomMapOut() {
        currentZoom= mapView.getMap().getMapStatus().zoom;
        // 缩小地图
        if (currentZoom > mapView.getMap().getMinZoomLevel()) {
            currentZoom -= 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(currentZoom));
        }
    }

    private void onZoomInClick(View v) {
       zoomIn();
    }

    private void onLocateClick() {
        runWithLocationPermission(() -> openPage());
    }

}
