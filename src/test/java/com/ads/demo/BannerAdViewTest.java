package com.ads.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;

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
        banner.setCallback(loaded::add);
        banner.loadAdIfDue();
        SimulatedTime.run(2000);

        // the lifecycle observer's first resume asks once more; every load shows
        assertFalse(loaded.isEmpty());
        assertFalse(loaded.contains(false));
        assertTrue(banner.getChildCount() > 0);
    }

    @Test
    public void aBannerTakenOffThePageNoLongerFollowsThePagesLifecycle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        BannerAdView banner = new BannerAdView(activity);
        parent.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        int observersBefore = lifecycle.getObserverCount();
        banner.loadAdIfDue();
        SimulatedTime.run(2000);
        assertEquals(observersBefore + 1, lifecycle.getObserverCount());

        // while off the page the banner hears no resume (so asks no ad); put back, it hears them again
        parent.removeView(banner);
        assertEquals(observersBefore, lifecycle.getObserverCount());
        parent.addView(banner);
        assertEquals(observersBefore + 1, lifecycle.getObserverCount());
    }

    @Test
    public void aBannerAskedTwiceBeforeItIsLaidOutLoadsAsIfAskedOnce() {
        // setIntervalMillis and auto-load both ask before the first layout
        assertEquals(adsLoadedWhenAskedBeforeLayout(1), adsLoadedWhenAskedBeforeLayout(2));
    }

    private static int adsLoadedWhenAskedBeforeLayout(int asks) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerAdView banner = new BannerAdView(activity);
        List<Boolean> loaded = new ArrayList<>();
        banner.setCallback(loaded::add);
        for (int i = 0; i < asks; i++) {
            banner.loadAdIfDue();
        }
        activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        SimulatedTime.run(2000);
        return loaded.size();
    }
}
