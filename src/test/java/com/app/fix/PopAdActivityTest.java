package com.app.fix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallelix.zupaxava.ads.PopAdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class PopAdActivityTest {

    @Test
    public void thePopAdShowsItsNativeAdAndClosesOnceItsCountdownHasRun() {
        Intent intent = new Intent().putExtra("", "102000100");
        PopAdActivity page = Robolectric.buildActivity(PopAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup ad = (ViewGroup) ((ViewGroup) page.findViewById(R.id.pop_ad_container)).getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        View close = page.findViewById(R.id.pop_ad_close_rl);
        assertFalse(close.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(close.isEnabled());
        close.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePopAdViewShowsTheSameAdAndTakesItselfOutWhenClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        PopAdView view = new PopAdView(activity, null, "102000100", false);
        parent.addView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ViewGroup ad = (ViewGroup) ((ViewGroup) view.findViewById(R.id.pop_ad_container)).getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        view.findViewById(R.id.pop_ad_close_rl).performClick();
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void aPopAdViewWithoutAdCodesTakesItselfOutOnceAdded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        parent.addView(new PopAdView(activity, null, "", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, parent.getChildCount());
    }
}
