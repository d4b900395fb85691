package com.travel.search;

import android.content.Intent;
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
import com.app.entity.LocationInfo;
import com.app.city.select.TransitRouteActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.app.poi.adapter.TypedSuggestionAdapter;
import com.obviza.map.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.AppPrefs;
import app.text.FogDecoder;
import app.usercenter.ClickUtils;
import json.JsonUtils;
import app.annotation.UiAnnotation;
import callback.AdCallbackInterface;
import device.DeviceUtils;

import you.yylxtour.xing.R;

/**
 * 功能：搜索结果页（POI 周边检索列表）。
 */
public class PoiSearchResultActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    // 顶部展示的关键字
    private TextView titleText;

    // 空状态布局
    private LinearLayout emptyLayout;

    // 结果列表
    private RecyclerView resultList;

    // 刷新布局
    private SmartRefreshLayout refreshLayout;

    private TypedSuggestionAdapter adapter;

    // 地图 POI 检索对象
    private PoiSearch poiSearch;

    // 当前页码
    private int pageNum = 0;

    // 检索半径（米）
    private int radius = 5000;

    // 关键字
    private String keyword;

    // 点击某条结果，进入路线规划页
    private void onItemClick(View view, int position) {

        SuggestionResult.SuggestionInfo item = adapter.getItem(position);

        SuggestionResult.SuggestionInfo startSuggestionInfo = new SuggestionResult.SuggestionInfo();

        LocationInfo location = AppPrefs.getInstance().getConfig();
        if (location == null) {
            startSuggestionInfo.setPt(new LatLng(39.915446, 116.403869));
        } else {
            startSuggestionInfo.setCity(location.getCity());
            startSuggestionInfo.setPt(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        Intent intent = new Intent(this, TransitRouteActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), startSuggestionInfo);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), item);
        startActivity(intent);
    }

    // 关闭页面
    private void closePage() {
        finish();

    }

    // 发起 POI 检索，无定位时使用默认坐标
    private void requestPoiSearch() {
        LocationInfo location = AppPrefs.getInstance().getConfig();
        if (location == null) {
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(39.915446, 116.403869))
                    .radius(radius)
                    .keyword(keyword)
                    .pageNum(pageNum));
        } else {
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(location.getLatitude(), location.getLongitude()))
                    .radius(radius)
                    .keyword(keyword)
                    .pageNum(pageNum));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        poiSearch.destroy();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        FogDecoder.decode(new byte[]{}, new byte[]{});

        String debug = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(poiResult);

        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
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

        // 搜索所得到的Poi信息
        List<PoiInfo> data = poiResult.getAllPoi();

        emptyLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        for (PoiInfo item : data) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.setAddress(item.address);
            info.setUid(item.uid);
            info.setCity(item.city);
            info.setPt(item.location);
            info.setKey(item.name);
            list.add(info);
        }
        adapter.setData(list, pageNum == 0);
        refreshLayout.ڿ();
        refreshLayout.ᒹ();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        FogDecoder.decode(new byte[]{}, new byte[]{});

        String debug = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(poiDetailResult);

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        FogDecoder.decode(new byte[]{}, new byte[]{});

        String debug = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(poiDetailSearchResult);

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        FogDecoder.decode(new byte[]{}, new byte[]{});

        String debug = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(poiIndoorResult);

    }

    @Override
    public void initViews() {
        keyword = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));

        titleText = findViewById(R.id.iiililiill88);
        emptyLayout = findViewById(R.id.llliilill2l);
        resultList = findViewById(R.id.lilllili24);
        refreshLayout = findViewById(R.id.lilllili29);

        adapter = new TypedSuggestionAdapter(this, null, keyword);
        resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        resultList.setAdapter(adapter);

        titleText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), this::closePage);

        refreshLayout.ጊ(new AdCallbackInterface() {
            @Override
            public void onLoadMore(@UiAnnotation @NonNull DeviceUtils refreshLayout) {
                pageNum++;
                requestPoiSearch();
            }

            @Override
            public void onRefresh(@UiAnnotation @NonNull DeviceUtils refreshLayout) {
                pageNum = 0;
                requestPoiSearch();
            }
        });
        adapter.setOnItemClickListener((view, position) -> {
            // 处理Item逻辑
            onItemClick(view, position);
        });
    }

    @Override
    public void initData() {
        titleText.setText(keyword);

        poiSearch = PoiSearch.newInstance();
        // 设置 Poi 检索监听者，检索结果会回调此监听者接口
        poiSearch.setOnGetPoiSearchResultListener(this);
        refreshLayout.䁚();
    }

    @Override
    public int getLayoutId() {
        return R.layout.llii;
    }
}
