/*
 * Shows PoetryFragment in the home activity and checks that its two entry views start
 * OilPriceActivity and then ScenerySearchActivity. The started activities are read in that order
 * from the home activity's shadow.
 */
package com.app.travel.companion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.app.tools2.OilPriceActivity;
import com.travel.search.ScenerySearchActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CompanionPageTest {

    @Test
    public void homePageEntriesOpenTheOilPriceAndScenerySearches() {
        // the qfq_home_2 page of HomeFragmentFactory; its poem request fails fast and the page stays
        PoetryFragment page = new PoetryFragment();
        FragmentActivity home = AppHost.homeShowing(page);
        // Two simulated seconds let the page's startup work settle before any view is clicked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        page.getView().findViewById(R.id.tv_oil_search).performClick();
        assertEquals(OilPriceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // One more simulated second runs any work posted by the first click before the second view
        // is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.getView().findViewById(R.id.tv_scenery_search).performClick();
        // getNextStartedActivity removes the intent it returns, so this call sees only the intent
        // started by the scenery click.
        assertEquals(ScenerySearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
