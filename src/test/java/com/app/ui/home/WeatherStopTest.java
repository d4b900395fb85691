/*
 * Puts the device at a fixed coordinate through the baidu.location system property, shows
 * WeatherStopFragment and waits until its line list fills. It then checks the text views, the stop
 * name and the two lines, and that clicking a line starts BusLineActivity.
 */
package com.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltafen.oreqisoley.BusLineActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WeatherStopTest {

    @Test
    public void showsTheNearestStopsLinesAndOpensALine() throws Exception {
        try {
            check();
        } finally {
            // The property is set inside check and cleared here, so it does not carry over to
            // other tests even when an assertion throws.
            System.clearProperty("baidu.location");
        }
    }

    private void check() throws Exception {
        // the device stands at the stop 天安门东
        System.setProperty("baidu.location", "39.907620,116.401580");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the qfq_home_1 page of HomeFragmentFactory
        WeatherStopFragment page = new WeatherStopFragment();
        FragmentActivity home = AppHost.homeShowing(page);
        RecyclerView lines = page.getView().findViewById(R.id.lllilll67);
        // the stop's lines are looked up one by one off the main thread
        for (int i = 0; i < 250 && lines.getAdapter().getItemCount() == 0; i++) {
            // The polling runs for at most 250 rounds, each advancing the main looper 100 ms and
            // sleeping 20 ms of real time so background threads can post. It stops as soon as the
            // adapter has any item; after 250 empty rounds the count assertion below fails on 0.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        assertFalse(((TextView) page.getView().findViewById(R.id.iiiillilil58)).getText().toString().isEmpty());
        assertEquals("天安门东", ((TextView) page.getView().findViewById(R.id.iiiillilil7l)).getText().toString());
        assertEquals(2, lines.getAdapter().getItemCount());

        // measure(0, 0) passes spec 0, which is MeasureSpec mode UNSPECIFIED with size 0, so the
        // list sizes itself freely before layout.
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 1000);
        lines.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(BusLineActivity.class.getName(), opened.getComponent().getClassName());
    }
}
