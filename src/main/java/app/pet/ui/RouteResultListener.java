/*
 * Callback interface for route search results, with one method for each travel mode. Each method
 * receives an overlay built from the app's map classes together with the Baidu Map route lines
 * found.
 */
package app.pet.ui;

import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

import app.ads.mix.BikingOverlay;
import app.map.route.DrivingRouteOverlay;
import route.RouteOverlay;
import app.overlay.WalkingOverlay;

public interface RouteResultListener {
    void onDrivingRouteResult(DrivingRouteOverlay overlay, List<DrivingRouteLine> lines);

    /**
     * Unlike the other three methods, the transit result arrives with the general RouteOverlay
     * type.
     */
    void onMassTransitRouteResult(RouteOverlay overlay, List<MassTransitRouteLine> lines);

    void onWalkingRouteResult(WalkingOverlay overlay, List<WalkingRouteLine> lines);

    void onBikingRouteResult(BikingOverlay overlay, List<BikingRouteLine> lines);
}
