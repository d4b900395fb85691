/*
 * Hosts an empty subclass of AdWebFragment, shows a float ad and runs simulated time. It checks
 * that the ad view sits inside the fragment's root view and has content. Showing the same ad again
 * with closeAdvert set must remove the ad view and leave the root with no children.
 */
package com.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ads.demo.FloatAdView;
import com.app.data.FloatAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.SimulatedTime;

@RunWith(RobolectricTestRunner.class)
public class AdWebFragmentTest {

    /**
     * An empty public static subclass; the fragment manager can only recreate a fragment class
     * that is public and has a public no-argument constructor.
     */
    public static class Page extends AdWebFragment {
    }

    @Test
    public void aPagesFloatAdShowsOverThePageAndAClosedOneGoes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        FloatAd ad = new FloatAd();
        ad.adType = "";
        ad.adCode = "";
        page.showAd(ad);
        SimulatedTime.run(2000);

        ViewGroup web = (ViewGroup) page.getView();
        FloatAdView adView = AdWebFragment.getAdView(page);
        assertEquals(web, adView.getParent());
        assertTrue(adView.getChildCount() > 0);

        // The same FloatAd object is shown again with closeAdvert set, which must remove the view
        // and clear the reference returned by getAdView.
        ad.closeAdvert = true;
        page.showAd(ad);
        assertEquals(null, AdWebFragment.getAdView(page));
        assertEquals(0, web.getChildCount());
    }
}
