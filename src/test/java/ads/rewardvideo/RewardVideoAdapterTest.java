/*
 * Shows a reward video through RewardVideoAdapter without any tap. It expects the ad to report
 * showing, a granted reward and closing, in that order.
 */
package ads.rewardvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.ads.unit.AdUnit;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.AdEventLog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdapterTest {

    @Test
    public void anAnyThinkRewardVideoPlaysToItsEndAndGrantsTheReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEventLog log = new AdEventLog();
        RewardVideoAdapter ad = new RewardVideoAdapter(new AdRequest.Builder().adCode("").build(),
                new AdSourceInfo(new AdUnit("b5f1", "", 0)), activity);
        ad.show(log);
        // Six simulated seconds on the main looper let the video run to its end; the reward is
        // logged with true and comes before the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("shown", "rewarded true", "closed"), log.events);
    }
}
