/*
 * Plans a mass-transit route between two fixed points through the loader held by MapAuthManager
 * and collects the route lines its listener receives. It then hands the first line to both of
 * Navigator's page openers. The intent each opener starts is taken from the planner's shadow and
 * used to create RouteDetailActivity and then MassTransitDetailActivity. Both pages must stay open
 * and list exactly one entry built from the route they were given.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.obviza.transit.MassTransitDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adconfig.Navigator;
import app.ads.mix.BikingOverlay;
import app.map.route.DrivingRouteOverlay;
import app.media.MapAuthManager;
import app.overlay.WalkingOverlay;
import app.pet.ui.RouteResultListener;
import route.RouteOverlay;
import you.yylxtour.xing.R;

/** The navigator's transit route reaches both route pages under the name each reads it by. */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailExtrasTest {

    @Test
    public void bothRoutePagesReadTheRouteTheNavigatorHandsThem() {
        SuggestionResult.SuggestionInfo from = new SuggestionResult.SuggestionInfo();
        from.pt = new LatLng(39.896350, 116.322290);
        SuggestionResult.SuggestionInfo to = new SuggestionResult.SuggestionInfo();
        to.pt = new LatLng(39.908300, 116.411270);
        // The lines are gathered into a list the anonymous listener appends to, because a local
        // captured by an inner class must be effectively final.
        List<MassTransitRouteLine> lines = new ArrayList<>();
        MapAuthManager.getInstance().getLoader().setRouteListener(new RouteResultListener() {
            // Only the transit callback records anything; the other three stay empty because only
            // planMassTransit is called.
            public void onDrivingRouteResult(DrivingRouteOverlay overlay, List<DrivingRouteLine> found) {
            }

            public void onMassTransitRouteResult(RouteOverlay overlay, List<MassTransitRouteLine> found) {
                lines.addAll(found);
            }

            public void onWalkingRouteResult(WalkingOverlay overlay, List<WalkingRouteLine> found) {
            }

            public void onBikingRouteResult(BikingOverlay overlay, List<BikingRouteLine> found) {
            }
        });
        MapAuthManager.getInstance().getLoader().planMassTransit(new MassTransitRoutePlanOption(), from.pt, to.pt);
        // Idling the main looper delivers the planning result before lines.get(0) is read; if no
        // route came back, get(0) throws IndexOutOfBoundsException.
        shadowOf(Looper.getMainLooper()).idle();
        // A plain Activity serves as the starting context, and the intents it starts are read back
        // through its shadow.
        Activity planner = Robolectric.buildActivity(Activity.class).setup().get();

        // (created, not shown: the bus chips of both pages bind with a hidden colour)
        Navigator.getInstance().openRouteOptionsPage(planner, false, lines.get(0), from, to);
        Activity options = Robolectric.buildActivity(RouteDetailActivity.class,
                shadowOf(planner).getNextStartedActivity()).create().get();
        // The first intent has already been taken from the shadow, so the next
        // getNextStartedActivity returns the intent started by this call.
        Navigator.getInstance().openRoutePage(planner, lines.get(0), from, to);
        Activity transit = Robolectric.buildActivity(MassTransitDetailActivity.class,
                shadowOf(planner).getNextStartedActivity()).create().get();

        // Each page is expected to stay open after create and to list exactly one entry from the
        // route in its intent.
        assertFalse(options.isFinishing());
        assertEquals(1, ((RecyclerView) options.findViewById(R.id.iiiiili69)).getAdapter().getItemCount());
        assertFalse(transit.isFinishing());
        assertEquals(1, ((RecyclerView) transit.findViewById(R.id.iiiiili69)).getAdapter().getItemCount());
    }
}
