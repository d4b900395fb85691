/*
 * Exercises AdHelper.showMixVideoAd in three steps that share StandInAds settings and the ad
 * cache. The steps are a total no fill, sources slower than the 4 s limit, and a later request
 * served from a reward ad cached by the step before.
 */
package app.ads.mix;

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
import com.app.ad.helper.AdHelper;
import mixad.MixAdRequest;
import standin.ads.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class MixAdTest {

    private final List<String> events = new ArrayList<>();

    @After
    public void fillAgain() {
        // Restores answer code 0 with no delay for whichever test runs next.
        StandInAds.answer(0, null);
        StandInAds.answerAfter(0);
    }

    /**
     * The reward, fullscreen and interaction arguments go to MixAdRequest in that order, with null
     * for any kind that is not used.
     */
    private void show(Activity activity, String reward, String fullscreen, String interaction, boolean refresh) {
        // Each listener call is logged with its argument: onResult as "result", onShowResult as
        // "closed type", onEcpm as "shown" and onClose as "skipped".
        AdHelper.showMixVideoAd(new MixAdRequest(activity, reward, fullscreen, interaction, null, null, refresh),
                new AdCallbacks.MixListener() {
                    @Override
                    public void onResult(boolean success, String message) {
                        events.add("result " + success);
                    }

                    @Override
                    public void onShowResult(boolean shown, String realShowAdCodeId, int showAdType) {
                        events.add("closed type " + showAdType);
                    }

                    @Override
                    public void onEcpm(String ecpm) {
                        events.add("shown " + ecpm);
                    }

                    @Override
                    public void onClose() {
                        events.add("skipped");
                    }
                });
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void noFillFailsTheMixASourceLaterThanFourSecondsCountsAsFailedAndACachedAdIsChosenAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Source 102000104 bids 300, the value that every later "shown" entry reports.
        StandInAds.setEcpm("102000104", "300");

        // no source fills, nor the fallback reward ad
        StandInAds.answer(StandInAds.NO_FILL, "no fill");
        show(activity, "r", "f", null, true);
        idle(2000);
        assertEquals(List.of("result false"), events);
        events.clear();

        // the sources answer after 5 s: at 4 s they count as failed, and the fallback reward ad (which loads the
        // next one ahead) shows once its load answers
        StandInAds.answer(0, null);
        StandInAds.answerAfter(5000);
        show(activity, "r", null, "i", false);
        idle(4500);
        // At 4.5 s the sources have counted as failed, but the fallback reward load, also held
        // back 5 s, has not answered yet, so nothing is logged.
        assertEquals(List.of(), events);
        StandInAds.answerAfter(0);
        // Removing the delay and idling 7 s more lets the pending load answer; the ad then shows
        // with a bid of 300 and closes with type 4.
        idle(7000);
        assertEquals(List.of("shown 300", "closed type 4"), events);
        events.clear();

        // that next reward ad is cached: the mix chooses it at once, with no load
        show(activity, "r", null, null, true);
        // Only 300 ms pass, and the expected list holds "shown 300" alone, with no result entry.
        idle(300);
        assertEquals(List.of("shown 300"), events);
    }
}
