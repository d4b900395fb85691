/*
 * Shows the weather fragment on the home screen with location granted, waits five simulated
 * seconds for it to load, and checks that two of its text fields are filled. It then taps an entry
 * and checks that the home activity started the nearby places page.
 */
package com.elsarix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obviza.navi.NearbyPoiActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WeatherEntriesTest {

    @Test
    public void locatedWeatherShowsAndAnEntryOpensTheNearbyPlaces() {
        // Both location permissions are granted up front so the fragment can locate without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WeatherFragment weather = new WeatherFragment();
        FragmentActivity home = AppHost.homeShowing(weather);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        View page = weather.getView();
        assertFalse(((TextView) page.findViewById(R.id.iiiillilil58)).getText().toString().isEmpty());
        assertFalse(((TextView) page.findViewById(R.id.iiililiill82)).getText().toString().isEmpty());

        page.findViewById(R.id.liililil33).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The fragment starts the page through its host activity, so the started intent is read
        // from the home activity's shadow.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NearbyPoiActivity.class.getName(), opened.getComponent().getClassName());
    }
}
