package com.baidu.mapapi.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.mix.BikingOverlay;
import app.map.route.DrivingRouteOverlay;
import app.media.MapAuthManager;
import app.overlay.WalkingOverlay;
import app.pet.ui.RouteResultListener;
import route.RouteOverlay;

/** The rules the search replacement answers by: keyword in a city, nearest first, route lengths and times. */
@RunWith(RobolectricTestRunner.class)
public class SearchReplacementTest {

    private static final LatLng GATE = new LatLng(39.908722, 116.397499);
    private static final LatLng MUSEUM = new LatLng(39.916345, 116.397155);

    @Test
    public void suggestionsMatchTheKeywordInTheCityFirst() {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        SuggestionSearch search = SuggestionSearch.newInstance();
        search.setOnGetSuggestionResultListener(result -> found.addAll(result.getAllSuggestions()));
        search.requestSuggestion(new SuggestionSearchOption().city("上海市").keyword("人民广场").citylimit(true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, found.size());
        for (SuggestionResult.SuggestionInfo info : found) {
            assertEquals("上海市", info.city);
        }
    }

    @Test
    public void nearbyPlacesComeNearestFirstWithinTheRadius() {
        List<PoiInfo> found = new ArrayList<>();
        PoiSearch search = PoiSearch.newInstance();
        search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            public void onGetPoiResult(PoiResult result) {
                found.addAll(result.getAllPoi());
            }

            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            }

            public void onGetPoiIndoorResult(PoiIndoorResult result) {
            }
        });
        search.searchNearby(new PoiNearbySearchOption().location(GATE).radius(1000).keyword(""));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("天安门", found.get(0).name);
        double last = 0;
        for (PoiInfo poi : found) {
            double d = DistanceUtil.getDistance(GATE, poi.location);
            assertEquals(true, d >= last && d <= 1000);
            last = d;
        }
    }

    @Test
    public void walkLengthIsTheDistanceAndItsTimeAtWalkingSpeed() {
        List<WalkingRouteLine> lines = new ArrayList<>();
        MapAuthManager.getInstance().getLoader().setRouteListener(new RouteResultListener() {
            public void onDrivingRouteResult(DrivingRouteOverlay overlay, List<DrivingRouteLine> found) {
            }

            public void onMassTransitRouteResult(RouteOverlay overlay, List<MassTransitRouteLine> found) {
            }

            public void onWalkingRouteResult(WalkingOverlay overlay, List<WalkingRouteLine> found) {
                lines.addAll(found);
            }

            public void onBikingRouteResult(BikingOverlay overlay, List<BikingRouteLine> found) {
            }
        });
        MapAuthManager.getInstance().getLoader().searchRoute(GATE, MUSEUM);
        shadowOf(Looper.getMainLooper()).idle();

        int metres = (int) Math.round(DistanceUtil.getDistance(GATE, MUSEUM));
        assertEquals(metres, lines.get(0).getDistance());
        assertEquals(Math.round(metres / 1.2), lines.get(0).getDuration());
    }
}
