/*
 * Loads a custom interaction ad through AdHelper.loadInteractionAd in a bare activity. It checks
 * that the ad's view is laid over the page content and that tapping it reports a click.
 */
package app.ads12;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.app.ad.helper.AdHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adconfig.DialogOptions;
import app.ads4.AdCallbacks;

@RunWith(RobolectricTestRunner.class)
public class ForwardingLoaderTest {

    @Test
    public void aCustomInteractionAdShowsTheSlotsAdOverThePageAndReportsItsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The slot code 102000100 is passed in as the options' message.
        AdHelper.loadInteractionAd(activity, 0, new DialogOptions().setMessage("102000100").useDefaultCustomTexts(),
                new AdCallbacks.ClickListener() {
                    @Override
                    public void onResult(boolean success, String codeId) {
                        events.add("result " + success);
                    }

                    @Override
                    public void onAdClicked() {
                        events.add("clicked");
                    }
                });
        // One simulated second lets the load finish and the overlay attach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0).performClick();
        // Only "clicked" is expected, so onResult must not have been called by this point.
        assertEquals(List.of("clicked"), events);
    }
}
