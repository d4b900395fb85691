package com.obviza.navi;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.fix.SuggestionAdapter;
import com.app.video.ApiResult;
import com.shared.bean.LocationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obviza.map.ui.BaseActivity;
import com.obviza.widget.petnotebook.SlidePanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.media.MapAuthManager;

import app.text.u1824;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import device.DeviceUtils;

import app.permission.PermissionHelper;

import you.yylxtour.xing.R;

public class NearbyPoiActivity extends BaseActivity implements OnGetPoiSearchResultListener {
    private MapView mapView;
    private TextView nameView;
    private TextView titleView;
    private TextView addressView;
    private SlidePanelLayout searchPanel;
    private ConstraintLayout detailLayout;
    private RecyclerView resultList;
    private SmartRefreshLayout refreshLayout;

    private BaiduMap baiduMap;
    private PoiSearch poiSearch;
    private SuggestionAdapter resultAdapter;

    private String keyword;
    private int normalIcon;
    private int selectedIcon;
    private int searchRadius;
    private int zoomLevel;

    private int pageNum = 0;
    private SuggestionResult.SuggestionInfo selectedInfo;
    private HashMap<SuggestionResult.SuggestionInfo, MarkerOptions> markerOptionsMap;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        poiSearch.destroy();
        MapAuthManager.getInstance().getConfig().detachLayer(mapView);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        String tag = u1824.ᠤ(new byte[]{},
                new byte[]{}) + JsonUtils.toJson(poiResult);
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            refreshLayout.ᒹ();
            return;
        }

        List<SuggestionResult.SuggestionInfo> results = new ArrayList<>();

        for (PoiInfo poiInfo : poiResult.getAllPoi()) {
            SuggestionResult.SuggestionInfo suggestionInfo = new SuggestionResult.SuggestionInfo();
            suggestionInfo.setAddress(poiInfo.address);
            suggestionInfo.setUid(poiInfo.uid);
            suggestionInfo.setCity(poiInfo.city);
            suggestionInfo.setPt(poiInfo.location);
            suggestionInfo.setKey(poiInfo.name);
            results.add(suggestionInfo);
            addMarker(suggestionInfo, normalIcon);
        }

        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        resultAdapter.updateData(results, false);
        refreshLayout.ᒹ();
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void initViews() {
        mapView = findViewById(R.id.liilliiii11);
        nameView = findViewById(R.id.iiiillilil76);
        titleView = findViewById(R.id.iiililiill88);
        addressView = findViewById(R.id.liililil5l);

        searchPanel = findViewById(R.id.llliilill44);
        detailLayout = findViewById(R.id.llliiilll0);
        resultList = findViewById(R.id.lilllili24);
        refreshLayout = findViewById(R.id.lilllili29);

        baiduMap = mapView.getMap();
        TextView stateView = findViewById(R.id.iiiillilil50);
        MapAuthManager.getInstance().requestApproval(mapView, message -> {
            ApiResult approvalResult = (ApiResult) message.obj;
            stateView.setText(JsonUtils.format(u1824.ᠤ(new byte[]{}, new byte[]{}),
                    approvalResult.code, approvalResult.message));
            return false;
        });

        resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        resultAdapter = new SuggestionAdapter(1);
        resultList.setAdapter(resultAdapter);
        refreshLayout.㾕(false);

        searchPanel.setRecyclerView(resultList);
        searchPanel.setExpanded(false);
    }

    @Override
    public void initData() {
        markerOptionsMap = new HashMap<>();
        this.keyword = getIntent().getStringExtra(u1824.ᠤ(new byte[]{}, new byte[]{}));
        titleView.setText(keyword);
        this.poiSearch = PoiSearch.newInstance();
        this.poiSearch.setOnGetPoiSearchResultListener(this);

        // Marker icons, search radius and zoom depend on the searched category
        if (keyword.equals(u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            normalIcon = R.mipmap.liilliiii2;
            selectedIcon = R.mipmap.liilliiii3;
            searchRadius = 3000;
            zoomLevel = 18;
        } else if (keyword.equals(u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            normalIcon = R.mipmap.iiiillil;
            selectedIcon = R.mipmap.lllii;
            searchRadius = 10000;
            zoomLevel = 15;
        } else if (keyword.equals(u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            normalIcon = R.mipmap.iiliilllii2;
            selectedIcon = R.mipmap.iiliilllii3;
            searchRadius = 10000;
            zoomLevel = 15;
        } else if (keyword.equals(u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            normalIcon = R.mipmap.iiliilllii9;
            selectedIcon = R.mipmap.iiliillliii;
            searchRadius = 3000;
            zoomLevel = 16;
        } else {
            normalIcon = R.mipmap.iilillil8;
            selectedIcon = R.mipmap.iilillili;
            searchRadius = 10000;
            zoomLevel = 14;
        }

        if (PermissionHelper.hasGroupFivePermissions(this)) {
            MapAuthManager.getInstance().getConfig().pause();
        } else {
            searchNearby();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.iiililliil;
    }

    @Override
    public void initListeners() {
        refreshLayout.ᇓ(this::onLoadMore);
        MapAuthManager.getInstance().getLocationData().observe(this, new Observer<LocationDetail>() {
            @Override
            public void onChanged(LocationDetail location) {
                MapAuthManager.getInstance().getLocationData().removeObserver(this);
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
                        location.latitude,
                        location.longitude
                )));
                MapAuthManager.getInstance().getConfig().attachLayer(mapView, location);
                NearbyPoiActivity.this.searchNearby();
            }
        });

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (selectedInfo != null) {
                    addMarker(selectedInfo, normalIcon);
                }
                selectedInfo = marker.getExtraInfo().getParcelable(u1824.ᠤ(new byte[]{}, new byte[]{}));
                addMarker(selectedInfo, selectedIcon);
                searchPanel.setVisibility(View.GONE);

                detailLayout.setVisibility(View.VISIBLE);

                nameView.setText(selectedInfo.key);
                addressView.setText(selectedInfo.address);

                return false;
            }
        });

        resultAdapter.setClickListener(new SuggestionAdapter.SuggestionClickListener() {
            @Override
            public void onSuggestionSelected(SuggestionResult.SuggestionInfo suggestionInfo) {
                selectedInfo = suggestionInfo;
                addMarker(selectedInfo, selectedIcon);
                searchPanel.setVisibility(View.GONE);

                detailLayout.setVisibility(View.VISIBLE);

                nameView.setText(selectedInfo.key);
                addressView.setText(selectedInfo.address);
            }
        });

        ClickUtils.setThrottledClickListener(findViewById(R.id.llil98), this::startNavigation);
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), this::toggleSearchPanel);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {
    }

    private void onLoadMore(DeviceUtils refreshLayout) {
        pageNum++;
        searchNearby();
    }

    private void toggleSearchPanel() {
        if (searchPanel.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            searchPanel.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            for (SuggestionResult.SuggestionInfo info : resultAdapter.suggestions) {
                addMarker(info, normalIcon);
            }
        }
    }

    private void searchNearby() {
        if (MapAuthManager.getInstance().getConfig().getLayer() == null) {
            u1824.ᠤ(new byte[]{}, new byte[]{});
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(39.915446, 116.403869))
                    .radius(searchRadius)
                    .keyword(keyword)
                    .pageNum(pageNum));
        } else {
            LocationDetail location = MapAuthManager.getInstance().getConfig().getLayer();
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(location.latitude, location.longitude))
                    .radius(searchRadius)
                    .keyword(keyword)
                    .pageNum(pageNum));
        }
    }

    private void startNavigation() {
        MapAuthManager.getInstance().getLoader().showSuggestion(this, 0, selectedInfo);
    }

    private void addMarker(SuggestionResult.SuggestionInfo info, int icon) {
        MarkerOptions markerOptions = markerOptionsMap.get(info);
        Bundle bundle = new Bundle();
        bundle.putParcelable(u1824.ᠤ(new byte[]{},
                new byte[]{}), info);
        if (markerOptions == null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(icon);
            markerOptions = new MarkerOptions()
                    .position(info.pt)
                    .icon(bitmap)
                    .draggable(false)
                    .perspective(false)
                    .extraInfo(bundle)
                    .flat(false)
                    .alpha(1.0f);
            markerOptionsMap.put(info, markerOptions);
            baiduMap.addOverlay(markerOptions);
        } else {
            baiduMap.clear();
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(icon);
            markerOptions = new MarkerOptions()
                    .position(info.pt)
                    .icon(bitmap)
                    .draggable(false)
                    .perspective(false)
                    .extraInfo(bundle)
                    .flat(false)
                    .alpha(1.0f);
            markerOptionsMap.put(info, markerOptions);

            for (MarkerOptions markerOptions2 : markerOptionsMap.values()) {
                baiduMap.addOverlay(markerOptions2);
            }
        }
    }
}
