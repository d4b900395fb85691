package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {

    @Test
    public void weatherTabShowsTheLocatedCitysWeather() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(20), false);
        Activity home = host.current();
        ArrayList<View> tabs = new ArrayList<>();
        home.findViewById(R.id.bottom_tab_view).findViewsWithText(tabs, "Weather", View.FIND_VIEWS_WITH_TEXT);
        ((View) tabs.get(0).getParent()).performClick();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);

        assertFalse(((TextView) home.findViewById(R.id.iiiillilil58)).getText().toString().isEmpty());
        assertFalse(((TextView) home.findViewById(R.id.iiililiill82)).getText().toString().isEmpty());
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.lilllili24)).getAdapter().getItemCount());

        // the tab left behind stays unseen when the home page comes back
        host.screens.get(host.screens.size() - 1).pause().resume();
        int hiddenTabs = 0;
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (tab.isHidden() && tab instanceof BaseTaskFragment) {
                hiddenTabs++;
                assertFalse(((BaseTaskFragment) tab).userVisible);
            }
        }
        assertEquals(1, hiddenTabs);
    }
}
