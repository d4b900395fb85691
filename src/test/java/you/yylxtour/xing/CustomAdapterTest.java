/*
 * Raises source 830002's eCPM to 900 and requests a reward video through AdHelper. It runs
 * simulated time for 7 s and checks that the listener saw the ad shown at eCPM 900, then its end
 * with reason 0. The @After method resets the answer and eCPM so the next test gets the default
 * fill.
 */
package you.yylxtour.xing;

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
import standin.ads.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterTest {

    /**
     * Filled by the listener while SimulatedTime runs, and read once at the end.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void fillAgain() {
        StandInAds.answer(0, null);
        // Puts source 830002 back to eCPM 100 so the raised bid does not reach the next test.
        StandInAds.setEcpm("830002", "100");
    }

    @Test
    public void theKuaishouAdapterWinsTheBiddingWithTheHighestEcpmAndPlaysItsRewardVideo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the registered Kuaishou reward source outbids the others; the mediation creates it by its class name
        StandInAds.setEcpm("830002", "900");
        AdHelper.showVideoAdDefault(activity, "", 4, 0, 0, new AdCallbacks.StateListener() {
            @Override
            public void onLoaded(String codeId, String ecpm) {
                events.add("shown " + ecpm);
            }

            @Override
            public void onProgress(String codeId, int reason, int duration) {
                events.add("ended " + reason);
            }
        });
        // 7000 ms in 50 ms steps is 140 rounds, each with a 5 ms real sleep, so the networks'
        // threads get about 0.7 s of real time.
        SimulatedTime.run(7000);
        assertEquals(List.of("shown 900", "ended 0"), events);
    }
}
