package com.app.feature;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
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
import com.base.common.ui.BaseTaskFragment;
import com.shared.bean.LocationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.app.poi.adapter.SuggestionAdapter;

import java.util.ArrayList;
import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import json.JsonUtils;

import device.DeviceUtils;

import callback.AdCallbackInterface;

import you.yylxtour.xing.R;

import app.ads6.AdGate;

import app.permission.PermissionHelper;

import app.annotation.UiAnnotation;

public class PoiSearchFragment extends BaseTaskFragment implements OnGetPoiSearchResultListener {

    private LinearLayout emptyView;
    private RecyclerView resultList;
    private SmartRefreshLayout refreshLayout;
    private TextView distanceTab;
    private TextView nameTab;
    private ImageView distanceIndicator;
    private ImageView nameIndicator;
    private TextView cityText;

    private PoiSearch poiSearch;
    private int pageIndex = 0;
    private String keyword = FogDecoder.decode(new byte[]{}, new byte[]{});
    private int radius = 5000;
    private SuggestionAdapter resultAdapter;

    private void onNameTabClicked() {
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> selectNameTab());
    }

    private void selectDistanceTab() {
        keyword = FogDecoder.decode(new byte[]{}, new byte[]{});
        distanceTab.setTypeface(Typeface.DEFAULT_BOLD);
        distanceIndicator.setVisibility(View.VISIBLE);
        nameTab.setTypeface(Typeface.DEFAULT);
        nameIndicator.setVisibility(View.GONE);
        refreshLayout.䁚();
    }

    private void confirmItemClick(int p) {
        AdGate.showAdThen(getActivity(), () -> openSuggestion(p));
    }

    @Override
    public int getLayoutId() {
        return R.layout.iiilil6;
    }

    private void openSuggestion(int p) {
        SuggestionResult.SuggestionInfo info = resultAdapter.getItem(p);
        MapAuthManager.getInstance().getLoader().showSuggestion(getActivity(), 0, info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        poiSearch.destroy();
    }

    private void checkLocationPermission() {
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> {});
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        String a = FogDecoder.decode(new byte[]{}, new byte[]{});
        String b = FogDecoder.decode(new byte[]{}, new byte[]{});
        String c = b + JsonUtils.toJson(poiDetailResult);
    }

    private void onItemClick(View view, int p) {
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> confirmItemClick(p));
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        String a = FogDecoder.decode(new byte[]{}, new byte[]{});
        String b = FogDecoder.decode(new byte[]{}, new byte[]{});
        String c = b + JsonUtils.toJson(poiIndoorResult);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        String a = FogDecoder.decode(new byte[]{}, new byte[]{});
        String b = FogDecoder.decode(new byte[]{}, new byte[]{});
        String c = b + JsonUtils.toJson(poiResult);
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            List<SuggestionResult.SuggestionInfo> items = new ArrayList<>();
            for (PoiInfo p : poiResult.getAllPoi()) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.setAddress(p.address);
                info.setUid(p.uid);
                info.setCity(p.city);
                info.setPt(p.location);
                info.setKey(p.name);
                items.add(info);
            }
            resultAdapter.setData(items, pageIndex == 0);
            refreshLayout.ڿ();
            refreshLayout.ᒹ();
        } else {
            if (pageIndex == 0) {
                emptyView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            } else {
                // 该页未取到，下次加载更多时重新请求这一页
                pageIndex--;
            }
            refreshLayout.ڿ();
            refreshLayout.ᒹ();
        }
    }

    @Override
    public void initViews() {
        // 初始化UI列表适配器
        resultAdapter = new SuggestionAdapter(getActivity(), null);
        resultList = (RecyclerView) findView(R.id.lilllili24);
        refreshLayout = (SmartRefreshLayout) findView(R.id.lilllili29);
        distanceTab = (TextView) findView(R.id.iiililiill8i);
        nameTab = (TextView) findView(R.id.iiililiill8l);
        distanceIndicator = (ImageView) findView(R.id.iiliii00);
        nameIndicator = (ImageView) findView(R.id.iiliii01);
        cityText = (TextView) findView(R.id.iiiillilil58);
        emptyView = (LinearLayout) findView(R.id.llliilill2l);

        resultList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        resultList.setAdapter(resultAdapter);
    }

    @Override
    public void initData() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        if (PermissionHelper.hasGroupFivePermissions(getActivity())) {
            // 重新获取当前位置
            MapAuthManager.getInstance().getConfig().pause();
        } else {
            // 设置默认城市名称并刷新列表
            cityText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            refreshLayout.䁚();
        }
    }

    @Override
    public void initListeners() {
        // 设置刷新事件监听器
        // 页面刷新 -> 重置页码为0
        // 加载更多 -> 页码+1
        // 最终调用 poiSearch 进行地址检索
        refreshLayout.ጊ(new AdCallbackInterface() {
            @Override
            public void onLoadMore(@NonNull @UiAnnotation DeviceUtils refreshlayout) {
                pageIndex += 1;
                searchNearbyPois();
            }

            @Override
            public void onRefresh(@NonNull @UiAnnotation DeviceUtils refreshlayout) {
                pageIndex = 0;
                searchNearbyPois();
            }
        });

        // 定位当前城市成功之后，更新视图并执行一次刷新
        MapAuthManager.getInstance().getLocationData().observe(getViewLifecycleOwner(), new Observer<LocationDetail>() {
            @Override
            public void onChanged(LocationDetail info) {
                MapAuthManager.getInstance().getLocationData().removeObserver(this);
                cityText.setText(info.city);
                refreshLayout.䁚();
            }
        });
        // 监听城市点击事件，先确认权限，再触发其他操作
        AdGate.clickWithAd(getActivity(), cityText, () -> checkLocationPermission());
        // 监听距离栏目点击事件
        AdGate.clickWithAd(getActivity(), distanceTab, () -> onDistanceTabClicked());
        // 监听名称栏目点击事件
        AdGate.clickWithAd(getActivity(), nameTab, () -> onNameTabClicked());

        // 监听列表item点击事件，先确认权限，在进行其他操作
        resultAdapter.setOnItemClickListener((v, p) -> onItemClick(v, p));
    }

    private void onDistanceTabClicked() {
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> selectDistanceTab());
    }

    private void selectNameTab() {
        keyword = FogDecoder.decode(new byte[]{}, new byte[]{});
        distanceTab.setTypeface(Typeface.DEFAULT);
        distanceIndicator.setVisibility(View.GONE);
        nameTab.setTypeface(Typeface.DEFAULT_BOLD);
        nameIndicator.setVisibility(View.VISIBLE);
        refreshLayout.䁚();
    }

    private void searchNearbyPois() {
        if (MapAuthManager.getInstance().getConfig().getLayer() == null) {
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(39.915446, 116.403869))
                    .radius(radius)
                    .keyword(keyword)
                    .pageNum(pageIndex));
        } else {
            LocationDetail info = MapAuthManager.getInstance().getConfig().getLayer();
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(info.latitude, info.longitude))
                    .radius(radius)
                    .keyword(keyword)
                    .pageNum(pageIndex));
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {
        String a = FogDecoder.decode(new byte[]{}, new byte[]{});
        String b = FogDecoder.decode(new byte[]{}, new byte[]{});
        String c = b + JsonUtils.toJson(poiDetailResult);
    }
}
