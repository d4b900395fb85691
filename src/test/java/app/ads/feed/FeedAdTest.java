package app.ads.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ad.helper.AdHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import you.yylxtour.xing.SimulatedTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.webbridge3.AdManager;
import click.ClickCallback;
import standin.ads.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    private final List<String> events = new ArrayList<>();

    private class Callback implements AdManager.AdShowCallback, ClickCallback {
        @Override
        public void onAdShow() {
            events.add("shown");
        }

        @Override
        public void onLoadError(int code, String msg) {
            events.add("error");
        }

        @Override
        public void onClickAction() {
            events.add("clicked");
        }
    }

    @After
    public void ecpmAgain() {
        StandInAds.setEcpm("810004", "100");
    }

    @Test
    public void aFeedAdFromTheWinningBaiduSourceShowsInItsContainerAndATapClosesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // the registered Baidu native source outbids the others
        StandInAds.setEcpm("810004", "700");
        AdHelper.loadFeedAd(activity, 0, container, true, 0, 0, "", new Callback());
        SimulatedTime.run(2000);

        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());
        adView.performClick();
        SimulatedTime.run(500);
        assertEquals(List.of("shown", "clicked"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aBaiduFeedAdWithoutAPriceStillEndsItsLoadAndAFeedAdShows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // a slot that is not a bidding slot answers an empty price level
        StandInAds.setEcpm("810004", "");
        AdHelper.loadFeedAd(activity, 0, container, true, 0, 0, "", new Callback());
        SimulatedTime.run(2000);

        assertEquals(List.of("shown"), events);
    }
}
