/*
 * Shows a draw-feed ad in a container set as the activity's content and advances simulated time by
 * two seconds. It then taps the first child of the ad's root view and expects the event log to
 * hold exactly a show followed by a click.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.ads.unit.AdUnit;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.AdEventLog;
import you.yylxtour.xing.SimulatedTime;

@RunWith(RobolectricTestRunner.class)
public class DrawFeedAdSlotTest {

    @Test
    public void aDrawAdRendersIntoItsContainerAndCountsItsShowAndATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdEventLog log = new AdEventLog();
        DrawFeedAdSlot slot = new DrawFeedAdSlot(new AdRequest.Builder().adCode("").build(),
                new AdSourceInfo(new AdUnit("102000107", "", 0)), activity);
        slot.showAd(container, log);
        // Two seconds of simulated time let the ad render and log its show before the tap.
        SimulatedTime.run(2000);

        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        // The order is checked as well, so the show must be logged before the click.
        assertEquals(List.of("shown", "clicked"), log.events);
    }
}
