package com.app.ui;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.base.common.ui.BaseTaskFragment;
import com.shared.bean.LocationDetail;
import com.data.model.QuoteRecord;
import com.data.quote.QuotesData;
import com.tencent.mmkv.MMKV;
import com.zaltaria.ui.main.WeatherForecastAdapter;

import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import ads.nativead.DateUtils2;

import json.JsonUtils;

import app.util6.AssetUtils;

import you.yylxtour.xing.R;

import app.permission.PermissionHelper;

import app.common.ThreadUtils;

public class WeatherFragment extends BaseTaskFragment implements OnGetWeatherResultListener {
    private static String TAG = WeatherFragment.class.getSimpleName();
    private WeatherSearch weatherSearch;
    private TextView cityView;
    private TextView temperatureView;
    private TextView summaryView;
    private RecyclerView recyclerView;
    private WeatherForecastAdapter forecastAdapter;
    private NestedScrollView scrollView;
    private TextView quoteView;
    private TextView authorView;
    private long lastRequestTime = 0;

    private void requestWeather(String s) {
        String cityId = TextUtils.isEmpty(s) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : s;
        WeatherSearchOption weatherSearchOption = new WeatherSearchOption().weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL).districtID(cityId);
        weatherSearch.setWeatherSearchResultListener(this);
        weatherSearch.request(weatherSearchOption);
    }

    private void onLocationChanged(LocationDetail locationInfo) {
        LocationDetail info = MapAuthManager.getInstance().getConfig().getLayer();
        cityView.setText(info.city);
        if (lastRequestTime == 0) {
            if (info.adcode != null) {
                lastRequestTime = System.currentTimeMillis();
            }
            requestWeather(info.adcode);
        } else {
            // Allow a new weather request once 15 minutes have passed
            if (System.currentTimeMillis() - lastRequestTime > 900000) {
                lastRequestTime = 0;
            }
        }
    }

    private void showQuote(List<QuotesData.QuotesBean> quotesBeans) {
        if (quotesBeans == null || quotesBeans.isEmpty()) {
            return;
        }
        String encryptJson = MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(encryptJson)) {
            QuotesData.QuotesBean bean = quotesBeans.get(0);
            authorView.setText(bean.author);
            quoteView.setText(bean.text);
            QuoteRecord record = new QuoteRecord(DateUtils2.getToday(), 0);
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(record));
        } else {
            QuoteRecord record = JsonUtils.fromJson(encryptJson, QuoteRecord.class);
            if (record == null) return;
            if (TextUtils.equals(record.date, DateUtils2.getToday())) {
                QuotesData.QuotesBean bean = quotesBeans.get(record.position);
                authorView.setText(bean.author);
                quoteView.setText(bean.text);
            } else {
                // A new day: advance to the next quote, wrapping around at the end
                if (record.position == quotesBeans.size() - 1) {
                    record.position = 0;
                } else {
                    record.position++;
                }
                record.date = DateUtils2.getToday();
                QuotesData.QuotesBean bean = quotesBeans.get(record.position);
                authorView.setText(bean.author);
                quoteView.setText(bean.text);

                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(record));

            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        weatherSearch.destroy();
    }

    @Override
    public void onGetWeatherResultListener(WeatherResult weatherResult) {
        String JsonString = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(weatherResult);
        WeatherSearchRealTime weatherReal = weatherResult.getRealTimeWeather();
        if (weatherReal == null) {
            return;
        }
        temperatureView.setText(weatherReal.getTemperature() + "");
        List<WeatherSearchForecasts> forecastsList = weatherResult.getForecasts();
        String weatherText = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), weatherReal.getPhenomenon(), forecastsList.get(0).getHighestTemp(), forecastsList.get(0).getLowestTemp());
        summaryView.setText(weatherText);

        if (weatherReal.getPhenomenon().contains("")) {
            scrollView.setBackgroundResource(R.mipmap.iiliilii1);
        } else if (weatherReal.getPhenomenon().contains(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            scrollView.setBackgroundResource(R.mipmap.iiliilii2);
        } else if (weatherReal.getPhenomenon().contains("")) {
            scrollView.setBackgroundResource(R.mipmap.iiliilii4);
        } else if (weatherReal.getPhenomenon().contains("")) {
            scrollView.setBackgroundResource(R.mipmap.iiliilii4);
        } else {
            scrollView.setBackgroundResource(R.mipmap.iiliilii1);
        }
        forecastAdapter.setForecasts(forecastsList);
    }


    @Override
    public int getLayoutId() {
        return R.layout.liililili;
    }

    @Override
    public void initViews() {
        cityView = (TextView) findView(R.id.iiiillilil58);
        temperatureView = (TextView) findView(R.id.iiililiill82);
        summaryView = (TextView) findView(R.id.illlill05);
        quoteView = (TextView) findView(R.id.iiililiill60);
        authorView = (TextView) findView(R.id.iiililiill61);
        scrollView = (NestedScrollView) findView(com.kwad.sdk.R.id.scrollView);
        recyclerView = (RecyclerView) findView(R.id.lilllili24);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        forecastAdapter = new WeatherForecastAdapter();
        recyclerView.setAdapter(forecastAdapter);
    }

    @Override
    public void initData() {
        weatherSearch = WeatherSearch.newInstance();
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getConfig().pause();
        } else {
            String[] PERMISSIONS = {};
            requestWeather("");
            PermissionHelper.launchPermissionActivity(getActivity(), PERMISSIONS, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), (permissions, grantResults) -> {
                if (grantResults[0] != -1) {
                    MapAuthManager.getInstance().getConfig().pause();
                }
            });
        }
        ThreadUtils.runAsync(() -> JsonUtils.fromJson(AssetUtils.readAssetText(FogDecoder.decode(new byte[]{}, new byte[]{})), QuotesData.class).quotes, quotesBeans -> showQuote(quotesBeans));
    }

    @Override
    public void initListeners() {
        MapAuthManager.getInstance().getLocationData().observe(getViewLifecycleOwner(), this::onLocationChanged);
    }


}
