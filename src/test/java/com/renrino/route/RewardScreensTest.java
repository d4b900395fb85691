/*
 * Checks two reward pages on simulated time. The result page is started through its static launch
 * helper with ads on, shows a feed ad and keeps its close button hidden until a countdown ends.
 * The video reward page shows the text passed in its extra and then finishes by itself.
 */
package com.renrino.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppPrefs;
import app.report2.AdReportBuilder;
import com.quararo.common.VideoRewardActivity;
import you.yylxtour.xing.R;
import you.yylxtour.xing.SimulatedTime;

@RunWith(RobolectricTestRunner.class)
public class RewardScreensTest {

    @Test
    public void theRewardResultPageShowsItsFeedAdAndLetsItsButtonCloseAfterTheCountdown() throws Exception {
        // Ads are switched on before launch so the page fills its feed slot.
        AppPrefs.getInstance().setAdsEnabled(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardResultActivity.launch(activity, new AdReportBuilder());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        RewardResultActivity page = Robolectric.buildActivity(RewardResultActivity.class, intent).setup().get();
        // At 500 ms the close button is still hidden. After 3000 ms more, 3.5 s in all, it shows,
        // so the countdown ends between the two.
        SimulatedTime.run(500);
        assertEquals(View.GONE, page.findViewById(R.id.iv_close).getVisibility());
        // The feed container's first child is the ad view, and its first child is the label being
        // checked.
        ViewGroup ad = (ViewGroup) ((ViewGroup) page.findViewById(R.id.view_feed)).getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());

        SimulatedTime.run(3000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_close).getVisibility());
        page.findViewById(R.id.btn_positive).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theVideoRewardPageShowsItsTextAndClosesAfterOneTurn() throws Exception {
        Intent intent = new Intent().putExtra("", "+100");
        VideoRewardActivity page = Robolectric.buildActivity(VideoRewardActivity.class, intent).setup().get();
        assertEquals("+100", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        // 2.5 s of simulated time is enough for the page to finish by itself.
        SimulatedTime.run(2500);
        assertTrue(page.isFinishing());
    }
}
