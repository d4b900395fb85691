package com.obviza.scenic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.baidu.mapapi.utils.DistanceUtil;
import com.app.scenery.WeatherForecastAdapter;
import com.app.travel.bean.ScenicData;
import com.shared.bean.LocationDetail;
import com.tencent.mmkv.MMKV;
import com.obviza.juneb.petnotebook.ExpandableLayout;
import com.obviza.map.ui.BaseActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import you.yylxtour.xing.R;

public class ScenicDetailActivity extends BaseActivity implements OnGetWeatherResultListener, OnGetSuggestionResultListener {

    private ExpandableLayout scrollLayout;
    private TextView            nameText;
    private TextView            temperatureText, rangeText, weatherText;
    private TextView            distanceText;
    private RecyclerView        recyclerView;
    private WeatherSearch        weatherSearch;
    private WeatherForecastAdapter     forecastAdapter;
    private TextView            ticketText;
    private TextView            scenicSpotText;
    private MapView             mapView;

    private BaiduMap            baiduMap;
    private ScenicData.DataBean scenic;
    private SuggestionResult.SuggestionInfo selectedSuggestion;
    private SuggestionSearch    suggestionSearch;
    private ImageView            favoriteIcon;
    private RelativeLayout      bottomBar;
    private HashMap<SuggestionResult.SuggestionInfo, MarkerOptions> markerMap;
    private TextView            describeText;

    private int markerIcon = R.mipmap.liililill;


