/*
 * Declares map and routing operations over the Baidu Map SDK. It covers binding a MapView,
 * planning routes between two LatLng points by type or by mass transit, and showing a suggestion.
 * It also reports results to a RouteResultListener, opens navigation from string coordinates and
 * releases resources through destroy.
 */
package app.ads4;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.sug.SuggestionResult;

import app.pet.ui.RouteResultListener;

/**
 * 地图与路线规划控制器接口
 */
public interface MapRouteController {
    void bindMapView(MapView view);

    void searchRoute(LatLng startLatLng, LatLng endLatLng);

    void planRoute(int type, LatLng lngStart, LatLng lngEnd);

    void planMassTransit(MassTransitRoutePlanOption option, LatLng lngStart, LatLng lngEnd);

    void showSuggestion(Activity activity, int type, SuggestionResult.SuggestionInfo info);

    void setRouteListener(RouteResultListener listener);

    void openNavigation(String originLatitude, String originLongitude, String destLatitude, String destLongitude);

    void destroy();
}
