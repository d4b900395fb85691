/*
 * Loads an express feed ad into a container through AdHelper, then taps its body and its close
 * control. It checks the logged events and that the container ends empty.
 */
package ads.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.ad.helper.AdHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.AdEventLog;
import you.yylxtour.xing.SimulatedTime;

@RunWith(RobolectricTestRunner.class)
public class FeedAdAdapterTest {

    @Test
    public void anExpressFeedAdShowsInItsContainerCountsATapAndItsCloseControlRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdEventLog log = new AdEventLog();
        AdHelper.loadExpressAd(activity, "", container, log);
        // Advances simulated time by 2000 so the load completes and the ad view is attached before
        // the taps.
        SimulatedTime.run(2000);

        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        adView.getChildAt(0).performClick();
        // Tapping child 1 must log "removed" and take the view out of the container.
        adView.getChildAt(1).performClick();
        assertEquals(List.of("shown", "clicked", "removed"), log.events);
        assertEquals(0, container.getChildCount());
    }
}
