/*
 * Drives SplashAdManager through StandInAds to check how a splash load ends. An unfilled load ends
 * on the error path only, and an answer later than the load's timeout ends on the timeout only.
 */
package app.ad;

import static org.junit.Assert.assertEquals;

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

import standin.ads.StandInAds;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {

    /**
     * Puts StandInAds back to answer code 0 with no delay, so the next test starts from that
     * answer.
     */
    @After
    public void fillAgain() {
        StandInAds.answer(0, null);
        StandInAds.answerAfter(0);
    }

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private void load(Activity activity, long timeout) {
        SplashAdManager manager = new SplashAdManager();
        // onLog is logged as "error" and onFinished as "finished", so each list below shows the
        // single way its load ended.
        manager.setListener(new SplashAdManager.SplashListener() {
            @Override
            public void onTimeout() {
                events.add("timeout");
            }

            @Override
            public void onLog(String log) {
                events.add("error");
            }

            @Override
            public void onFinished(boolean isSplash) {
                events.add("finished");
            }
        });
        manager.loadAd(activity, "", timeout);
    }

    @Test
    public void noFillRetriesOnTheOtherNetworkThenEndsOnTheErrorPath() {
        StandInAds.answer(StandInAds.NO_FILL, "no fill");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 3000 is the timeout passed to loadAd. Idling 5 s lets the no-fill answer and its retry
        // play out, and a list holding only "error" means the timeout never fired.
        load(activity, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(List.of("error"), events);
    }

    @Test
    public void aSplashWhoseAnswerComesAfterItsTimeoutEndsOnTheTimeoutAlone() {
        // a late no fill: without the timeout it would be retried and end on the error path
        StandInAds.answer(StandInAds.NO_FILL, "no fill");
        StandInAds.answerAfter(5000);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load(activity, 3000);
        // With the answer held back 5000, the 3000 timeout fires first; 8 s of idling also covers
        // the late answer, which must then add nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        assertEquals(List.of("timeout"), events);
    }
}
