/*
 * Shows the current weather for a city and a grid of entry views that each open NearbyPoiActivity.
 * On start, if MapAuthManager reports permission it pauses its config object and waits for a
 * location. Otherwise it shows a fixed city, queries weather for the default district and saves a
 * fixed LocationInfo to AppPrefs. A one-shot observer on the location LiveData sets the city text
 * and queries weather by the adcode from MapAuthManager's config. Results arrive in
 * onGetWeatherResultListener, which fills the temperature, summary and icon, while every entry tap
 * passes through AdGate.clickWithAd and then runWithPermission before the activity starts.
 */
package com.elsarix.weather;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.base.common.ui.BaseTaskFragment;
import com.app.entity.LocationInfo;
import com.shared.bean.LocationDetail;
import com.obviza.navi.NearbyPoiActivity;

import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.core.AppPrefs;

import app.ads6.AdGate;

import you.yylxtour.xing.R;

/**
 * Weather fragment with location and weather query functionality
 */
public class WeatherFragment extends BaseTaskFragment implements OnGetWeatherResultListener {
    
    private TextView weatherInfo;
    private TextView temperatureView;
    private TextView cityView;
    private ImageView weatherIcon;
    /**
     * Created in initData, and recreated in queryWeather if still null, so a query never runs
     * without a search instance.
     */
    private WeatherSearch weatherSearch;
    
    @Override
    public int getLayoutId() {
        return R.layout.iiilil9;
    }
    
    @Override
    public void initViews() {
        weatherInfo = (TextView) findView(R.id.illlill05);
        temperatureView = (TextView) findView(R.id.iiililiill82);
        cityView = (TextView) findView(R.id.iiiillilil58);
        weatherIcon = (ImageView) findView(R.id.iiliii2l);
    }
    
    @Override
    public void initData() {
        weatherSearch = WeatherSearch.newInstance();
        
        // With permission no query is made here; the weather request waits for the location
        // observer registered in initListeners.
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getConfig()
                    .pause();
        } else {
            // Otherwise show and store a default city
            cityView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // A null target makes queryWeather fall back to the default district id.
            queryWeather(null);
            
            LocationInfo location = new LocationInfo();
            location.setCity(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // Fixed coordinates are stored together with the default city, so the saved config has
            // a position even when no location fix was obtained.
            location.setLatitude(39.929986);
            location.setLongitude(116.395645);
            location.setCityCode(FogDecoder.decode(new byte[]{}, new byte[]{}));
            AppPrefs.getInstance()
                    .saveConfig(location);
        }
    }
    
