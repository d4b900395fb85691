/*
 * Map page fragment that shows today's date and weather from the Baidu map weather search, plus
 * several buttons that open other pages. initData writes the date and, when MapAuthManager reports
 * no permission, requests weather for a default district. The observed location result later
 * requests weather for the configured layer's adcode. Results arrive in
 * onGetWeatherResultListener, which fills the temperature text and picks the icon. Every button
 * click is registered through AdGate.clickWithAd, and most handlers request a permission group
 * before navigating.
 */
package com.app.ui3;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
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

import adconfig.Navigator;
import adconfig.ResultListener;

import app.ads6.AdGate;

import app.permission.PermissionHelper;

import you.yylxtour.xing.R;

public class WeatherFragment extends BaseMapPage implements OnGetWeatherResultListener {
    private TextView temperatureView;
    private TextView dateView;
    private ImageView weatherIcon;

    /**
     * Creates the search lazily, uses a decoded default district ID when adcode is null or empty,
     * and asks for all data types; the listener is set again on each call so results reach this
     * fragment.
     */
    private void requestWeather(String adcode) {
        if (weatherSearch == null) {
            weatherSearch = WeatherSearch.newInstance();
        }
        String code = FogDecoder.decode(new byte[] {},
                new byte[] {});
        WeatherSearchOption option = new WeatherSearchOption()
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .districtID(TextUtils.isEmpty(adcode) ? code : adcode);
        weatherSearch.setWeatherSearchResultListener(this);
        weatherSearch.request(option);
    }

    /**
     * Reused by requestWeather once non-null; initData assigns a new instance after any request it
     * makes.
     */
    private WeatherSearch weatherSearch;

    /**
     * 请求权限并打开页面
     */
    private void requestPermissionAndOpenPage() {
        // The page opens in the callback whatever the grant results are, because the ints are not
        // checked.
        PermissionHelper.requestGroupFivePermissions(getActivity(), new ResultListener() {
            @Override
            public void onResult(String[] permission, int[] ints) {
                Navigator.getInstance().openTextPage(WeatherFragment.this.getActivity(), FogDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        });
    }

    private void onCityChanged(LocationInfo location) {
        // 定位变化时，请求天气数据
        requestWeather(MapAuthManager.getInstance().getConfig().getLayer().adcode);
    }

    private void relocate() {
        selectSuggestion(0, null);
    }

    private void clearSelection() {
        PermissionHelper.requestGroupFivePermissions(getActivity(), new ResultListener() {
            @Override
            public void onResult(String[] strings, int[] ints) {
                Navigator.getInstance().openThirdPage(WeatherFragment.this.getActivity());
            }
        });
    }

    private void onEmptyClick() {
        PermissionHelper.requestGroupFivePermissions(getActivity(), new ResultListener() {
            @Override
            public void onResult(String[] strings, int[] ints) {
                Navigator.getInstance().openTextPage(WeatherFragment.this.getActivity(), FogDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        });
    }

    /**
     * The index is written to the default MMKV store under a decoded key, not to the arguments
     * bundle, which stays empty. Every instance therefore shares one stored value, and the latest
     * call wins.
     */
    public static Fragment newInstance(int index) {
        Bundle args = new Bundle();
        Fragment fragment = new WeatherFragment();
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[] {},
                new byte[] {}),
                index);
        fragment.setArguments(args);
        return fragment;
    }

    private void resetView() {
        PermissionHelper.requestGroupFivePermissions(getActivity(), new ResultListener() {
            @Override
            public void onResult(String[] strings, int[] ints) {
                Navigator.getInstance().openTextPage(WeatherFragment.this.getActivity(), FogDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        });
    }

    private void requestPermissionAndOpenFeedback() {
        PermissionHelper.requestGroupFivePermissions(getActivity(), new ResultListener() {
            @Override
            public void onResult(String[] strings, int[] ints) {
                Navigator.getInstance().openTextPage(WeatherFragment.this.getActivity(), FogDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        });
    }

    @Override
    public void onGetWeatherResultListener(WeatherResult weatherResult) {

        WeatherSearchRealTime weatherRealTimeData = weatherResult.getRealTimeWeather();
        // Without real-time data nothing on screen is updated.
        if (weatherRealTimeData == null){
            return;
        }

        temperatureView.setText(weatherRealTimeData.getTemperature() + "");
        List<WeatherSearchForecasts> weatherForecastsData = weatherResult.getForecasts();
        // Formats the phenomenon with the first forecast's lowest and highest temperatures using a
        // decoded pattern; a null or empty forecast list throws here. The result replaces the
        // plain temperature set just above.
        String weatherByDay = String.format(FogDecoder.decode(new byte[] {},
                        new byte[] {}),
                weatherRealTimeData.getPhenomenon(),
                weatherForecastsData.get(0).getLowestTemp(),
                weatherForecastsData.get(0).getHighestTemp());
        temperatureView.setText(weatherByDay);
        // The first matching phenomenon check picks the icon, and anything unmatched gets the same
        // icon as the first branch.
        if (weatherRealTimeData.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii5);
        } else if (weatherRealTimeData.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil6);
        } else if (weatherRealTimeData.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil1);
        } else if (weatherRealTimeData.getPhenomenon()
                .contains(FogDecoder.decode(new byte[] {}, new byte[] {}))) {
            weatherIcon.setBackgroundResource(R.mipmap.iil0);
        } else if (weatherRealTimeData.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil2);
        } else if (weatherRealTimeData.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil3);
        } else if (weatherRealTimeData.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil4);
        } else {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii5);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.iilillil7;
    }

    @Override
    public void initViews() {
        // Views are assigned before the base initViews runs.
        temperatureView = (TextView) findView(R.id.illlill05);
        dateView = (TextView) findView(R.id.liililil7l);
        weatherIcon = (ImageView) findView(R.id.iiliii30);
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();
        // Today's date, formatted by DateUtils2 with a decoded pattern.
        String day = DateUtils2.formatDate(new Date(System.currentTimeMillis()), FogDecoder.decode(
                new byte[] {},
                new byte[] {}));
        dateView.setText(day);
        // With permission, the auth manager's config is paused and no request is made here;
        // without it, weather is requested for the default district.
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getConfig().pause();
        } else {
            requestWeather(null);
        }
        weatherSearch = WeatherSearch.newInstance();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Observed with the activity as owner; each emitted location triggers a new weather
        // request.
        MapAuthManager.getInstance().getLocationResult().observe(getActivity(), location -> onCityChanged(location));

        // Each button's handler is passed to AdGate.clickWithAd together with the activity and the
        // view.
        AdGate.clickWithAd(getActivity(), findView(R.id.liililliii0), () ->
                relocate());

        AdGate.clickWithAd(getActivity(), findView(R.id.ililiiil3), () ->
                clearSelection());

        AdGate.clickWithAd(getActivity(), findView(R.id.liililliii7), () ->
                resetView());

        AdGate.clickWithAd(getActivity(), findView(R.id.liili5), () -> onEmptyClick());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiliiiili7), () ->
                requestPermissionAndOpenFeedback());
        AdGate.clickWithAd(getActivity(), findView(R.id.liili7), () ->
                requestPermissionAndOpenPage());
    }
}
