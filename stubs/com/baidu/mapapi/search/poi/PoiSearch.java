// Stand-in for the Baidu place search (a server): places of the stand-in data in a city by keyword, or
// within a radius of a point nearest first, a page at a time. Answers arrive on the main looper, each at the
// listener that was set when its request was sent (requests may overlap), none after destroy.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        answer(StubPlaces.search(option.keyword, option.city, "place", "stop", "line"), option.center, option.pageNum, option.pageCapacity);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        answer(StubPlaces.nearby(option.location, option.radius, option.keyword, "place", "stop"), option.location,
                option.pageNum, option.pageCapacity);
        return true;
    }

    private void answer(List<StubPlaces.Entry> found, LatLng from, int pageNum, int pageCapacity) {
        List<PoiInfo> page = new ArrayList<>();
        for (int i = pageNum * pageCapacity; i < Math.min(found.size(), (pageNum + 1) * pageCapacity); i++) {
            page.add(new PoiInfo(found.get(i), from));
        }
        PoiResult result = new PoiResult(page, found.size());
        OnGetPoiSearchResultListener asker = listener;
        handler.post(() -> {
            if (asker != null && !destroyed) {
                asker.onGetPoiResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
        destroyed = true;
    }
}
