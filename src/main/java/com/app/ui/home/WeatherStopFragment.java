/*
 * Drives a home screen showing the current city's weather, the nearest bus stop with its lines,
 * and two saved-stop shortcuts. On the first visible call, setUserVisible either calls pause on
 * the location config, when permission is held, or schedules a fallback to a fixed default
 * location. A one-shot location observer registered in initListeners fills in the city, the
 * weather and the nearby-stop search. Weather arrives through onGetWeatherResultListener and stops
 * arrive through onStationsLoaded, which stores the list so toggleExpand can redraw it. Click
 * actions pass through runAfterLocationCheck, which asks for permissions if needed and then runs
 * the action after a short delay.
 */
package com.app.ui.home;

import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.base.config.ActivityConfig;
import com.base.common.ui.BaseTaskFragment;
import com.app.stopbus.StopBusAdapter;
import com.app.entity.LocationInfo;
import com.ralnoren.izudiwu.BusStation;
import com.shared.bean.LocationDetail;
import com.app.entity2.TransitLine;
import com.common.web.WebPageOptions;
import com.app.main.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.media.MapAuthManager;

import ads.SdkInfoProvider;

import app.text.FogDecoder;

import json.JsonUtils;

import adconfig.Navigator;

import callback.ResultCallback;

import app.config4.BrowserLauncher;

import app.core.AppPrefs;

import app.ads6.AdGate;

import app.text2.BaiduBusSearcher;

import app.permission.PermissionHelper;

import share.ShareHelper;

import you.yylxtour.xing.R;

/**
 * Registered both as the weather-search listener and as the nearby-stop callback, so results from
 * both searches land in this instance's views.
 */
public class WeatherStopFragment extends BaseTaskFragment implements OnGetWeatherResultListener, ResultCallback {
    private TextView cityView;
    private TextView temperatureView;
    private ImageView weatherIcon;
    private LocationInfo currentCity;
    private SuggestionResult.SuggestionInfo secondStop;
    private TextView firstStopView;
    private TextView secondStopView;
    /**
     * Set on the first visible call, so the permission branch in setUserVisible runs once per
     * instance; later visibility changes only refresh the saved-stop labels.
     */
    private boolean hasLoaded; // 保证只刷新一次数据

    /**
     * Creates the search client if initData has not, and substitutes the decoded default code when
     * cityCode is null or empty; setDefaultLocation relies on this by passing null.
     */
    private void requestWeather(String cityCode) {
        if (weatherSearch == null) {
            weatherSearch = WeatherSearch.newInstance();
        }

        String defaultCityCode = FogDecoder.decode(new byte[]{}, new byte[]{});
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = defaultCityCode;
        }