    @Override
    public void initListeners() {
        // observeForever is not tied to the fragment's lifecycle; removing the observer on the
        // first value means only one location update is handled and the fragment is no longer
        // referenced by the LiveData afterwards.
        MapAuthManager.getInstance().getLocationResult().observeForever(new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo location) {
                MapAuthManager.getInstance().getLocationResult().removeObserver(this);
                LocationDetail address = MapAuthManager.getInstance().getConfig()
                        .getLayer();
                cityView.setText(location.getCity());
                // If the adcode is null or empty, queryWeather uses the default district id
                // instead.
                queryWeather(address.adcode);
            }
        });

        // Tapping the city only asks for permission; the callback is empty, so any follow-up comes
        // from MapAuthManager's location result.
        AdGate.clickWithAd(getActivity(), cityView, () -> checkLocationPermission());

        // Each entry view is bound to its own openFeature method; the order of these calls has no
        // effect on behaviour.
        AdGate.clickWithAd(getActivity(), findView(R.id.liililil33), () -> { openFeatureQ(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiililiill79), () -> { openFeatureO(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiililiill19), () -> { openFeatureP(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiillilil98), () -> { openFeatureM(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.liililil44), () -> { openFeatureG(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.liililil32), () -> { openFeatureN(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiillilil21), () -> { openFeatureF(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.liililil48), () -> { openFeatureA(); });
        
        AdGate.clickWithAd(getActivity(), findView(R.id.liililil25), () -> { openFeatureR(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiillilil6i), () -> { openFeatureH(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.liililil24), () -> { openFeatureJ(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiililiill7l), () -> { openFeatureL(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.liililil1i), () -> { openFeatureE(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiillilil74), () -> { openFeatureI(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.liililil4i), () -> { openFeatureD(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiillilil46), () -> { openFeatureC(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiillilili8), () -> { openFeatureB(); });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiililiill4i), () -> { openFeatureK(); });
    }
    
    private void checkLocationPermission() {
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> {
        });
    }
    private void queryWeather(String target) {
        if (weatherSearch == null) {
            weatherSearch = WeatherSearch.newInstance();
        }
        
        // TextUtils.isEmpty treats both null and an empty string as missing, so either case
        // queries the default district.
        String defaultDistrictId = FogDecoder.decode(new byte[]{}, new byte[]{});
        WeatherSearchOption option = new WeatherSearchOption()
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .districtID(TextUtils.isEmpty(target) ? defaultDistrictId : target);
        
        // The listener is set again on every request; it is always this fragment, so repeated
        // calls only rebind the same target.
        weatherSearch.setWeatherSearchResultListener(this);
        weatherSearch.request(option);
    }
    
    @Override
    public void onGetWeatherResultListener(WeatherResult result) {
        WeatherSearchRealTime realTimeWeather = result.getRealTimeWeather();
        // Without real-time data nothing is updated, and the views keep whatever they showed
        // before.
        if (realTimeWeather == null) {
            return;
        }
        
        // Appending "" turns the value into a String, so the CharSequence overload of setText is
        // used rather than the int resource-id one.
        temperatureView.setText(realTimeWeather.getTemperature() + "");
        List<WeatherSearchForecasts> forecasts = result.getForecasts();
        // The format receives three values in order: the phenomenon, then the lowest and highest
        // temperature of the first forecast entry; this needs at least one forecast, and an empty
        // list throws IndexOutOfBoundsException.
        String s = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}),
                realTimeWeather.getPhenomenon(), forecasts.get(0).getLowestTemp(), forecasts.get(0).getHighestTemp());
        weatherInfo.setText(s);
        
        if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iil7);
        } else if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iiliiliil);
        } else if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii7);
        }else if (realTimeWeather.getPhenomenon().contains(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii6);
        } else if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii8);
        } else if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii9);
        } else if (realTimeWeather.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iiliiliii);
        } else {
            weatherIcon.setBackgroundResource(R.mipmap.iiliilii6);
        }
    }
    
    // ========== Feature entry methods ==========
    
    private void openFeatureA() {
        // The openFeature methods differ only in the string and int they hand to openAfterDelay;
        // both values travel unchanged into the Intent extras built in openDetailActivity.
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 3000);
    }
    
    private void openFeatureB() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 10000);
    }
    
    private void openFeatureC() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 3000);
    }
    
    private void openFeatureD() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 5000);
    }
    
    private void openFeatureE() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 10000);
    }
    
    private void openFeatureF() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 3000);
    }
    
    private void openFeatureG() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 10000);
    }
    
    private void openFeatureH() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 3000);
    }
    
    private void openFeatureI() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 10000);
    }
    
    private void openFeatureJ() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 3000);
    }
    
    private void openFeatureK() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 10000);
    }
    
    private void openFeatureL() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 3000);
    }
    
    private void openFeatureM() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 10000);
    }
    
    private void openFeatureN() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 3000);
    }
    
    private void openFeatureO() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 5000);
    }
    
    private void openFeatureP() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 100000);
    }
    
    private void openFeatureQ() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 5000);
    }
    
    private void openFeatureR() {
        openAfterDelay(FogDecoder.decode(new byte[]{}, new byte[]{}), 5000);
    }
    
    // ========== Helper methods ==========
    
    private void openAfterDelay(String target, int value) {
        // Nothing waits here despite the method's name: the int is not used locally, only
        // forwarded, and the activity opens only if runWithPermission invokes the callback.
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> {
            openDetailActivity(target, value);
        });
    }
    
    private void openDetailActivity(String target, int value) {
        // The two extras use keys produced by FogDecoder.decode; NearbyPoiActivity has to read the
        // same keys to receive the string and the int.
        Intent intent = new Intent(getActivity(), NearbyPoiActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), target);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), value);
        startActivity(intent);
    }
}
