/*
 * Pins the device location through a system property, grants the location permissions and shows
 * the weather page on the home activity. It then waits until the nearby-stops list fills. The test
 * checks the city label and at least two stops, taps the detail entry and checks that
 * PoiSearchResultActivity was started. The property is cleared in finally so later tests do not
 * see the fixed location.
 */
package com.zaltaria.dat.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.travel.search.PoiSearchResultActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {

    // The located city is shown with the stops near the user; a detail entry opens the place results
    @Test
    public void showsTheCityAndNearbyStopsAndOpensADetail() throws Exception {
        try {
            // the device stands at the stop 天安门东
            System.setProperty("baidu.location", "39.907620,116.401580");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            WeatherFragment page = new WeatherFragment();
            FragmentActivity home = AppHost.homeShowing(page);
            RecyclerView stops = page.getView().findViewById(R.id.lilllili24);
            // the stops' lines are looked up off the main thread
            for (int i = 0; i < 250 && stops.getAdapter().getItemCount() == 0; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }

            assertEquals("北京市", ((TextView) page.getView().findViewById(R.id.iiiillilil58)).getText().toString());
            // Two or more rows show that more than one stop was found around the given point.
            assertTrue(stops.getAdapter().getItemCount() >= 2);

            page.getView().findViewById(R.id.iiiillilil78).performClick();
            // Runs a second of simulated time so the click's start request is recorded before it
            // is read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(PoiSearchResultActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("baidu.location");
        }
    }
}