        // 构建检索配置
        WeatherSearchOption option = new WeatherSearchOption().weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL).districtID(cityCode);
        // The listener is set before every request, so it is attached even when the client was
        // just created above.
        weatherSearch.setWeatherSearchResultListener(this);
        // 发起检索，结果通过回调返回
        weatherSearch.request(option);
    }

    private SuggestionResult.SuggestionInfo firstStop;
    private TextView titleView;
    private TextView stationView;
    private TextView distanceView;
    private RecyclerView recyclerView;

    /**
     * Fallback path when location permission is missing: shows a default city name, requests its
     * weather, saves a default LocationInfo with fixed coordinates through AppPrefs, then searches
     * for stops near it.
     */
    private void setDefaultLocation() {
        // 使用默认位置更新 UI
        cityView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        requestWeather(null);

        LocationInfo defaultCity = new LocationInfo();
        defaultCity.setCity(FogDecoder.decode(new byte[]{}, new byte[]{}));
        defaultCity.setCountry(FogDecoder.decode(new byte[]{}, new byte[]{}));
        defaultCity.setLatitude(39.929986);
        defaultCity.setLongitude(116.395645);
        defaultCity.setCityCode(FogDecoder.decode(new byte[]{}, new byte[]{}));

        AppPrefs.getInstance().saveConfig(defaultCity);

        queryBusLines( defaultCity);
    }

    /**
     * Passes flag 1 with no preset stop; openStopList passes 0 and openNearbyStops passes 2, and
     * all three reach showSuggestion through the same permission-gated path.
     */
    private void openStopSearch() {
        openStop(1, null);
    }

    /**
     * Reads secondStop as set by setUserVisible; a slot without an address opens the edit page for
     * index 1 instead of the suggestion screen, matching the underlined placeholder label shown
     * for it.
     */
    private void openSecondStop() {
        if (TextUtils.isEmpty(secondStop.address)) {
            Navigator.getInstance().openEditPage(getActivity(), HomeActivity.class.getSimpleName(), 1);
            return;
        }

        // 加载好的信息
        openStop(0, secondStop);
    }

    /**
     * Called from the adapter on a line tap; stationName is the stop last rendered by updateStops,
     * so the line page opens relative to that stop.
     */
    private void openLine(TransitLine line) {
        if (line == null) {
            return;
        }

        Navigator.getInstance().openBusLinePage(getActivity(), line.lineUid, stationName);
    }

    /**
     * Static accessor that returns the fragment's field directly.
     */
    public static TextView getCityView(WeatherStopFragment weatherStopFragment) {
        return weatherStopFragment.cityView;
    }

    private void onSecondStopClicked() {
        runAfterLocationCheck(this::openSecondStop);
    }

    /**
     * Runs on the main handler after the permission check; actionType and stopInfo arrive
     * unchanged from openStop.
     */
    private void navigateToStop(int actionType, SuggestionResult.SuggestionInfo stopInfo) {
        MapAuthManager.getInstance().getLoader().showSuggestion(getActivity(),
                actionType, stopInfo);
    }

    /**
     * Stores the given LocationInfo and returns that same object, so a caller can use the result
     * in place.
     */
    public static LocationInfo setCurrentCity(WeatherStopFragment weatherStopFragment, LocationInfo locationInfo) {
        weatherStopFragment.currentCity = locationInfo;
        return locationInfo;
    }

    /**
     * Opens an in-app web page with pull-to-refresh turned off; openAboutPage and openFeedbackPage
     * build the same options and differ only in the decoded URL.
     */
    private void openHelpPage() {
        BrowserLauncher.launchWebPage(getActivity(), new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .setSelfActivity(ActivityConfig.instance.getSelfActivity())
                .setSupportPullToRefresh(false));
    }

    private void openAboutPage() {
        BrowserLauncher.launchWebPage(getActivity(), new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .setSelfActivity(ActivityConfig.instance.getSelfActivity())
                .setSupportPullToRefresh(false));
    }

    /**
     * Receives the config fetched by checkLogin: a null result, or a flag that is missing or
     * false, sends the user to the first page; only a true flag opens the picker for a result
     * keyed by HomeActivity's simple name.
     */
    private void handleCheckResult(JSONObject result) {
        if (result != null && result.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            Navigator.getInstance().openPickerForResult(getActivity(),
                    HomeActivity.class.getSimpleName());
        } else {
            Navigator.getInstance().openFirstPage(getActivity());
        }
    }

    private TextView moreStopsView;
    private StopBusAdapter busAdapter;
    private List<BusStation> stopList;

    /**
     * Renders only the first station of the list: its name, formatted distance and lines. With two
     * or fewer lines the toggle is hidden and every line shows; with more, the collapsed state
     * shows the first three, so 5 lines give 3 rows collapsed and 5 rows expanded. A null or empty
     * list leaves the previous display as it was.
     */
    private void updateStops(List<BusStation> stopList) {
        if (stopList == null || stopList.isEmpty()) {
            return;
        }

        BusStation stop = stopList.get(0);
        stationView.setText(stop.station);
        distanceView.setText(JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), stop.distance));

        List<TransitLine> linesToShow = stop.stopBusList;
        if (linesToShow.size() <= 2) {
            moreStopsView.setVisibility(View.GONE);
        } else {
            moreStopsView.setVisibility(View.VISIBLE);
            if (expanded) {
                moreStopsView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                moreStopsView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                // subList returns a view onto the station's list; its items are copied into
                // lineList below, so the adapter never holds the view itself.
                linesToShow = linesToShow.subList(0, 3);
            }
        }

        // lineList is the same instance handed to the adapter in initViews, so it is cleared and
        // refilled in place rather than replaced before notifyDataSetChanged.
        lineList.clear();
        lineList.addAll(linesToShow);
        busAdapter.notifyDataSetChanged();
        // Kept for openLine and handed to the adapter after the refresh.
        stationName = stop.station;
        busAdapter.setStationName(stationName);
    }

    private void openFeedbackPage() {
        BrowserLauncher.launchWebPage(getActivity(), new WebPageOptions().setUrl(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .setSelfActivity(ActivityConfig.instance.getSelfActivity())
                .setSupportPullToRefresh(false));
    }

    /**
     * With permission already held, the action runs 400 ms later on mainHandler. Otherwise the
     * permission group is requested and the action still runs after 400 ms whatever the answer;
     * only when the first result is not denied is pause also called on the location config.
     */
    private void runAfterLocationCheck(Runnable runnable) {
        // 引导用户去获取权限
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            mainHandler.postDelayed(runnable, 400);
            return;
        }

        PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
            if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                MapAuthManager.getInstance().getConfig().pause();
            }
            mainHandler.postDelayed(runnable, 400);
        });
    }

    /**
     * Bound to its own click target: passes the permission check, then fetches config through
     * checkLogin instead of opening the first saved stop.
     */
    private void onFirstStopClickedDelayed() {
        runAfterLocationCheck(this::checkLogin);
    }

    /**
     * Flips expanded and redraws from the stored stopList; before any stations load, stopList is
     * empty and updateStops returns without changing anything.
     */
    private void toggleExpand() {
        expanded = !expanded;
        updateStops(stopList);
    }

    /**
     * Lets outside code request weather for a district code; a null or empty code falls back to
     * the default inside requestWeather.
     */
    public static void setDistrict(WeatherStopFragment weatherStopFragment, String str) {
        weatherStopFragment.requestWeather(str);
    }

    private void openStopList() {
        openStop(0, null);
    }

    /**
     * Same rule as openSecondStop, but for slot 0: a stop without an address opens the edit page
     * with index 0.
     */
    private void openFirstStop() {
        if (TextUtils.isEmpty(firstStop.address)) {
            Navigator.getInstance().openEditPage(getActivity(), HomeActivity.class.getSimpleName(), 0);
            return;
        }

        // 加载好的信息
        openStop(0, firstStop);
    }

    private void openNearbyStops() {
        openStop(2, null);
    }

    private void onFirstStopClicked() {
        runAfterLocationCheck(this::openFirstStop);
    }

    /**
     * Asynchronous; handleCheckResult runs inside the callback with the returned JSONObject.
     */
    private void checkLogin() {
        SdkInfoProvider.getInstance().requestConfig(result -> handleCheckResult(result));
    }

    /**
     * Releases the weather client and the nearby-bus search when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        weatherSearch.destroy();
        BaiduBusSearcher.getInstance().destroyNearbyBus();
    }

    private boolean expanded;

    /**
     * Ignores results without real-time data. The temperature is first set on its own, then
     * overwritten by text formatted from the phenomenon and the first forecast's low and high. The
     * icon comes from the first branch whose text the phenomenon contains, with the default icon
     * resource when none match.
     */
    @Override
    public void onGetWeatherResultListener(WeatherResult result) {
        WeatherSearchRealTime realTimeWeather = result.getRealTimeWeather();
        if (realTimeWeather == null) {
            return;
        }
        temperatureView.setText(realTimeWeather.getTemperature() + "");

        List<WeatherSearchForecasts> forecasts = result.getForecasts();

        String fmt = FogDecoder.decode(new byte[]{}, new byte[]{});
        String weatherText = String.format(fmt, realTimeWeather.getPhenomenon(),
                forecasts.get(0).getLowestTemp(), forecasts.get(0).getHighestTemp());
        temperatureView.setText(weatherText);

        if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii5);
        } else if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil6);
        } else if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil1);
        } else if (realTimeWeather.getPhenomenon().contains(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            weatherIcon.setBackgroundResource(R.mipmap.iil0);
        } else if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil2);
        } else if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil3);
        } else if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil4);
        } else {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii5);
        }
    }

    /**
     * Skips null or invalid locations; the stops come back asynchronously through onStationsLoaded
     * on this fragment.
     */
    public void queryBusLines(LocationInfo city) {
        if (city == null || city.isInValid()) {
            return;
        }
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String cityName = FogDecoder.decode(new byte[]{}, new byte[]{}) + city;
        // 获取附近公交站
        BaiduBusSearcher.getInstance().searchNearbyStops(city, this);
    }

    /**
     * Public entry point; navigation happens only after runAfterLocationCheck's delay.
     */
    public void openStop(int flag, SuggestionResult.SuggestionInfo bean) {
        runAfterLocationCheck(() -> navigateToStop(flag, bean));
    }

    /**
     * An empty result keeps the previous stopList and display; a non-empty list is stored for
     * toggleExpand and then rendered.
     */
    @Override
    public void onStationsLoaded(List<BusStation> stops) {
        if (stops == null || stops.isEmpty()) {
            return;
        }

        stopList = stops;
        updateStops(stops);
    }

    /**
     * lineList must exist before the adapter is built, since the adapter receives this exact list;
     * stopList starts empty so that toggleExpand does nothing harmful before results arrive.
     */
    @Override
    public void initViews() {
        lineList = new ArrayList<>();
        stopList = new ArrayList<>();

        cityView = (TextView) findView(R.id.iiiillilil58);

        temperatureView = (TextView) findView(R.id.illlill05);
        weatherIcon = (ImageView) findView(R.id.iiliii30);

        firstStopView = (TextView) findView(R.id.liililil01);
        secondStopView = (TextView) findView(R.id.liililil00);
        titleView = (TextView) findView(R.id.iiiillilil71);

        stationView = (TextView) findView(R.id.iiiillilil7l);
        distanceView = (TextView) findView(R.id.liililil98);
        recyclerView = (RecyclerView) findView(R.id.lllilll67);

        moreStopsView = (TextView) findView(R.id.iiiillilil13);

        busAdapter = new StopBusAdapter(getActivity(), lineList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(busAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.iiilil4;
    }

    private WeatherSearch weatherSearch;

    /**
     * Creates the weather client up front; requestWeather still creates one if it is missing.
     */
    @Override
    public void initData() {
        weatherSearch = WeatherSearch.newInstance();
    }

    private List<TransitLine> lineList;

    private String stationName;

    /**
     * The location observer uses observeForever, so it is not tied to the view lifecycle; it
     * removes itself after the first value, so only the first location updates the city, weather
     * and stops.
     */
    @Override
    public void initListeners() {
        MapAuthManager.getInstance().getLocationResult().observeForever(new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo locationInfo) {
                WeatherStopFragment.this.currentCity = locationInfo;
                LocationDetail localEntity = MapAuthManager.getInstance().getConfig().getLayer();
                WeatherStopFragment.this.cityView.setText(locationInfo.getCity());
                // Weather uses the adcode from the config's layer rather than a field of the
                // received LocationInfo.
                WeatherStopFragment.this.requestWeather(localEntity.adcode);
                queryBusLines(locationInfo);
                MapAuthManager.getInstance().getLocationResult().removeObserver(this);
            }
        });
        // Every click target goes through AdGate.clickWithAd with the handler to run; the two
        // first-stop targets differ, one taking the config check and one opening the saved stop.
        AdGate.clickWithAd(getActivity(), findView(R.id.iiililiill4l), this::onFirstStopClickedDelayed);
        AdGate.clickWithAd(getActivity(), findView(R.id.liililliii0), this::openStopList);
        AdGate.clickWithAd(getActivity(), findView(R.id.liliiiiiii7), this::openStopSearch);
        AdGate.clickWithAd(getActivity(), findView(R.id.iiliii29), this::openNearbyStops);
        AdGate.clickWithAd(getActivity(), findView(R.id.iililiili3), this::onFirstStopClicked);
        AdGate.clickWithAd(getActivity(), findView(R.id.illlliii0), this::onSecondStopClicked);
        AdGate.clickWithAd(getActivity(), findView(R.id.iililiili4), this::openHelpPage);
        AdGate.clickWithAd(getActivity(), findView(R.id.iililiili5), this::openAboutPage);
        AdGate.clickWithAd(getActivity(), findView(R.id.iililiili6), this::openFeedbackPage);
        AdGate.clickWithAd(getActivity(), titleView, () ->
                ShareHelper.getInstance().share(FogDecoder.decode(new byte[]{}, new byte[]{})));
        AdGate.clickWithAd(getActivity(), moreStopsView, this::toggleExpand);
        busAdapter.setOnLineClickListener(this::openLine);
    }

    /**
     * Returns early when hidden. The first visible call chooses between the location path and the
     * default location delayed by 800 ms. Every visible call then reloads the saved suggestions
     * and relabels both shortcuts.
     */
    @Override
    public void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        if (!visible) {
            return;
        }
        if (!hasLoaded) {
            hasLoaded = true;
            if (MapAuthManager.getInstance().hasPermission(getActivity())) {
                MapAuthManager.getInstance().getConfig().pause();
            } else {
                // 设置默认位置
                mainHandler.postDelayed(this::setDefaultLocation, 800);
            }
        }

        // The two shortcut slots come from positions 0 and 1 of the saved suggestions; a null or
        // empty history leaves both labels and stop fields as they were.
        List<SuggestionResult.SuggestionInfo> history = AppPrefs.getInstance().getSuggestions();
        if (history == null || history.isEmpty()) {
            return;
        }
        this.firstStop = history.get(0);
        if (TextUtils.isEmpty(firstStop.address)) {
            String text1 = FogDecoder.decode(new byte[]{}, new byte[]{});
            SpannableString spannableString = new SpannableString(text1);
            // The underline covers the whole placeholder, from 0 to its length, and is exclusive
            // at both ends so text inserted at the edges would not extend it.
            spannableString.setSpan(new UnderlineSpan(), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstStopView.setText(spannableString);
        } else {
            String text = FogDecoder.decode(new byte[]{}, new byte[]{});
            firstStopView.setText(text);
        }

        this.secondStop = history.get(1);

        if (TextUtils.isEmpty(secondStop.address)) {
            String text = FogDecoder.decode(new byte[]{}, new byte[]{});
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            secondStopView.setText(spannableString);
        } else {
            String text = FogDecoder.decode(new byte[]{}, new byte[]{});
            secondStopView.setText(text);
        }
    }
}
