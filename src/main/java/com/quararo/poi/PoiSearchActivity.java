package com.quararo.poi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.common.fix.SuggestionInfoAdapter;
import com.model.location.GeoPoint;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obviza.map.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.device.DeviceUtils;

import app.callback.AdCallbackInterface;

import app.annotation.UiAnnotation;

import you.yylxtour.xing.R;

/**
 * POI搜索结果页
 */
public class PoiSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    private RecyclerView resultList;
    private SmartRefreshLayout refreshLayout;
    private SuggestionInfoAdapter adapter;
    private LinearLayout emptyView;
    private TextView keywordText;

    private PoiSearch poiSearch;
    private String keyword;
    private int radius;
    private int pageNum = 0;

    @Override
    public int getLayoutId() {
        return R.layout.llliiilill;
    }

    @Override
    public void initViews() {
        resultList = findViewById(R.id.lilllili24);
        refreshLayout = findViewById(R.id.lilllili29);
        keywordText = findViewById(R.id.iiililiill88);
        emptyView = findViewById(R.id.llliilill2l);
        adapter = new SuggestionInfoAdapter(3);
        resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        resultList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        keyword = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        radius = getIntent().getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 10000);
        keywordText.setText(keyword);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        searchNearby();
    }

    private void searchNearby() {
        if (MapAuthManager.getInstance().getConfig().getLocation() == null) {
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(39.915446, 116.403869))
                    .radius(radius)
                    .keyword(keyword)
                    .pageNum(pageNum));
        } else {
            GeoPoint loc = MapAuthManager.getInstance().getConfig().getLocation();
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(loc.latitude, loc.longitude))
                    .radius(radius)
                    .keyword(keyword)
                    .pageNum(pageNum));
        }
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), this::finish);

        refreshLayout.ጊ(new AdCallbackInterface() {
            @Override
            public void onRefresh(@NonNull @UiAnnotation DeviceUtils layout) {
                pageNum = 0;
                searchNearby();
            }

            @Override
            public void onLoadMore(@NonNull @UiAnnotation DeviceUtils layout) {
                pageNum++;
                searchNearby();
            }
        });

        adapter.setClickListener(item -> openSuggestion(item));
    }

    private void openSuggestion(SuggestionResult.SuggestionInfo info) {
        MapAuthManager.getInstance().getLoader().showSuggestion(this, 0, info);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        String mod = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(poiResult);
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR
                || poiResult.getAllPoi().isEmpty()) {
            if (pageNum == 0) {
                emptyView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            } else {
                // 该页未取到，下次加载更多时重新请求这一页
                pageNum--;
            }
            refreshLayout.ڿ();
            refreshLayout.ᒹ();
            return;
        }

        emptyView.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        List<SuggestionResult.SuggestionInfo> infoList = new ArrayList<>();
        for (PoiInfo info : poiResult.getAllPoi()) {
            SuggestionResult.SuggestionInfo item = new SuggestionResult.SuggestionInfo();
            item.setAddress(info.address);
            item.setUid(info.uid);
            item.setCity(info.city);
            item.setPt(info.location);
            item.setKey(info.name);
            infoList.add(item);
        }
        adapter.updateData(infoList, false);
        refreshLayout.ڿ();
        refreshLayout.ᒹ();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }
}
