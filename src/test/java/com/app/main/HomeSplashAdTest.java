/*
 * Checks that HomeActivity.showFullscreenAd puts an ad into an overlay over the home screen and
 * then removes it. After 1 virtual second the overlay's first child is an ad view reading "Ad",
 * and after 5 more seconds the overlay has no parent.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HomeSplashAdTest {

    @Test
    public void theHomeScreensFullScreenAdShowsOverItThenGoes() {
        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(40), false);
        HomeActivity home = (HomeActivity) host.current();

        home.showFullscreenAd();
        // One virtual second is enough for the ad to load into the overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup overlay = home.ensureOverlay();
        ViewGroup ad = (ViewGroup) overlay.getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A null parent means the overlay has been detached from the screen.
        assertNull(overlay.getParent());
    }
}
