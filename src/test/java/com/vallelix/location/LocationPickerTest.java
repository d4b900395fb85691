package com.vallelix.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.core.model.WebConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {

    // The picker (a QfqNavigationFragments page) makes its map, and its agreement, help and privacy buttons open
    // their pages through BrowserLauncher.launchWebPage, in the web page class the Application sets
    @Test
    public void pickerOpensItsPagesInTheAppsWebPage() {
        LocationPickerFragment picker = new LocationPickerFragment();
        FragmentActivity home = AppHost.homeShowing(picker);
        assertNotNull(LocationPickerFragment.getMapView(picker));

        for (int button : new int[]{R.id.iiiiliii, R.id.llillil0, R.id.llillil7}) {
            home.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(WebConfig.WebViewClass.getName(), page.getComponent().getClassName());
        }
    }
}
