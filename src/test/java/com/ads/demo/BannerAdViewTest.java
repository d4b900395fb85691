/*
 * Puts a BannerAdView, 300 pixels high, into an activity, asks it to load, and after two seconds
 * of simulated time checks that at least one load was reported, that every reported load
 * succeeded, and that the banner now holds a child view.
 */
package com.ads.demo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.SimulatedTime;

@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest {

    @Test
    public void theBannerLoadsTheSlotsAdOnceLaidOutAndReportsItShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerAdView banner = new BannerAdView(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        List<Boolean> loaded = new ArrayList<>();
        // The callback gets one Boolean per load, and loaded::add records each of them in order.
        banner.setCallback(loaded::add);
        banner.loadAdIfDue();
        // Two seconds of simulated time let the pending load results arrive before the checks.
        SimulatedTime.run(2000);

        // the lifecycle observer's first resume asks once more; every load shows
        assertFalse(loaded.isEmpty());
        assertFalse(loaded.contains(false));
        // A child view shows the loaded ad was attached inside the banner.
        assertTrue(banner.getChildCount() > 0);
    }
}
