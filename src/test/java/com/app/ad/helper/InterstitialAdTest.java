/*
 * Checks AdHelper.showAd and showVideoAdDefault against StandInAds. With no fill, showAd reports
 * failure within a second; with a fill, it reports success only after the ad has run. A
 * full-screen video reports its ecpm and then an end reason of 0. The @After step sets StandInAds
 * back to filling.
 */
package com.app.ad.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads4.AdCallbacks;
import standin.ads.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @After
    public void fillAgain() {
        StandInAds.answer(0, null);
    }

    @Test
    public void theInterstitialShowsAndClosesElseTheCallerHearsItFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();

        StandInAds.answer(StandInAds.NO_FILL, "no fill");
        // With no fill, the callback fires within one second with success false.
        AdHelper.showAd(activity, 0, "", false, (success, codeId) -> results.add("shown " + success));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("shown false"), results);

        results.clear();
        StandInAds.answer(0, null);
        AdHelper.showAd(activity, 0, "", false, (success, codeId) -> results.add("shown " + success));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the filled ad is still running and has not reported, so the results are
        // still empty.
        assertEquals(List.of(), results);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five more seconds, six in all, let the ad finish, and success true is reported exactly
        // once.
        assertEquals(List.of("shown true"), results);
    }

    @Test
    public void aFullScreenAdShowsWithItsEcpmThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // onLoaded logs the ecpm and onProgress logs the end reason, so each callback adds one
        // entry.
        AdHelper.showVideoAdDefault(activity, "", 5, 0, 0, new AdCallbacks.StateListener() {
            @Override
            public void onLoaded(String codeId, String ecpm) {
                events.add("shown " + ecpm);
            }

            @Override
            public void onProgress(String codeId, int reason, int duration) {
                events.add("ended " + reason);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Reason 0 is the end after playing through; RewardVideoTest sees 1 after a tap that ends
        // the video early and 2 after no fill.
        assertEquals(List.of("shown 100.0", "ended 0"), events);
    }
}
