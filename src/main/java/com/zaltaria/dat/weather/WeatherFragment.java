package com.zaltaria.dat.weather;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.app.entity.LocationInfo;
import com.app.video.ApiResult;
import com.ralnoren.izudiwu.BusStation;
import com.app.model.WeatherResponse;
import com.app.city.select.TransitLineAdapter;
import com.zaltafen.lemu.HttpRequest;
import com.travel.search.PoiSearchResultActivity;

import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.core2.ImageLoader;

import adconfig.Navigator;

import callback.ResultCallback;

import app.launcher.SessionHelper;

import app.core.AppPrefs;

import app.text2.BaiduBusSearcher;

import app.ads6.AdGate;

import you.yylxtour.xing.R;

public class WeatherFragment extends BaseTaskFragment implements ResultCallback {

    private TextView cityText, temperatureText, airTempText, clothesText, uvText, uvTipText;
    private ImageView weatherIcon;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    private TransitLineAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.iiilili;
    }

    @Override
    public void initViews() {
        cityText = (TextView) findView(R.id.iiiillilil58);
        temperatureText = (TextView) findView(R.id.iiililiill82);
        airTempText = (TextView) findView(R.id.illlill05);
        clothesText = (TextView) findView(R.id.liililil9i);
        uvText = (TextView) findView(R.id.iiililiilli9);
        uvTipText = (TextView) findView(R.id.iiililiill7i);
        weatherIcon = (ImageView) findView(R.id.iiliii2i);
        emptyLayout = (LinearLayout) findView(R.id.llliilill2l);
        recyclerView = (RecyclerView) findView(R.id.lilllili24);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new TransitLineAdapter(getActivity(), null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (MapAuthManager.getInstance().hasPermission(getActivity()))
            MapAuthManager.getInstance().getConfig().pause();
        else {
            LocationInfo info = new LocationInfo();
            info.setCity(FogDecoder.decode(new byte[]{}, new byte[]{}));
            info.setLatitude(39.929986);
            info.setLongitude(116.395645);
            info.setCityCode(FogDecoder.decode(new byte[]{}, new byte[]{}));
            AppPrefs.getInstance().saveConfig(info);
            updateCity(info);

            cityText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            loadWeather();
        }
    }

    @Override
    public void initListeners() {
        MapAuthManager.getInstance().getLocationResult().observe(getViewLifecycleOwner(), new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo locationInfo) {
                cityText.setText(locationInfo.getCity());

                updateCity(locationInfo);
                loadWeather();

                MapAuthManager.getInstance().getLocationResult().removeObserver(this);
            }
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.liililil43), () -> {
            openLocationPicker();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiillilil78), () -> {
            openHumidityDetail();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiillilil79), () -> {
            openAqiDetail();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiillilil77), () -> {
            openWindDetail();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiillilil7i), () -> {
            openWeatherDetail();
        });
    }

    private void openLocationPicker() {
        Navigator.getInstance().openPageForResult(getActivity());

    }

    private void loadWeather() {

        LocationInfo config = AppPrefs.getInstance().getConfig();

        HttpRequest.get(SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .param(FogDecoder.decode(new byte[]{}, new byte[]{}), config.getCity())
                .param(FogDecoder.decode(new byte[]{}, new byte[]{}), config.getLatitude())
                .param(FogDecoder.decode(new byte[]{}, new byte[]{}), config.getLongitude())
                .execute(new HttpRequest.JsonCallback<WeatherResponse>(WeatherResponse.class) {
                    @Override
                    public void onSuccess(WeatherResponse response) {
                        super.onSuccess(response);
                        temperatureText.setText(response.result.temperature + "");
                        String tempRange = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}),
                                response.result.weather,
                                response.result.day_air_temperature,
                                response.result.night_air_temperature);
                        airTempText.setText(tempRange);
                        if (response.result.weather.contains("")) {
                            ImageLoader.loadImageResource(weatherIcon, R.mipmap.iiliilii5);
                        } else if (response.result.weather.contains("")) {
                            ImageLoader.loadImageResource(weatherIcon, R.mipmap.iil6);
                        } else if (response.result.weather.contains("")) {
                            ImageLoader.loadImageResource(weatherIcon, R.mipmap.iil1);
                        } else if (response.result.weather.contains(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                            ImageLoader.loadImageResource(weatherIcon, R.mipmap.iil0);
                        } else if (response.result.weather.contains("")) {
                            ImageLoader.loadImageResource(weatherIcon, R.mipmap.iil2);
                        } else if (response.result.weather.contains("")) {
                            ImageLoader.loadImageResource(weatherIcon, R.mipmap.iil3);
                        } else if (response.result.weather.contains("")) {
                            ImageLoader.loadImageResource(weatherIcon, R.mipmap.iil4);
                        } else {
                            ImageLoader.loadImageResource(weatherIcon, R.mipmap.iiliilii5);
                        }
                        clothesText.setText(response.result.index.clothes.title);
                        uvText.setText(response.result.index.uv.title);
                        uvTipText.setText(response.result.index.uv.title);
                    }
                });
    }

    private void openHumidityDetail() {
        Intent intent = new Intent(getActivity(), PoiSearchResultActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(intent);
    }

    private void openAqiDetail() {
        Intent intent = new Intent(getActivity(), PoiSearchResultActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(intent);
    }

    private void openWindDetail() {
        Intent intent = new Intent(getActivity(), PoiSearchResultActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(intent);
    }

    private void openWeatherDetail() {
        Intent intent = new Intent(getActivity(), PoiSearchResultActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(intent);
    }

    /**
     * 切换地区
     */
    public void updateCity(LocationInfo locationInfo) {
        if (locationInfo != null && !locationInfo.isInValid()) {
            if (adapter != null) {
                adapter.collapseAll();
            }

            String tag = FogDecoder.decode(new byte[]{}, new byte[]{});
            String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + locationInfo;

            BaiduBusSearcher.getInstance().searchNearbyStops(locationInfo, this);
        }
    }

    /**
     * 显示空提示
     */
    private void showEmpty(boolean empty) {
        if (empty) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceiveEvent(ApiResult event) {
        super.onReceiveEvent(event);
        if (TextUtils.equals(event.code, FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            LocationInfo locationInfo = (LocationInfo)event.message;
            if (locationInfo == null) {
                MapAuthManager.getInstance().getConfig().pause();
            } else {
                AppPrefs.getInstance().saveConfig(locationInfo);
                cityText.setText(locationInfo.getCity());
                updateCity(locationInfo);
                loadWeather();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaiduBusSearcher.getInstance().destroyNearbyBus();
    }

    @Override
    public void onStationsLoaded(List<BusStation> result) {
        if (result != null && !result.isEmpty()) {
            showEmpty(false);
            adapter.setData(result, true);
        } else {
            showEmpty(true);
        }
    }
}
