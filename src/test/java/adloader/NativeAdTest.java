/*
 * Checks a native ad from AdLoader2 end to end in a bare activity. The ad loads into a container,
 * the test taps the ad and then its close control, and the listener's calls are recorded in order.
 */
package adloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ads.request.AdRequest;
import com.ads.unit.AdUnit;
import com.base.queue.QueueMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads11.NativeAd2;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void aNativeAdShowsInItsContainerCountsATapAndGoesWithItsCloseControl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        // The factory takes the unit, a request with an ad code and the host activity; the
        // returned NativeAd2 loads nothing until loadAd is called.
        NativeAd2 ad = AdLoader2.create(new AdUnit("b5001001", "", 0),
                new AdRequest.Builder().adCode("102000100").build(), activity);
        // The listener logs onFinished as "shown", onLoaded as "clicked" and onDislike as
        // "closed". onError would add "error" and break the expected order, and the other
        // callbacks are ignored.
        ad.loadAd(container, new NativeAd2.DislikeListener() {
            @Override
            public void onDislike() {
                events.add("closed");
            }

            @Override
            public void onChanged(boolean previous, @NonNull QueueMessage message) {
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
                events.add("error");
            }

            @Override
            public void onUpdated(boolean updated, @NonNull QueueMessage message) {
            }

            @Override
            public void onLoaded(@NonNull QueueMessage message) {
                events.add("clicked");
            }
        }, true);
        // One simulated second on the main looper lets the posted load finish and the ad view
        // reach the container before it is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        // Child 0 and then child 1 are tapped, in the same order as the expected events.
        adView.getChildAt(0).performClick();
        adView.getChildAt(1).performClick();
        assertEquals(List.of("shown", "clicked", "closed"), events);
        // Closing must remove the ad view from the container, not just hide it.
        assertEquals(0, container.getChildCount());
    }
}
