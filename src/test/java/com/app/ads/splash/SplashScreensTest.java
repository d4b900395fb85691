/*
 * Walks both splash screens with an AdEventLog listener and reads its events list.
 * HalfSplashActivity.showWithConfig is given one second before its start is read. The page then
 * shows an ad and a close view, and tapping close logs closed and finishes it.
 * SplashActivity.startSplashActivity records its start at once; tapping its ad and then waiting
 * logs clicked and closed, and the page finishes. The started helper builds each screen from the
 * start intent the caller recorded, because Robolectric records starts without running them.
 */
package com.app.ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.config.PlatformConfig;
import com.elsarix.ui.SplashActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.AdEventLog;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {

    /**
     * events aliases the log's own list, so entries the listener adds appear here, and clearing it
     * clears the log.
     */
    private final AdEventLog listener = new AdEventLog();
    private final List<String> events = listener.events;

    /**
     * Advances the main looper's clock by the given milliseconds, running everything that falls
     * due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // the screen the caller asked for, started as the device would
    private static <T extends Activity> T started(Activity caller, Class<T> screen) {
        // Takes the next start the caller recorded and fails if it names a different screen.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void theHalfSplashLoadsItsAdAheadShowsItWithACloseButtonAndTheFullSplashReportsItsEvents() {
        // Marks windows visible so isShown can return true for views in the built activities.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        HalfSplashActivity.showWithConfig(caller, new PlatformConfig("s", 0, 1, 0, 0), listener);
        idle(1000);
        Activity half = started(caller, HalfSplashActivity.class);
        // Another 3.5 seconds let the half splash show its ad; only shown has been logged so far.
        idle(3500);
        assertEquals(List.of("shown"), events);
        ViewGroup container = half.findViewById(R.id.fl_splash_container);
        // The ad is the container's first child, and that view's first child is a text view
        // reading Ad.
        assertEquals("Ad", ((TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getText().toString());
        TextView close = half.findViewById(R.id.tv_close);
        assertTrue(close.isShown());
        close.performClick();
        assertEquals(List.of("shown", "closed"), events);
        assertTrue(half.isFinishing());

        events.clear();
        SplashActivity.startSplashActivity(caller, "s", "s", false, listener);
        Activity splash = started(caller, SplashActivity.class);
        idle(1000);
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.fl_splash_container)).getChildAt(0);
        ad.getChildAt(0).performClick();
        // Six seconds after the click the splash closes by itself, so closed follows clicked
        // without any tap on a close view.
        idle(6000);
        assertEquals(List.of("shown", "clicked", "closed"), events);
        assertTrue(splash.isFinishing());
    }
}
