/*
 * Drives a map screen built on BaseMapPage, whose shared fields it reads and changes: mapView, the
 * panels, the icons, selectedPoints, the two mode flags and mapLayerMode. initViews binds the
 * layer buttons, initData marks the current layer and loads a banner ad into bottomPanel2, and
 * initListeners wires five controls through AdGate.clickWithAd. The layer methods switch between
 * the normal map, the satellite map and a tilted normal map with 3D buildings, keeping button
 * icons and label colours in step; the two flat layers also persist mapLayerMode in default MMKV
 * storage. toggleStartMode, toggleEndMode and resetMapState move the page between its search
 * layout and its point-selection layout, and flip between two-point and multi-point selection.
 */
package com.zaltafen.nedubugaho.uvopec;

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

import ads.AdListener;
import app.ads6.AdGate;
import app.media.MapAuthManager;
import app.text.FogDecoder;
import app.ui3.ToastUtils;
import adconfig.DialogOptions;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.base.queue.QueueMessage;
import com.shared.bean.LocationDetail;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;
import com.client.app.MainApplication;
import com.app.ad.helper.AdHelper;

import app.annotation.UiAnnotation;

import you.yylxtour.xing.R;

public class MapFragment extends BaseMapPage {

    /**
     * True only while the 3D view set by relocate is on. The normal and satellite setters check it
     * to undo the tilt and the building layer before switching.
     */
    private boolean buildingsEnabled = false;
    private ViewGroup bottomPanel2;
    private ImageView normalMapButton;
    private ImageView satelliteMapButton;

    private TextView normalMapText;
    private TextView threeDText;
    private TextView satelliteMapText;

    private ImageView threeDButton;
    private ImageView collapseButton;

