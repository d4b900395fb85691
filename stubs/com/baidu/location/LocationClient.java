// Stand-in for the Baidu location client (a device): records privacy consent and key, and reports the
// position set by the system property "baidu.location" ("latitude,longitude"; Tiananmen by default), with
// the address of the nearest place of the search stand-in's data file. Reports arrive on the main looper
// once per start() or requestLocation(), and every scan span while started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "baidu.location";
    private static final String DEFAULT_LOCATION = "39.908722,116.397499";

    private static boolean agreePrivacy;
    private static String key;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = this::report;

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("privacy not agreed");
        }
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static void setKey(String apiKey) {
        key = apiKey;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Returns only 0 or 1 here. The SDK can also return 2 when no listener is registered, and 6
     * when requests come too close together.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(report);
        handler.post(report);
        return 0;
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation location = currentLocation();
        location.coorType = option.coorType;
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(report, option.scanSpan);
        }
    }

    static BDLocation currentLocation() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        BDLocation location = new BDLocation();
        // The type is always GPS and the radius is always 20 m, unlike the SDK, where both follow
        // the actual fix.
        location.locType = BDLocation.TypeGpsLocation;
        location.latitude = Double.parseDouble(parts[0].trim());
        location.longitude = Double.parseDouble(parts[1].trim());
        location.radius = 20;
        LatLng point = new LatLng(location.latitude, location.longitude);
        StubPlaces.Entry nearest = StubPlaces.nearest(point);
        location.country = "中国";
        // The province gets the city name here, while the SDK fills in the real province.
        location.province = nearest.city;
        location.city = nearest.city;
        location.cityCode = nearest.cityCode;
        location.district = nearest.district;
        location.town = "";
        location.street = nearest.address;
        location.adCode = nearest.adcode;
        location.addrStr = location.country + nearest.city + nearest.district + nearest.address;
        location.locationDescribe = nearest.name;
        location.poiList = new ArrayList<>();
        for (StubPlaces.Entry place : StubPlaces.nearby(point, 3000, null, "place")) {
            location.poiList.add(new Poi(place.name, place.name, place.address));
        }
        return location;
    }
}
