/*
 * Checks that HomeActivity.showAdSequence plays splash ads one after another. After the first
 * splash closes, the next must load into the overlay that ensureOverlay returns, and that overlay
 * must sit directly in the activity's content view.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HomeAdSequenceTest {

    @Test
    public void theNextSplashOfTheSequenceShowsOverTheHomeScreenOnceTheFirstCloses() throws Exception {
        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        // 40 seconds gives the run time to reach HomeActivity after consent.
        host.run(Duration.ofSeconds(40), false);
        HomeActivity home = (HomeActivity) host.current();

        home.showAdSequence(new JSONArray("[1,1]"));
        // 6 seconds of virtual time lets the first splash show and close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // the first splash has closed; the next one loads into the overlay standing now
        ViewGroup overlay = home.ensureOverlay();
        // The loop polls one virtual second at a time, for up to 3 more seconds, until the next ad
        // has a view in the overlay.
        for (int s = 0; s < 3 && overlay.getChildCount() == 0; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ViewGroup ad = (ViewGroup) overlay.getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        // The overlay is attached directly to android.R.id.content, not nested deeper.
        assertEquals(home.findViewById(android.R.id.content), overlay.getParent());
    }
}
