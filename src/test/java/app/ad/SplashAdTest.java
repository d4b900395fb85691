/*
 * Runs the whole app from consent for 40 simulated seconds. It checks that the splash screen
 * showed an ad and then handed over to the home screen.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.main.HomeActivity;
import com.app.ui.SplashActivity;
import com.lib.res.AdRes;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private static Activity screen(AppHost host, Class<?> cls) {
        // Returns the first tracked screen of the given class, or null when there is none.
        return host.screens.stream().map(c -> (Activity) c.get()).filter(cls::isInstance).findFirst().orElse(null);
    }

    @Test
    public void theSplashAdShowsThenClosesIntoTheHomeScreen() {
        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(40), false);

        Activity splash = screen(host, SplashActivity.class);
        ViewGroup container = splash.findViewById(AdRes.id.splash_container);
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // The first child of the splash container is the ad view, and the ad view's first child
        // carries the "Ad" label.
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        assertTrue(splash.isFinishing());
        assertTrue(host.current() instanceof HomeActivity);
    }
}
