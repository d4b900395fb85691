/*
 * Checks that starting the default phone check from a bare Robolectric activity ends in the prompt
 * listener's error callback and in no other. The test polls until any callback records an outcome
 * and then compares the whole list, so a success, a warning or a second callback also fails it.
 */
package app.ads8;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fragment.PromptListener;

@RunWith(RobolectricTestRunner.class)
public class FusionAuthHelperTest {

    @Test
    public void phoneCheckWithoutTheServersSchemeTokenEndsInAnError() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A copy-on-write list stays consistent if a callback adds to it from another thread while
        // the loop below reads it.
        List<String> outcome = new CopyOnWriteArrayList<>();
        FusionAuthHelper.startFusionAuthDefault(activity, "template", new PromptListener() {
            public boolean isDismissable() { return true; }
            public void onSuccess(String content) { outcome.add("success"); }
            public void onWarning(String content) { outcome.add("warning"); }
            public boolean onCancel() { return true; }
            public void onError(String content) { outcome.add("error"); }
        });
        // Up to 500 rounds of 10 ms, about five seconds. Each round runs queued main-looper work
        // so that callbacks posted there can fire, and the loop stops as soon as anything is
        // recorded.
        for (int i = 0; i < 500 && outcome.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("error"), outcome);
    }
}
