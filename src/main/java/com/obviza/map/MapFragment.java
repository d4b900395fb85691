package com.obviza.map;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.app.entity.LocationInfo;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;

import java.util.Date;
import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import ads.nativead.DateUtils2;

import app.ads6.AdGate;

import share.ShareHelper;

import you.yylxtour.xing.R;

/**
 * 地图页：天气、图层与路况切换
 */
public class MapFragment extends BaseMapPage implements OnGetWeatherResultListener {
    private TextView normalMapTv;
    private TextView temperatureTv;
    private TextView satelliteTv;
    private WeatherSearch weatherSearch;
    private ImageView weatherIconIv;
    private RelativeLayout weatherRl;


    @Override
    public void onGetWeatherResultListener(WeatherResult result) {
        WeatherSearchRealTime weatherSearchRealTime = result.getRealTimeWeather();
        if (weatherSearchRealTime == null) {
            return;
        }
        temperatureTv.setText(weatherSearchRealTime.getTemperature() + "");
        List<WeatherSearchForecasts> futureWeatherList = result.getForecasts();
        if (futureWeatherList != null && !futureWeatherList.isEmpty()) {
            String message = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), DateUtils2.formatDate(new Date(System.currentTimeMillis()), FogDecoder.decode(new byte[]{}, new byte[]{})), weatherSearchRealTime.getPhenomenon(), futureWeatherList.get(0).getLowestTemp(), futureWeatherList.get(0).getHighestTemp());
            temperatureTv.setText(message);
        }
        if (weatherSearchRealTime.getPhenomenon().contains("")) {
            weatherIconIv.setBackgroundResource(R.mipmap.iiliilii5);
        } else if (weatherSearchRealTime.getPhenomenon().contains("")) {
            weatherIconIv.setBackgroundResource(R.mipmap.iil6);
        } else if (weatherSearchRealTime.getPhenomenon().contains("")) {
            weatherIconIv.setBackgroundResource(R.mipmap.iil1);
        } else if (weatherSearchRealTime.getPhenomenon().contains(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            weatherIconIv.setBackgroundResource(R.mipmap.iil0);
        } else if (weatherSearchRealTime.getPhenomenon().contains("")) {
            weatherIconIv.setBackgroundResource(R.mipmap.iil2);
        } else if (weatherSearchRealTime.getPhenomenon().contains("")) {
            weatherIconIv.setBackgroundResource(R.mipmap.iil3);
        } else if (weatherSearchRealTime.getPhenomenon().contains("")) {
            weatherIconIv.setBackgroundResource(R.mipmap.iil4);
        } else {
            weatherIconIv.setBackgroundResource(R.mipmap.iiliilii5);
        }
    }

    private void requestWeather(String cityId) {
        if (weatherSearch == null) {
            weatherSearch = WeatherSearch.newInstance();
        }
        String defaultAdcode = FogDecoder.decode(new byte[]{}, new byte[]{});
        WeatherSearchOption weatherSearchOption = new WeatherSearchOption().weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL).districtID(TextUtils.isEmpty(cityId) ? defaultAdcode : cityId);
        weatherSearch.setWeatherSearchResultListener(this);
        weatherSearch.request(weatherSearchOption);
    }

    // 切换交通图
    @Override
    public void toggleTraffic() {
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.illll1);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iiililll7);
            mapView.getMap().setTrafficEnabled(true);
        }
    }


    // 按当前图层更新普通图、卫星图按钮样式，并保存图层模式
    @Override
    public void toggleLayer() {
        if (mapLayerMode == 0) {
            normalMapTv.setBackgroundResource(R.drawable.iiiii4);
            normalMapTv.setTextColor(Color.WHITE);
            satelliteTv.setBackgroundResource(0);
            satelliteTv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteTv.setBackgroundResource(R.drawable.iiiii4);
            satelliteTv.setTextColor(Color.WHITE);
            normalMapTv.setBackgroundResource(0);
            normalMapTv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    /**
     * 保存图层模式并创建地图页
     *
     * @return Fragment
     */
    public static Fragment newInstance(int mapLayerMode) {

        Bundle bundle = new Bundle();
        Fragment fragment = new MapFragment();
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.iilillil9;
    }

    @Override
    public void initViews() {
        normalMapTv = (TextView) findView(R.id.iiiillilil8l);
        temperatureTv = (TextView) findView(R.id.illlill05);
        satelliteTv = (TextView) findView(R.id.iiililiill40);
        weatherIconIv = (ImageView) findView(R.id.iiliii30);
        weatherRl = (RelativeLayout) findView(R.id.lilllili92);
        super.initViews();
    }


    @Override
    public void initData() {
        super.initData();

        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getConfig().pause();
        } else {
            requestWeather(null);
        }
        weatherSearch = WeatherSearch.newInstance();
    }

    @Override
    public void createMapView() {
        super.createMapView();
        if (mapLayerMode == 0) {
            normalMapTv.setBackgroundResource(R.drawable.iiiii4);
            normalMapTv.setTextColor(Color.WHITE);
            satelliteTv.setBackgroundResource(0);
            satelliteTv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteTv.setBackgroundResource(R.drawable.iiiii4);
            satelliteTv.setTextColor(Color.WHITE);
            normalMapTv.setBackgroundResource(0);
            normalMapTv.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }


    @Override
    public void initListeners() {
        super.initListeners();
        MapAuthManager.getInstance().getLocationResult().observe(getActivity(), locationInfo -> onAdcodeChanged(locationInfo));
        AdGate.bindAdClick(getActivity(), normalMapTv, () -> relocate());
        AdGate.bindAdClick(getActivity(), satelliteTv, () -> clearSelection());
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill29), () -> resetView());
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill58), () -> onEmptyClick());
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill1i), () -> onFourthTabClick());
        AdGate.clickWithAd(getActivity(), findView(R.id.llliilill6l), () -> ShareHelper.getInstance().share(FogDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private void resetView() {
        selectSuggestion(0, null);
    }

    private void relocate() {
        mapLayerMode = 0;
        mapView.getMap().setMapType(1);
        toggleLayer();
    }

    private void onEmptyClick() {
        selectSuggestion(1, null);
    }

    private void clearSelection() {
        mapLayerMode = 1;
        mapView.getMap().setMapType(2);
        toggleLayer();
    }

    private void onFourthTabClick() {
        selectSuggestion(3, null);
    }

    private void onAdcodeChanged(LocationInfo locationInfo) {
        requestWeather(MapAuthManager.getInstance().getConfig().getLayer().adcode);
    }
}
