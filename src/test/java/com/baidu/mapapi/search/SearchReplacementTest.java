/*
 * Plans a walk between two fixed points through the app's route loader and checks the walking line
 * it reports against the map SDK's own distance. The listener collects only walking results; its
 * other three callbacks are left empty. The search answers through the main looper, so the test
 * drains it before reading the first line.
 */
package com.baidu.mapapi.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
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

/** A walk the app plans through MapAuthManager's route loader: its length and time from the coordinates. */
@RunWith(RobolectricTestRunner.class)
public class SearchReplacementTest {

    private static final LatLng GATE = new LatLng(39.908722, 116.397499);
    private static final LatLng MUSEUM = new LatLng(39.916345, 116.397155);

    @Test
    public void walkLengthIsTheDistanceAndItsTimeAtWalkingSpeed() {
        List<WalkingRouteLine> lines = new ArrayList<>();
        // The listener is set on the shared loader before searchRoute, so the walking result has
        // somewhere to go when the looper runs.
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

        // Length is the straight-line distance rounded to whole metres, and duration is that
        // length at 1.2 m per second: a 600 m walk would give 600 / 1.2 = 500.
        int metres = (int) Math.round(DistanceUtil.getDistance(GATE, MUSEUM));
        assertEquals(metres, lines.get(0).getDistance());
        assertEquals(Math.round(metres / 1.2), lines.get(0).getDuration());
    }
}