    @Override
    public void initViews() {
        scrollLayout   = findViewById(R.id.llliilill44);
        NestedScrollView scrollView = findViewById(com.kwad.sdk.R.id.scrollView);
        nameText       = findViewById(R.id.iiililiill88);
        describeText = findViewById(R.id.liililil95);
        distanceText   = findViewById(R.id.liililil02);
        temperatureText = findViewById(R.id.illlill04);
        rangeText       = findViewById(R.id.liililil91);
        weatherText     = findViewById(R.id.iiililiill6i);
        ticketText      = findViewById(R.id.iiililiill84);
        scenicSpotText  = findViewById(R.id.iiililiill49);
        recyclerView    = findViewById(R.id.lilllili24);
        bottomBar       = findViewById(R.id.lilllili75);
        favoriteIcon    = findViewById(R.id.liililliii9);
        mapView         = findViewById(R.id.liilliiii11);
        baiduMap        = mapView.getMap();
        forecastAdapter = new WeatherForecastAdapter(this, null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(forecastAdapter);
        scrollLayout.setScrollView(scrollView);
        scrollLayout.setExpanded(false);
    }

    @Override
    public void initData() {
        markerMap = new HashMap<>();
        weatherSearch     = WeatherSearch      .newInstance();
        suggestionSearch = SuggestionSearch.newInstance();
        weatherSearch.setWeatherSearchResultListener(this);
        suggestionSearch.setOnGetSuggestionResultListener(this);
        scenic = (ScenicData.DataBean) getIntent().getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        nameText.setText(scenic.name);
        describeText.setText(scenic.describe);
        ticketText.setText(scenic.ticketInformation);
        scenicSpotText.setText(scenic.scenicSpot);
        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .city(scenic.city)
                .keyword(scenic.keyword));

        Set<String> favoriteList = MMKV.defaultMMKV().decodeStringSet(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (favoriteList == null || favoriteList.isEmpty()){
            favoriteList = new HashSet<>();
        }
        if (favoriteList.contains(scenic.keyword)){
            favoriteIcon.setBackgroundResource(R.mipmap.illillllli);
        }else {
            favoriteIcon.setBackgroundResource(R.mipmap.iiiiilili0);
        }
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9),this::finish);
        ClickUtils.setThrottledClickListener(findViewById(R.id.llliilill5i),this::navigate);
        favoriteIcon.setOnClickListener(this::toggleFavorite);
        scrollLayout.setFullListener(expanded -> setBottomBarVisible(expanded));
    }

    @Override
    public int getLayoutId() {
        return R.layout.lli;
    }

    /**
     * 切换景点收藏状态，用 MMKV 持久化
     */
    private void toggleFavorite(View v) {
        Set<String>  favoriteList = MMKV.defaultMMKV().decodeStringSet(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (favoriteList == null || favoriteList.isEmpty()){
            favoriteList = new HashSet<>();
        }

        if (favoriteList.contains(scenic.keyword)){
            favoriteList.remove(scenic.keyword);
            favoriteIcon.setBackgroundResource(R.mipmap.illlli);
        }else {
            favoriteList.add(scenic.keyword);
            favoriteIcon.setBackgroundResource(R.mipmap.lllll);
        }
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), favoriteList);

    }

    /**
     * 把选中的搜索结果交给加载器请求
     */
    private void navigate() {
        MapAuthManager.getInstance().getLoader().showSuggestion(this,0,selectedSuggestion);
    }

    private void addMarker(SuggestionResult.SuggestionInfo info, int icon) {
        MarkerOptions option = markerMap.get(info);
        Bundle extra = new Bundle();
        extra.putParcelable(FogDecoder.decode(new byte[]{}, new byte[]{}), info);
        if (option == null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(icon);
            MarkerOptions options = new MarkerOptions()
                    .position(info.pt)
                    .icon(bitmap)
                    .draggable(false)// 设置是否可拖动
                    .perspective(false)
                    .extraInfo(extra)
                    .flat(false)
                    .alpha(1f);
            markerMap.put(info, options);
            baiduMap.addOverlay(options);
        } else {
            baiduMap.clear();
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(icon);
            MarkerOptions options = new MarkerOptions()
                    .position(info.pt)
                    .icon(bitmap)
                    .draggable(false)// 设置是否可拖动
                    .perspective(false)
                    .extraInfo(extra)
                    .flat(false)
                    .alpha(1f);
            markerMap.put(info, options);
            for (MarkerOptions option1 : markerMap.values()) {
                baiduMap.addOverlay(option1);
            }
        }
    }

    private void setBottomBarVisible(boolean expanded){
        bottomBar.setVisibility(expanded ? View.GONE : View.VISIBLE);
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
    public void onDestroy() {
        super.onDestroy();
        suggestionSearch.destroy();
        mapView.onDestroy();
    }


    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
        if (allSuggestions == null || allSuggestions.isEmpty()){
            return;
        }
        SuggestionResult.SuggestionInfo info   = allSuggestions.get(0);
        this.selectedSuggestion = info;
        double distance;
        if (MapAuthManager.getInstance().hasPermission(this)){
            LocationDetail location = MapAuthManager.getInstance()
                    .getConfig().getLayer();
            LatLng from = new LatLng(location.latitude, location.longitude);
            distance = DistanceUtil.getDistance(from, info.pt);
        }else {
            LatLng from = new LatLng( 39.9075,116.3914);
            distance = DistanceUtil.getDistance(from, info.pt);
        }
        int d = (int) distance;
        distanceText.setText(scenic.address + FogDecoder.decode(new byte[]{}, new byte[]{}) + d / 1000 + FogDecoder.decode(new byte[]{}, new byte[]{}));

        WeatherSearchOption weatherSearchOption = new WeatherSearchOption()
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .districtID(""+info.getAdCode());
        weatherSearch.request(weatherSearchOption);

        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(info.getPt(),14));

        for (SuggestionResult.SuggestionInfo allSuggestion : allSuggestions) {
            if (allSuggestion.getPt() != null){
                addMarker(allSuggestion, markerIcon);
            }
        }
    }

    @Override
    public void onGetWeatherResultListener(WeatherResult weatherResult) {
        WeatherSearchRealTime realTimeWeather = weatherResult.getRealTimeWeather();
        if (realTimeWeather ==null){
            return;
        }
        temperatureText.setText(realTimeWeather.getTemperature() + "");
        List<WeatherSearchForecasts> forecasts = weatherResult.getForecasts();
        String s = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), forecasts.get(0).getLowestTemp(), forecasts.get(0).getHighestTemp());
        rangeText.setText(s);
        weatherText.setText(realTimeWeather.getPhenomenon());

        forecastAdapter.setData(forecasts,true);

    }
}
