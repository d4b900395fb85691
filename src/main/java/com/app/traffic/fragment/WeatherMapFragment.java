package com.app.traffic.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.os.HandlerCompat;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.base.common.ui.BaseTaskFragment;
import com.app.entity.LocationInfo;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;

import java.util.Date;
import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import ads.nativead.DateUtils2;

import app.ads6.AdGate;

import you.yylxtour.xing.R;

public class WeatherMapFragment extends BaseMapPage implements OnGetWeatherResultListener {

    private TextView normalMapLabel;
    private TextView satelliteMapLabel;

    private TextView zoomInLabel;
    private TextView zoomOutLabel;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private float zoomLevel;

    private TextView temperatureText;
    private ImageView weatherIcon;


    private WeatherSearch weatherSearch;
    private RelativeLayout weatherPanel;

    public static Fragment newInstance(int logoResId) {
        Bundle bundle = new Bundle();
        Fragment fragment = new WeatherMapFragment();
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), logoResId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews() {
        normalMapLabel = (TextView) findView(R.id.iiiillilil8l);
        temperatureText = (TextView) findView(R.id.illlill05);
        satelliteMapLabel = (TextView) findView(R.id.iiililiill40);

        zoomInButton = (ImageView) findView(R.id.iiiilil9);
        zoomInLabel = (TextView) findView(R.id.llil9i);
        zoomOutButton = (ImageView) findView(R.id.iiliii15);
        zoomOutLabel = (TextView) findView(R.id.iiililiill78);

        weatherIcon = (ImageView) findView(R.id.iiliii30);
        weatherPanel = (RelativeLayout) findView(R.id.lilllili92);
        super.initViews();

    }

    @Override
    public void initData() {
        super.initData();
       if(MapAuthManager.getInstance().hasPermission(getActivity()))
       {
           MapAuthManager.getInstance().getConfig().pause();
       }
       else {
           searchWeather(null);
       }
        weatherSearch = WeatherSearch.newInstance();
    }

    @Override
    public void createMapView() {
        super.createMapView();
        if (mapLayerMode == 0)
        {
            normalMapLabel.setBackgroundResource(R.drawable.iiiii0);
            normalMapLabel.setTextColor(Color.WHITE);
            satelliteMapLabel.setBackgroundResource(0);
            satelliteMapLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        else
        {
            satelliteMapLabel.setBackgroundResource(R.drawable.iiiii0);
            satelliteMapLabel.setTextColor(Color.WHITE);
            normalMapLabel.setBackgroundResource(0);
            normalMapLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));

        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
       MapAuthManager.getInstance().getLocationResult().observe(getActivity(), this::onLocationChanged);

        AdGate.bindAdClick(getActivity(),normalMapLabel,()->{
            relocate();
        });

        AdGate.bindAdClick(getActivity(),satelliteMapLabel,()->{
            clearSelection();
        });

        AdGate.bindAdClick(getActivity(),findView(R.id.llliilill04),()->{
            onEmptyClick();
        });

        AdGate.bindAdClick(getActivity(),findView(R.id.llliilill6i),()->{
            zoomOut();
        });

        AdGate.clickWithAd(getActivity(), findView(R.id.liililliii0), () -> {
            openHome();
        });
    }

    /**
     * 地图缩小
     */
    private void zoomOut() {
        zoomOutButton.setBackgroundResource(R.mipmap.lllllilllli);
        zoomOutLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel--;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
        HandlerCompat.postDelayed(BaseTaskFragment.mainHandler, this::restoreZoomOut, this, 300);
    }

    private void openHome()
    {
        selectSuggestion( 0,null);
    }

    private void onLocationChanged(LocationInfo location) {
        searchWeather(MapAuthManager.getInstance().getConfig().getLayer().adcode);
    }

    private void clearSelection() {
        mapLayerMode = 1;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        toggleLayer();

    }

    private void onEmptyClick() {
        zoomInButton.setBackgroundResource(R.mipmap.lilillil);
        zoomInLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel++;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
        HandlerCompat.postDelayed(BaseTaskFragment.mainHandler, this::resetView, this, 300);
    }

    private void relocate() {
        mapLayerMode = 0;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        toggleLayer();
    }
    private void restoreZoomOut() {
        zoomOutButton.setBackgroundResource(R.mipmap.lillililii0);
        zoomOutLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private void resetView() {
        zoomInButton.setBackgroundResource(R.mipmap.ilill);
        zoomInLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private void searchWeather(String adcode)
    {
        if(weatherSearch == null)
        {
            weatherSearch = WeatherSearch.newInstance();
        }
        String defaultAdc = FogDecoder.decode(new byte[]{}, new byte[]{});
        WeatherSearchOption option = new WeatherSearchOption()
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .districtID(TextUtils.isEmpty(adcode)?defaultAdc:adcode);
        weatherSearch.setWeatherSearchResultListener(this);
        weatherSearch.request(option);
    }

    @Override
    public void onGetWeatherResultListener(WeatherResult result) {
        WeatherSearchRealTime realtimeWeather = result.getRealTimeWeather();
        if (realtimeWeather == null) {
            return;
        }
        temperatureText.setText(String.valueOf(realtimeWeather.getTemperature())+"");
        List<WeatherSearchForecasts> forecasts = result.getForecasts();
        String allWeather = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}),DateUtils2.formatDate(new Date(System.currentTimeMillis()),FogDecoder.decode(new byte[]{}, new byte[]{})), realtimeWeather.getPhenomenon(), forecasts.get(0).getLowestTemp(), forecasts.get(0).getHighestTemp());
        temperatureText.setText(allWeather);

        if (realtimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii5);
        } else if (realtimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil6);
        } else if (realtimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil1);
        } else if (realtimeWeather.getPhenomenon().contains(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            weatherIcon.setBackgroundResource(R.mipmap.iil0);
        } else if (realtimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil2);
        } else if (realtimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil3);
        }else if (realtimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil4);
        } else {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii5);
        }
    }

    @Override
    public void toggleTraffic() {
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.iilii9);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iiililll5);
            trafficLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }
    @Override
    public void toggleLayer() {
        if (mapLayerMode == 0) {
            normalMapLabel.setBackgroundResource(R.drawable.iiiii0);
            normalMapLabel.setTextColor(Color.WHITE);
            satelliteMapLabel.setBackgroundResource(0);
            satelliteMapLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteMapLabel.setBackgroundResource(R.drawable.iiiii0);
            satelliteMapLabel.setTextColor(Color.WHITE);
            normalMapLabel.setBackgroundResource(0);
            normalMapLabel.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), mapLayerMode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.iilillil6;
    }
}
