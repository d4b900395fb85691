package ads.rewardvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.ads.unit.AdUnit;
import com.base.queue.QueueMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callback.StateListener;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdapterTest {

    @Test
    public void anAnyThinkRewardVideoPlaysToItsEndAndGrantsTheReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        RewardVideoAdapter ad = new RewardVideoAdapter(new AdRequest.Builder().adCode("").build(),
                new AdSourceInfo(new AdUnit("b5f1", "", 0)), activity);
        ad.show(new StateListener() {
            @Override
            public void onChanged(boolean rewarded, @NonNull QueueMessage message) {
                events.add("rewarded " + rewarded);
            }

            @Override
            public void onFinished(@NonNull QueueMessage message) {
                events.add("shown");
            }

            @Override
            public void onRemoved(@NonNull QueueMessage message) {
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onUpdated(boolean updated, @NonNull QueueMessage message) {
                events.add("closed");
            }

            @Override
            public void onLoaded(@NonNull QueueMessage message) {
                events.add("clicked");
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("shown", "rewarded true", "closed"), events);
    }
}
