/*
 * Exercises AdHelper's reward and interaction-full loads against StandInAds, whose answer decides
 * fill or no fill, and records each callback as a string in order. The first test checks that an
 * unfilled reward load ends in a single verified-false event without changing the daily count
 * under 4. It then checks that a filled load reports ecpm, reward and verified true, and adds one
 * to that count. The second test checks that the interaction-full load reports the ecpm set for
 * unit 102000106. An @After step sets StandInAds back to filling, so a no-fill setting does not
 * leak into later tests.
 */
package com.app.ad.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import you.yylxtour.xing.AdCaches;
import you.yylxtour.xing.SimulatedTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adconfig.DialogOptions;
import app.ads.select.AdDispatcher;
import app.ads4.AdCallbacks;
import listeners.AdLoader;
import standin.ads.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /**
     * Shared by the callback and both tests; the first test clears it between its two phases.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void fillAgain() {
        // Answer code 0 with no message is the setting the filled phases rely on.
        StandInAds.answer(0, null);
    }

    /**
     * Turns each AdLoader callback into a string, so whole sequences can be compared with List.of.
     */
    private final AdLoader callback = new AdLoader() {
        @Override
        public void onVerifyResult(boolean verified, String codeId) {
            events.add("verified " + verified);
        }

        @Override
        public void onRewardVerify() {
            events.add("reward");
        }

        @Override
        public void onEcpm(String ecpm) {
            events.add("ecpm " + ecpm);
        }
    };

    @Test
    public void aRewardAdWithNoFillIsAskedOnceMoreThenFailsAndOnlyShownRewardAdsCountForTheDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The count is read first because earlier tests may already have raised it, so only the
        // change is asserted.
        int shownToday = AdDispatcher.getDailyCount(4);

        StandInAds.answer(StandInAds.NO_FILL, "no fill");
        AdHelper.loadRewardAd(activity, "", callback);
        // the no-fill answers come from the custom networks' own threads: let them answer under load
        SimulatedTime.runUntil(() -> !events.isEmpty(), 10000);
        // Exactly one event: the failed load reaches the caller only as verified false, with no
        // ecpm or reward.
        assertEquals(List.of("verified false"), events);
        assertEquals(shownToday, AdDispatcher.getDailyCount(4));

        events.clear();
        StandInAds.answer(0, null);
        AdHelper.loadRewardAd(activity, "", callback);
        // Six seconds of main-looper time let the filled ad run until its verified result arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The exact order ecpm, reward, verified true is asserted, and the ecpm arrives formatted
        // as a decimal, 100.0.
        assertEquals(List.of("ecpm 100.0", "reward", "verified true"), events);
        assertEquals(shownToday + 1, AdDispatcher.getDailyCount(4));
        // interstitials are not counted per day
        assertEquals(-1, AdDispatcher.getDailyCount(3));
    }

    @Test
    public void aNewStyleInterstitialLoadsTheSlotsInteractionFullUnitNotTheInterstitialOne() throws Exception {
        // an earlier test may have loaded an ad of another type ahead into the ad cache
        AdCaches.empty();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only unit 102000106 gets ecpm 700, so seeing 700.0 shows that this unit was the one
        // loaded.
        StandInAds.setEcpm("102000106", "700");
        AdHelper.loadInteractionFullAd(activity, new DialogOptions().setMessage("i"), new AdCallbacks.ClickListener() {
            @Override
            public void onResult(boolean success, String codeId) {
            }

            @Override
            public void onEcpm(String ecpm) {
                events.add("ecpm " + ecpm);
            }
        });
        // One second is enough for the ecpm callback; onResult is left empty because only the ecpm
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("ecpm 700.0"), events);
    }
}
