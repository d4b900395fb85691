/*
 * A map page on BaseMapPage that lets the user pick a normal, satellite or buildings layer, toggle
 * traffic and switch between two-point and multi-point selection, using inherited fields such as
 * mapView, selectedPoints and the mode flags. The layer mode lives in mapLayerMode and in the
 * default MMKV store, and initData reads the field to highlight the matching option. The buildings
 * view is the normal map tilted by an overlook of -60 with buildings on; switching to normal or
 * satellite undoes it. A banner ad loads into the options panel, which is hidden once the ad
 * errors or updates.
 */
package com.zaltafen.gosu.cabuz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.base.queue.QueueMessage;
import com.shared.bean.LocationDetail;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;
import com.client.app.MainApplication;
import com.app.ad.helper.AdHelper;

import app.media.MapAuthManager;

import ads.AdListener;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import adconfig.DialogOptions;

import app.annotation.UiAnnotation;

import app.ads6.AdGate;

import you.yylxtour.xing.R;

public class MapLayerFragment extends BaseMapPage {

    /**
     * Icon and label pairs for the three layer options; each switch sets them so only the chosen
     * option looks highlighted.
     */
    private ImageView normalIcon;
    private ImageView buildingIcon;
    private TextView buildingText;
    private TextView normalText;
    private TextView satelliteText;
    /**
     * Holds the banner ad; hideControls hides it together with closeIcon.
     */
    private ViewGroup optionsPanel;
    private ImageView closeIcon;
    /**
     * True only while the tilted buildings view is shown; the normal and satellite switches check
     * it to undo the tilt once.
     */
    private boolean buildingsEnabled = false;
    private ImageView satelliteIcon;

    private void switchToNormalMap() {
        // Mode 0 is normal and 1 is satellite, both in the field and in the stored value.
        mapLayerMode = 0;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
        // The target is the auth manager's configured layer point when there is one, otherwise the
        // centre of the area now on screen.
        LocationDetail trackPoint = MapAuthManager.getInstance().getConfig().getLayer();
        LatLng latLng = null;
        if (trackPoint == null) {
            MapStatus mapStatus = mapView.getMap().getMapStatus();
            LatLngBounds bounds = mapStatus.bound;
            LatLng center = bounds.getCenter();
            latLng = center;
        } else {
            latLng = new LatLng(trackPoint.latitude, trackPoint.longitude);
        }
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
        // With buildings off the camera is left where it is; with them on it is re-centred on
        // latLng with zero tilt and buildings are turned off.
        if (buildingsEnabled) {
            buildingsEnabled = false;

            mapStatusBuilder.target(latLng).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
            buildingIcon.setBackgroundResource(R.mipmap.illilliiil);
            buildingText.setTextColor(Color.BLACK);
            mapView.getMap().setBuildingsEnabled(buildingsEnabled);
        }
        normalIcon.setBackgroundResource(R.mipmap.liiiiii2);
        normalText.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        satelliteIcon.setBackgroundResource(R.mipmap.llllli2);
        satelliteText.setTextColor(Color.BLACK);
    }

    private void hideControls() {
        // Hides the banner panel and its close icon, then pins bottomPanel to the parent's bottom
        // edge in its existing layout params.
        optionsPanel.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);