    /**
     * 隐藏底部面板2
     */
    private void collapseBottomBar() {
        // Runs from the banner's error and update callbacks and from the collapse button. Adding
        // ALIGN_PARENT_BOTTOM to bottomPanel moves it down into the space left by the hidden
        // bottomPanel2.
        bottomPanel2.setVisibility(View.GONE);
        collapseButton.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) bottomPanel.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    /**
     * The layer index is not put in the arguments bundle, which stays empty. It is written to
     * default MMKV instead, so it lives in storage shared across the process rather than with this
     * fragment.
     */
    public static Fragment newInstance(int layerIdx) {
        Bundle args = new Bundle();
        MapFragment fragment = new MapFragment();
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(FogDecoder.decode(new byte[]{}, new byte[]{}), layerIdx);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 两点选择
     */
    @Override
    public void toggleStartMode() {
        // Switches to the selection layout: the search and bottom panels are hidden, the map panel
        // is shown, and the anchor panel is moved below lilllili85. removeRule first drops the
        // BELOW target that resetMapState set.
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.lilllili85);
        // Earlier points and overlays are cleared, so nothing chosen in the previous mode carries
        // over.
        selectedPoints.clear();
        mapView.getMap().clear();
        // From multi-point this goes to two-point. From two-point, or from no mode after
        // resetMapState, it goes to multi-point, which is the reverse of toggleEndMode, since that
        // method picks two-point when no mode is set.
        if (multiPointMode) {
            multiPointMode = false;
            twoPointMode = true;
            startIcon.setBackgroundResource(R.mipmap.iiiillilil3);
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            endIcon.setBackgroundResource(R.mipmap.llil1);
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            multiPointMode = true;
            twoPointMode = false;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            endIcon.setBackgroundResource(R.mipmap.llil8);
            startIcon.setBackgroundResource(R.mipmap.liililil7);
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initViews(){
        super.initViews();

        normalMapButton = (ImageView) findView(R.id.liili2);
        threeDButton = (ImageView) findView(R.id.iiiilil6);
        satelliteMapButton = (ImageView) findView(R.id.liliiiiiiii);
        normalMapText = (TextView) findView(R.id.iiiillilil8l);
        threeDText = (TextView) findView(R.id.llil97);
        satelliteMapText = (TextView) findView(R.id.iiililiill40);
        // bottomPanel2 is the container the banner ad loads into in initData.
        bottomPanel2 = (ViewGroup) findView(R.id.lllllillli3);
        collapseButton = (ImageView) findView(R.id.iiiliiiili9);
    }

    @Override
    public int getLayoutId() {
        return R.layout.iiilil2;
    }

    /**
     * 切换路况图层
     */
    @Override
    public void toggleTraffic() {
        // The current state is read back from the map, so no separate flag is kept. Each call
        // flips the state and sets the matching icon.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.iilii5);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iiililll1);
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Mode 0 highlights the normal-map button. Any other value highlights the satellite
        // button.
        if (mapLayerMode == 0) {
            normalMapButton.setBackgroundResource(R.mipmap.liiiiii2);
            normalMapText.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteMapButton.setBackgroundResource(R.mipmap.iiiiilllli7);
            satelliteMapText.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // The banner goes into bottomPanel2. On a load error, or when the ad reports an update,
        // the panel is collapsed; onFinished only calls the base listener.
        DialogOptions options = new DialogOptions()
                .setMessage(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .setContainer(bottomPanel2);
        AdHelper.loadBannerAd(getActivity(), options, new AdListener(){
            @Override
            public void onError(int i, String msg) {
                super.onError(i, msg);
                collapseBottomBar();
            }
            @Override
            public void onUpdated(boolean b, @NonNull @UiAnnotation QueueMessage ad) {
                super.onUpdated(b, ad);
                collapseBottomBar();
            }
            @Override
            public void onFinished(@NonNull @UiAnnotation QueueMessage ad) {
                super.onFinished(ad);
            }
        });
    }

    @Override
    public void initListeners(){
        super.initListeners();

        // Each control runs its action through AdGate.clickWithAd with the host activity.
        // llliilill45 selects the normal map, iiliiill the 3D view, llliilill61 the satellite map
        // and llliilill5i checkAndProceed, while iiiliiiili9, the collapseButton, collapses the
        // bottom bar.
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill45), () -> setNormalMap());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiliiill), () -> relocate());
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill61), () -> clearSelection());
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill5i), () -> this.checkAndProceed());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiliiiili9), () -> collapseBottomBar());
    }

    /**
     * 系统默认地图
     */
    private void setNormalMap() {
        // Mode 0 is saved to MMKV, so the chosen layer outlives this fragment. clearSelection
        // writes 1 the same way.
        mapLayerMode = 0;  // 标准图
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);

        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);

        // The camera center is the configured layer location when one exists, and otherwise the
        // center of the map's current bounds.
        LocationDetail loc = MapAuthManager.getInstance().getConfig().getLayer();

        LatLng center;
        if (loc == null) {
            center = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            center = new LatLng(loc.latitude, loc.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        // Applies only when leaving the 3D view: the tilt is reset to overlook 0 at that center
        // and buildings are turned off. Otherwise the builder goes unused and the camera stays
        // where it is.
        if (buildingsEnabled) {
            buildingsEnabled = false;
            builder.target(center).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
            threeDButton.setBackgroundResource(R.mipmap.illilliiil);
            threeDText.setTextColor(Color.BLACK);
            mapView.getMap().setBuildingsEnabled(buildingsEnabled);
        }

        // The normal button gets its highlighted icon and accent colour, and the satellite button
        // gets its plain icon and black text.
        normalMapButton.setBackgroundResource(R.mipmap.liiiiii3);
        normalMapText.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

        satelliteMapButton.setBackgroundResource(R.mipmap.llllli3);
        satelliteMapText.setTextColor(Color.BLACK);
    }

    /**
     * 卫星地图
     */
    private void clearSelection() {
        // Sets the satellite layer, mode 1. It mirrors setNormalMap with the roles of the two
        // buttons swapped.
        mapLayerMode = 1;  // 卫星图
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        ToastUtils.showCenterToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);

        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);

        LocationDetail loc = MapAuthManager.getInstance().getConfig().getLayer();

        LatLng center;
        if (loc == null) {
            center = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            center = new LatLng(loc.latitude, loc.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        // The same 3D undo as in setNormalMap, so the satellite view is shown flat and without
        // buildings.
        if (buildingsEnabled) {
            buildingsEnabled = false;
            builder.target(center).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
            threeDButton.setBackgroundResource(R.mipmap.iili);
            threeDText.setTextColor(Color.BLACK);
            mapView.getMap().setBuildingsEnabled(buildingsEnabled);
        }

        normalMapButton.setBackgroundResource(R.mipmap.liiiiiii);
        normalMapText.setTextColor(Color.BLACK);

        satelliteMapButton.setBackgroundResource(R.mipmap.iiiiilllli8);
        satelliteMapText.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 3d地图
     */
    private void relocate() {

        // Turns on the 3D view over the normal map type. mapLayerMode is neither changed nor
        // saved, so the stored layer stays whatever the flat setters last wrote.
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);

        LocationDetail loc = MapAuthManager.getInstance().getConfig().getLayer();

        LatLng center;
        if (loc == null) {
            center = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            center = new LatLng(loc.latitude, loc.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        // Set here, so a later normal or satellite selection knows to undo the tilt.
        buildingsEnabled = true;

        threeDButton.setBackgroundResource(R.mipmap.ili);
        threeDText.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

        normalMapButton.setBackgroundResource(R.mipmap.liiiiiii);
        normalMapText.setTextColor(Color.BLACK);

        satelliteMapButton.setBackgroundResource(R.mipmap.llllli3);
        satelliteMapText.setTextColor(Color.BLACK);

        // Despite its name, this value is passed to overlook. It tilts the camera around center to
        // -60 and does not change the zoom.
        float defaultZoom = -60f;

        builder.target(center).overlook(defaultZoom);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        mapView.getMap().setMapStatus(mapStatusUpdate);
        mapView.getMap().setBuildingsEnabled(buildingsEnabled);
    }

    /**
     * 当前定位点和终点选择
     */
    @Override
    public void toggleEndMode() {

        // The same layout switch and clearing as in toggleStartMode.
        searchPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        mapPanel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.lilllili85);

        selectedPoints.clear();
        mapView.getMap().clear();

        // From two-point this goes to multi-point. From multi-point, or from no mode, it goes to
        // two-point, so from the reset state this entry starts two-point selection while
        // toggleStartMode starts multi-point.
        if (twoPointMode) {
            twoPointMode = false;
            multiPointMode = true;
            endIcon.setBackgroundResource(R.mipmap.llil8);
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startIcon.setBackgroundResource(R.mipmap.liililil7);
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            twoPointMode = true;
            multiPointMode = false;
            titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startIcon.setBackgroundResource(R.mipmap.iiiillilil3);
            endIcon.setBackgroundResource(R.mipmap.llil1);
            ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置地图状态
     */
    @Override
    public void resetMapState() {
        // Returns to the search layout: both modes are turned off, points and overlays are
        // cleared, the panels are restored, the anchor panel is placed below iiiillilil91 again,
        // and the default start and end icons come back.
        multiPointMode = false;
        twoPointMode = false;
        selectedPoints.clear();
        mapView.getMap().clear();
        bottomPanel.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.VISIBLE);
        mapPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorPanel.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.iiiillilil91);
        startIcon.setBackgroundResource(R.mipmap.iiiillilil3);
        endIcon.setBackgroundResource(R.mipmap.llil8);
    }
}
