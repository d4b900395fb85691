/*
 * Checks that an ad asked for with these arguments is not ready at first, and is ready in the
 * cache after preloadAd and one second of main-looper time.
 */
package app.report2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void aRewardAdLoadedAheadIsReadyInTheCache() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager ads = new AdManager();
        assertFalse(ads.isAdReady(activity, 4, ""));
        ads.preloadAd(activity, 4, "");
        // One second lets the posted load finish and fill the cache before readiness is checked
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ads.isAdReady(activity, 4, ""));
    }
}
