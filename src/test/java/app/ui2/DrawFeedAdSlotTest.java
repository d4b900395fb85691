package app.ui2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.ads.unit.AdUnit;
import com.base.queue.QueueMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callback.StateListener;
import you.yylxtour.xing.SimulatedTime;

@RunWith(RobolectricTestRunner.class)
public class DrawFeedAdSlotTest {

    @Test
    public void aDrawAdRendersIntoItsContainerAndCountsItsShowAndATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        DrawFeedAdSlot slot = new DrawFeedAdSlot(new AdRequest.Builder().adCode("").build(),
                new AdSourceInfo(new AdUnit("102000107", "", 0)), activity);
        slot.showAd(container, new StateListener() {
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
                events.add("error " + code);
            }

            @Override
            public void onUpdated(boolean updated, @NonNull QueueMessage message) {
            }

            @Override
            public void onLoaded(@NonNull QueueMessage message) {
                events.add("clicked");
            }
        });
        SimulatedTime.run(2000);

        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(List.of("shown", "clicked"), events);
    }
}
