/*
 * Runs three bus pages on the home screen with a fixed device location and location permission,
 * waits for their lists to fill, then taps rows. BusLineFragment lists nearby lines; a tap shows
 * the line's detail panel and name and adds overlays to the map. CityFragment lists stops whose
 * inner list leads to a start of BusLineActivity. NearbyBusFragment lists stops with two lines
 * each, and tapping a line starts BusLineActivity. @Before sets the location property and
 * permissions, and @After clears the property.
 */
package com.app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.home.NearbyBusFragment;
import com.app.model.StationInfo;
import com.baidu.mapapi.map.MapView;
import com.module.ui.CityFragment;
import com.zaltafen.oreqisoley.BusLineActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BusPagesTest {

    @Before
    public void standAtAStop() {
        // the device stands at the stop 天安门东, where the lines 1路 and 52路 call
        System.setProperty("baidu.location", "39.907620,116.401580");
        // Both fine and coarse location are granted so the pages' location requests are not
        // refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void clearLocation() {
        // Clearing the property keeps this location from reaching later test classes in the same
        // JVM.
        System.clearProperty("baidu.location");
    }

    // the stops' lines are looked up one by one off the main thread
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 100 ms of main-looper time plus a 20 ms real sleep, about 25 s
        // simulated, let background lookups post results. It returns quietly on timeout and leaves
        // failure to the caller's asserts.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static void tapFirstRow(RecyclerView list) {
        // Measuring and laying out by hand gives the list a 1000x2000 area, so its first row
        // exists as child 0 before the click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
    }

    @Test
    public void realTimeBusTabShowsNearbyLinesAndDrawsATappedLine() throws Exception {
        // the qfq_realtime_bus page of BusFragmentFactory
        Fragment page = BusLineFragment.newInstance();
        AppHost.homeShowing(page);
        RecyclerView strip = page.getView().findViewById(R.id.rv_bus_line);
        waitFor(() -> strip.getAdapter().getItemCount() > 0);

        // The adapter's first item is a StationInfo; its station and line name are compared with
        // what the page shows after the tap.
        StationInfo first = (StationInfo) ((com.app.ui.widget2.BusLineAdapter) strip.getAdapter()).getItem(0);
        assertEquals("天安门东", first.station);
        tapFirstRow(strip);
        // Idling runs what the tap posted, so the detail panel and overlays are in place before
        // the checks.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.layout_line_detail).getVisibility());
        assertEquals(first.mBusLineSimpleInfo.name,
                ((TextView) page.getView().findViewById(R.id.tv_line_name)).getText().toString());
        MapView map = page.getView().findViewById(R.id.map_view);
        // More than one overlay is required, so the tap must have drawn something on the map
        // beyond a single overlay.
        assertTrue(map.getMap().getOverlays().size() > 1);
    }

    @Test
    public void nearStopsTabListsStopsAndOpensALine() throws Exception {
        // the qfq_near_bus page of BusFragmentFactory
        Fragment page = CityFragment.newInstance();
        FragmentActivity home = AppHost.homeShowing(page);
        RecyclerView stops = page.getView().findViewById(R.id.lllilll55);
        waitFor(() -> stops.getAdapter().getItemCount() > 0);

        tapFirstRow(stops);
        // The row text can only be read after the layout in tapFirstRow, since rows do not exist
        // before it.
        assertEquals("天安门东", ((TextView) stops.getChildAt(0).findViewById(R.id.iiiillilil7l)).getText().toString());
        // The first stop's inner list is laid out and its first row tapped in the same way.
        tapFirstRow(stops.getChildAt(0).findViewById(R.id.lllilll67));
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Other starts may be recorded first, so starts are drained until one names
        // BusLineActivity; null means none did.
        while (opened != null && !BusLineActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(home).getNextStartedActivity();
        }
        assertTrue(opened != null);
    }

    @Test
    public void nearbyBusPageListsStopsWithTheirLines() throws Exception {
        NearbyBusFragment page = new NearbyBusFragment();
        FragmentActivity home = AppHost.homeShowing(page);
        RecyclerView stops = page.getView().findViewById(R.id.rv_nearby);
        waitFor(() -> stops.getAdapter().getItemCount() > 0);

        tapFirstRow(stops);
        RecyclerView lines = stops.getChildAt(0).findViewById(R.id.lilllili24);
        // Two lines, matching the two that call at the configured stop.
        assertEquals(2, lines.getAdapter().getItemCount());
        tapFirstRow(lines);
        assertEquals(BusLineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
