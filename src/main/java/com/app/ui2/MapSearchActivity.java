package com.app.ui2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.fix.SuggestionAdapter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.obviza.widget.petnotebook.SlidePanelLayout;
import com.obviza.map.ui.BaseActivity;
import com.app.video.ApiResult;
import com.model.place.bean.SearchParam;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import you.yylxtour.xing.R;

/**
 * 地图搜索
 */
public class MapSearchActivity extends BaseActivity implements OnGetSuggestionResultListener {


    private MapView mapView;
    private RecyclerView recyclerView;
    private SlidePanelLayout panel;
    private SuggestionResult.SuggestionInfo selectedInfo;

    private SuggestionAdapter suggestionAdapter;
    private HashMap<SuggestionResult.SuggestionInfo, MarkerOptions> markerMap;
    private int markerIcon = R.mipmap.liililill;
    private SuggestionSearch suggestionSearch;
    private BaiduMap baiduMap;

    /**
     * 选中
     */
    private void selectSuggestion(SuggestionResult.SuggestionInfo suggestion) {
        MapAuthManager.getInstance().getLoader().showSuggestion(this, 0, suggestion);
    }

    private void addMarker(SuggestionResult.SuggestionInfo locationList, int resourceId) {
        MarkerOptions option = markerMap.get(locationList);
        Bundle extraInfo = new Bundle();
        extraInfo.putParcelable(FogDecoder.decode(new byte[]{}, new byte[]{}), locationList);
        if (option == null) {
            BitmapDescriptor pointFace = BitmapDescriptorFactory.fromResource(resourceId);
            MarkerOptions markerOptions = new MarkerOptions().position(locationList.pt)
                    .icon(pointFace)
                    .draggable(false)
                    .perspective(false)
                    .extraInfo(extraInfo)
                    .flat(false)
                    .alpha(1.f);
            markerMap.put(locationList, markerOptions);
            baiduMap.addOverlay(markerOptions);
        } else {
            baiduMap.clear();
            BitmapDescriptor pointFace = BitmapDescriptorFactory.fromResource(resourceId);
            MarkerOptions markerOptions = new MarkerOptions().position(locationList.pt)
                    .icon(pointFace)
                    .draggable(false)
                    .perspective(false)
                    .extraInfo(extraInfo)
                    .flat(false)
                    .alpha(1.f);
            markerMap.put(locationList, markerOptions);
            for (MarkerOptions market : markerMap.values()) {
                baiduMap.addOverlay(market);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        suggestionSearch.destroy();
        mapView.onDestroy();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        final List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
        if (allSuggestions != null && !allSuggestions.isEmpty()) {
            SuggestionResult.SuggestionInfo location = allSuggestions.get(0);
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(location.getPt(), 14));
            suggestionAdapter.setData(allSuggestions);
            for (SuggestionResult.SuggestionInfo suggestion : allSuggestions) {
                addMarker(suggestion, markerIcon);
            }
        }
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
        mapView = (MapView) findViewById(R.id.liilliiii11);
        recyclerView = (RecyclerView) findViewById(R.id.lilllili24);
        panel = (SlidePanelLayout) findViewById(R.id.llliilill44);
        baiduMap = mapView.getMap();

        TextView textView = (TextView) findViewById(R.id.iiiillilil50);
        MapAuthManager.getInstance().requestApproval(mapView, msg -> {
            ApiResult mapAuth = (ApiResult) msg.obj;
            String error = JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), mapAuth.code, mapAuth.message);
            textView.setText(error);
            return false;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        suggestionAdapter = new SuggestionAdapter(2);
        recyclerView.setAdapter(suggestionAdapter);
        panel.setRecyclerView(recyclerView);
        panel.setExpanded(false);
    }

    @Override
    public void initData() {
        markerMap = new HashMap<>();
        Serializable serializableExtra = getIntent().getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        SearchParam param = (SearchParam) serializableExtra;

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(param.city).keyword(param.keyword));

    }

    @Override
    public void initListeners() {

        suggestionAdapter.setClickListener(suggestion -> selectSuggestion(suggestion));
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), this::finish);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ilill;
    }

}