        // 获取 bottomPanel 的布局参数
        RelativeLayout.LayoutParams anchorPanelParams = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
        anchorPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 底部对齐到父容器底部
    }

    public static Fragment newInstance(int mapLayerMode) {
        Bundle args = new Bundle();
        Fragment fragment = new MapLayerFragment();
        // As in the other map page, the mode goes to MMKV under a decoded key rather than into the
        // arguments bundle.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
        fragment.setArguments(args);
        return fragment;
    }

    private void switchToSatelliteMap() {
        // Same steps as switchToNormalMap, with mode 1, the satellite map type and the satellite
        // option highlighted instead.
        mapLayerMode = 1;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
        LocationDetail trackPoint = MapAuthManager.getInstance().getConfig().getLayer();
        LatLng latLng = null;
        if (trackPoint == null) {
            MapStatus mapStatus = mapView.getMap().getMapStatus();
            LatLngBounds bounds = mapStatus.bound;
            LatLng center = bounds.getCenter();
            latLng = center;
        } else {
            latLng = new LatLng(trackPoint.latitude, trackPoint.longitude);
        }
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
        if (buildingsEnabled) {
            buildingsEnabled = false;

            mapStatusBuilder.target(latLng).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
            buildingIcon.setBackgroundResource(R.mipmap.illilliiil);
            buildingText.setTextColor(Color.BLACK);
            mapView.getMap().setBuildingsEnabled(buildingsEnabled);
        }
        normalIcon.setBackgroundResource(R.mipmap.liiiiii9);
        normalText.setTextColor(Color.BLACK);
        satelliteIcon.setBackgroundResource(R.mipmap.iiiiilllli7);
        satelliteText.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

    }

    private void switchToBuildingMap() {
        // Changes neither mapLayerMode nor the stored value, so the page still reopens in normal
        // or satellite mode.
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        LocationDetail trackPoint = MapAuthManager.getInstance().getConfig().getLayer();
        LatLng latLng = null;
        if (trackPoint == null) {
            MapStatus mapStatus = mapView.getMap().getMapStatus();
            LatLngBounds bounds = mapStatus.bound;
            LatLng center = bounds.getCenter();
            latLng = center;
        } else {
            latLng = new LatLng(trackPoint.latitude, trackPoint.longitude);
        }
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
        buildingsEnabled = true;
        buildingIcon.setBackgroundResource(R.mipmap.li);
        buildingText.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        normalIcon.setBackgroundResource(R.mipmap.liiiiii9);
        normalText.setTextColor(Color.BLACK);
        satelliteIcon.setBackgroundResource(R.mipmap.llllli2);
        satelliteText.setTextColor(Color.BLACK);

        // Example: from a flat normal map the camera moves to latLng with overlook -60, then
        // buildings are switched on after the status update.
        mapStatusBuilder.target(latLng).overlook(-60);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build());
        mapView.getMap().setMapStatus(mapStatusUpdate);
        mapView.getMap().setBuildingsEnabled(buildingsEnabled);
    }

    /**
     * Lets the anonymous ad listener in initData call hideControls on the given fragment.
     */
    public static void hideControlsOf(MapLayerFragment mapLayerFragment) {
        // 调用非静态方法或访问非静态属性
        mapLayerFragment.hideControls();
    }

    @Override
    public void toggleTraffic() {
        // 路况开关
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.iiililll9);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iilliiii5);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void toggleStartMode() {
        // Shows mapPanel in place of the search and bottom panels and re-anchors anchorPanel below
        // another view before switching modes.
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);

        // 获取 anchorPanel 的布局参数
        RelativeLayout.LayoutParams anchorPanelParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        // The old BELOW anchor is removed before the new one is added.
        anchorPanelParams.removeRule(RelativeLayout.BELOW); // 移除原有的依赖
        anchorPanelParams.addRule(RelativeLayout.BELOW, R.id.lilllili85);
        // 模式切换
        selectedPoints.clear(); // 切换模式时清空现有点
        mapView.getMap().clear(); // 清空地图上的所有标记
        // From multi-point the page goes to two-point; from two-point or neither it goes to
        // multi-point, so a first tap from reset picks multi-point.
        if (multiPointMode) {
            multiPointMode = false;
            twoPointMode = true;
            startIcon.setBackgroundResource(R.mipmap.liililil9);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));

            endIcon.setBackgroundResource(R.mipmap.iiilil9);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            multiPointMode = true;
            twoPointMode = false;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));

            endIcon.setBackgroundResource(R.mipmap.llil3);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

            startIcon.setBackgroundResource(R.mipmap.liililil3);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // super.initViews runs first; every later method needs these fields set, so initViews must
        // come before initData and the click handlers.
        normalIcon = (ImageView) findView(R.id.liili2);
        buildingIcon = (ImageView) findView(R.id.iiiilil6);
        satelliteIcon = (ImageView) findView(R.id.liliiiiiiii);
        normalText = (TextView) findView(R.id.iiiillilil8l);
        buildingText = (TextView) findView(R.id.llil97);
        satelliteText = (TextView) findView(R.id.iiililiill40);
        optionsPanel = (ViewGroup) findView(R.id.lllllillli3);
        closeIcon = (ImageView) findView(R.id.iiiliiiili9);
    }

    @Override
    public void initData() {
        super.initData();
        // 0 highlights normal and any other value highlights satellite; only the option look is
        // set here, not the map type.
        if (mapLayerMode == 0) {
            normalIcon.setBackgroundResource(R.mipmap.liiiiii2);
            normalText.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteIcon.setBackgroundResource(R.mipmap.iiiiilllli7);
            satelliteText.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // The banner is placed in optionsPanel with a decoded message.
        DialogOptions dialogOptions = new DialogOptions()
                .setMessage(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .setContainer(optionsPanel);
        AdHelper.loadBannerAd(getActivity(), dialogOptions, new AdListener() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Both onError and onUpdated hide the panel, whatever isSuccess is; onLoaded only
                // calls the superclass and leaves it shown.
                MapLayerFragment.hideControlsOf(MapLayerFragment.this);
            }

            @Override
            public void onUpdated(boolean isSuccess, @NonNull @UiAnnotation QueueMessage venusAd) {
                super.onUpdated(isSuccess, venusAd);
                MapLayerFragment.hideControlsOf(MapLayerFragment.this);
            }

            @Override
            public void onLoaded(@NonNull @UiAnnotation QueueMessage venusAd) {
                super.onLoaded(venusAd);
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Each option click reaches its action through AdGate.clickWithAd; the last id is
        // closeIcon's, so tapping it calls hideControls.
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill45), () -> {
            switchToNormalMap();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiliiill), () -> {
            switchToBuildingMap();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill61), () -> {
            switchToSatelliteMap();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill5i), () -> {
            checkAndProceed();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiliiiili9), () -> {
            hideControls();
        });
    }

    @Override
    public void toggleEndMode() {
        // Same panel, anchor and clearing steps as toggleStartMode, but keyed on twoPointMode:
        // from two-point it goes to multi-point, from multi-point or neither to two-point.
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);

        // 获取 anchorPanel 的布局参数
        RelativeLayout.LayoutParams anchorPanelParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        anchorPanelParams.removeRule(RelativeLayout.BELOW); // 移除原有的依赖
        anchorPanelParams.addRule(RelativeLayout.BELOW, R.id.lilllili85);
        // 模式切换
        selectedPoints.clear(); // 切换模式时清空现有点
        mapView.getMap().clear(); // 清空地图上的所有标记
        if (twoPointMode) {
            twoPointMode = false;
            multiPointMode = true;
            endIcon.setBackgroundResource(R.mipmap.llil3);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));

            startIcon.setBackgroundResource(R.mipmap.liililil3);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            twoPointMode = true;
            multiPointMode = false;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));

            startIcon.setBackgroundResource(R.mipmap.liililil9);
            startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

            endIcon.setBackgroundResource(R.mipmap.iiilil9);
            endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resetMapState() {
        // 重置地图状态
        multiPointMode = false;
        twoPointMode = false;
        selectedPoints.clear(); // 清空现有点
        mapView.getMap().clear(); // 清空地图上的所有标记
        bottomPanel.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.VISIBLE);
        mapPanel.setVisibility(View.GONE);

        // 获取 anchorPanel 的布局参数
        RelativeLayout.LayoutParams anchorPanelParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        anchorPanelParams.removeRule(RelativeLayout.BELOW); // 移除原有的依赖
        anchorPanelParams.addRule(RelativeLayout.BELOW, R.id.iiiillilil91);

        // Start and end icons and labels go back to their default look.
        startIcon.setBackgroundResource(R.mipmap.liililil9);
        startLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        endIcon.setBackgroundResource(R.mipmap.llil3);
        endLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public int getLayoutId() {
        return R.layout.liliili;
    }
}
