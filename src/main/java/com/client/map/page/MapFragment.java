package com.client.map.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 地图
 */
public class MapFragment extends BaseMapPage {
    private TextView first_selected;
    private TextView second_selected;
    private LinearLayout first_layout;
    private LinearLayout second_layout;

    private TextView normal_map_type_tv;
    private TextView map_type_3d_tv;
    private TextView map_type_satellite_tv;

    public static Fragment newInstance(int mapLayerMode) {
        Bundle fragmentArgs = new Bundle();
        final Fragment fragment = new MapFragment();
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
        fragment.setArguments(fragmentArgs);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.liliil1;
    }

    @Override
    public void initViews() {
        first_selected = (TextView) findView(R.id.iiililiill97);
        second_selected = (TextView) findView(R.id.iiiillilil60);
        first_layout = (LinearLayout) findView(R.id.llliilill40);
        second_layout = (LinearLayout) findView(R.id.llliilill78);
        normal_map_type_tv = (TextView) findView(R.id.iiiillilil8l);
        map_type_3d_tv = (TextView) findView(R.id.llil97);
        map_type_satellite_tv = (TextView) findView(R.id.iiililiill40);

        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void createMapView() {
        super.createMapView();
        if (mapLayerMode == 0){
            //更换图标
            normal_map_type_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiiiii5, 0, 0);
            //更换字体颜色
            normal_map_type_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

            //更换图标
            map_type_satellite_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli5, 0, 0);
            //更换字体颜色
            map_type_satellite_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }else {
            //更换图标
            normal_map_type_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illilllli0, 0, 0);
            //更换字体颜色
            normal_map_type_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

            //更换图标
            map_type_satellite_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iiiiillllii, 0, 0);
            //更换字体颜色
            map_type_satellite_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        AdGate.clickWithAd(getActivity(), first_selected, () -> showFirstPanel());

        AdGate.clickWithAd(getActivity(), second_selected, () -> relocate());

        AdGate.clickWithAd(getActivity(), findView(R.id.liililil9l), () -> clearSelection());

        AdGate.clickWithAd(getActivity(), findView(R.id.iiililiill35), () -> resetView());

        AdGate.clickWithAd(getActivity(), findView(R.id.iiililiillll), () -> onEmptyClick());

        AdGate.clickWithAd(getActivity(), findView(R.id.liililil30), () -> searchCategoryThree());

        //普通地图
        AdGate.clickWithAd(getActivity(), normal_map_type_tv, () -> onNormalTabClick());

        //三维地图
        AdGate.clickWithAd(getActivity(), map_type_3d_tv, () -> on3dTabClick());

        //卫星地图
        AdGate.clickWithAd(getActivity(), map_type_satellite_tv, () -> onSatelliteTabClick());


    }

    /**
     * 显示第二排选项布局
     */
    private void showFirstPanel() {
        first_selected.setTextColor(Color.WHITE);
        first_selected.setBackgroundResource(R.drawable.lillliiii0);
        second_selected.setTextColor(Color.BLACK);
        second_selected.setBackground(null);
        first_layout.setVisibility(View.GONE);
        second_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示第一排选项布局
     */
    private void relocate() {
        first_selected.setTextColor(Color.BLACK);
        first_selected.setBackground(null);
        second_selected.setTextColor(Color.WHITE);
        second_selected.setBackgroundResource(R.drawable.lillliiii0);
        first_layout.setVisibility(View.VISIBLE);
        second_layout.setVisibility(View.GONE);
    }

    @Override
    public void toggleLayer() {
        switch (mapLayerMode) {
            case 0:
                mapLayerMode = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                //更换图标
                normal_map_type_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illilllli0, 0, 0);
                //更换字体颜色
                normal_map_type_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

                //更换图标
                map_type_satellite_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iiiiillllii, 0, 0);
                //更换字体颜色
                map_type_satellite_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                ToastUtils.showCenterToast(MainApplication.instance,FogDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT);
                break;
            case 1:
                mapLayerMode = 0;
                //更换图标
                normal_map_type_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiiiii5, 0, 0);
                //更换字体颜色
                normal_map_type_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

                //更换图标
                map_type_satellite_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli5, 0, 0);
                //更换字体颜色
                map_type_satellite_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtils.showCenterToast(MainApplication.instance,FogDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT);
                break;
        }
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    @Override
    public void toggleTraffic() {
        if (mapView.getMap().isTrafficEnabled()) {
            //更换图标
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iiilillli, 0, 0);
            //更换字体颜色
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            //更换图标
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iilliiii6, 0, 0);
            //更换字体颜色
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    private void onEmptyClick() {
        selectSuggestion(2, null);
    }

    private void clearSelection() {
        selectSuggestion(0, null);
    }

    private void searchCategoryThree() {
        selectSuggestion(3, null);
    }

    private void resetView() {
        selectSuggestion(1, null);
    }
    /**
     * 普通地图
     */
    private void onNormalTabClick() {
        this.set3dEnabled(false);
        toggleLayer();
    }
    /**
     * 3d地图
     */
    private void on3dTabClick() {

        //更换图标
        normal_map_type_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illilllli0, 0, 0);
        //更换字体颜色
        normal_map_type_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        //更换图标
        map_type_satellite_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llllli5, 0, 0);
        //更换字体颜色
        map_type_satellite_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

        boolean isEnable = true;
        this.set3dEnabled(isEnable);
    }
    /**
     * 卫星地图
     */
    private void onSatelliteTabClick() {
        boolean isEnable = false;
        this.set3dEnabled(isEnable);
        toggleLayer();
    }



    /**
     *
     * @param enabled 是否开启3D建筑物
     */
    private void set3dEnabled(boolean enabled) {

        final LocationDetail homePoint = MapAuthManager.getInstance().getConfig().getLayer();
        LatLng latLng;
        if (homePoint == null) {
            latLng = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            latLng = new LatLng(homePoint.latitude, homePoint.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        if (enabled) {
            mapLayerMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            //更换图标
            map_type_3d_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llliili, 0, 0);
            map_type_3d_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

            builder = builder
                    .target(latLng)//地图目标中心点
                    .overlook(-60);//地图俯视角度
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);

        } else {

            builder = builder
                    .target(latLng)//地图目标中心点
                    .overlook(0);//地图俯视角度
            //更换图标
            map_type_3d_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lillililii, 0, 0);
            map_type_3d_tv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        mapView.getMap().setBuildingsEnabled(enabled);
    }
}
