package com.quararo.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MapAuthManager;
import app.text.FogDecoder;
import app.usercenter.ClickUtils;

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
import com.data.location.LocationInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obviza.map.ui.BaseActivity;
import com.core.search.adapter.SuggestionAdapter;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import refresh.RefreshLayout;

import annotation.UiAnnotation;

import listener.RefreshLoadMoreListener;

import you.yylxtour.xing.R;

public class PoiSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {


    private RecyclerView resultList;
    private SuggestionAdapter suggestionAdapter;
    private PoiSearch poiSearch;
    private SmartRefreshLayout refreshLayout;
    private String keyword;
    private LinearLayout emptyLayout;
    private TextView titleView;

    private void onSuggestionClick(View v, int position) {
        SuggestionResult.SuggestionInfo suggestionInfo = suggestionAdapter.getItem(position);

        MapAuthManager.getInstance().getLoader().showSuggestion(PoiSearchActivity.this, 0, suggestionInfo);

    }

    private void closePage() {
        finish();
    }

    private void searchNearby() {
        // Without a known location the search is centered on a fixed default point.
        if (MapAuthManager.getInstance().getConfig().getLocation() == null) {
            poiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(39.915446, 116.403869)).radius(searchRadius)
                    .keyword(keyword).pageNum(pageNum));
        } else {
            LocationInfo location = MapAuthManager.getInstance().getConfig().getLocation();
            poiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(location.latitude, location.longitude)).radius(searchRadius)
                    .keyword(keyword).pageNum(pageNum));
        }
    }

    private int pageNum = 0;
    private int searchRadius = 5000;

    @Override
    public int getLayoutId() {
        return R.layout.iii;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.iiililiill88);
        emptyLayout = findViewById(R.id.llliilill2l);
        resultList = findViewById(R.id.lilllili24);
        refreshLayout = findViewById(R.id.lilllili29);
        suggestionAdapter = new SuggestionAdapter(this, null);
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        resultList.setAdapter(suggestionAdapter);
    }

    @Override
    public void initData() {
        keyword = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titleView.setText(keyword);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        refreshLayout.䁚();
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), () -> closePage());
        refreshLayout.ጊ(new RefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull @UiAnnotation RefreshLayout refreshLayout) {
                pageNum = 0;
                searchNearby();
            }

            @Override
            public void onLoadMore(@NonNull @UiAnnotation RefreshLayout refreshLayout) {
                pageNum++;
                searchNearby();
            }
        });

        suggestionAdapter.setOnItemClickListener((v, pos) -> onSuggestionClick(v, pos));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        poiSearch.destroy();
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(result);
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            if (pageNum == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            } else {
                // 该页未取到，下次加载更多时重新请求这一页
                pageNum--;
            }
            refreshLayout.ڿ();
            refreshLayout.ᒹ();
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        for (PoiInfo info : result.getAllPoi()) {
            SuggestionResult.SuggestionInfo suggestionInfo = new SuggestionResult.SuggestionInfo();
            suggestionInfo.setAddress(info.address);
            suggestionInfo.setUid(info.uid);
            suggestionInfo.setCity(info.city);
            suggestionInfo.setPt(info.location);
            suggestionInfo.setKey(info.name);
            list.add(suggestionInfo);
        }
        suggestionAdapter.setData(list, pageNum == 0 ? true : false);
        refreshLayout.ڿ();
        refreshLayout.ᒹ();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(result);
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(result);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(result);
    }

}
