package app.ads12;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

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
public class ForwardingLoaderTest {

    @Test
    public void theSlotsAdShowsOverThePageAndItsEventsReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEventLog log = new AdEventLog();
        new ForwardingLoader(new AdRequest.Builder().adCode("102000100").build(),
                new AdSourceInfo(new AdUnit("b5001001", "", 0)), activity).handleEvent(log);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0).performClick();
        assertEquals(List.of("shown", "clicked"), log.events);
    }
}
