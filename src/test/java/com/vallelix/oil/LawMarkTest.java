/*
 * Shows the sign fragment in the home host and selects a tab. Checks that the pager has seven
 * pages and follows the selection to the same index.
 */
package com.vallelix.oil;

import static org.junit.Assert.assertEquals;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LawMarkTest {

    @Test
    public void selectedSignTabPagesToItsSigns() {
        // the fragment that LawMarkFragmentFactory creates for the QFQ_LAW_MARK tab
        LawMarkFragment marks = (LawMarkFragment) LawMarkFragment.newInstance();
        AppHost.homeShowing(marks);
        TabLayout tabs = marks.getView().findViewById(R.id.tab_layout);
        ViewPager2 pages = marks.getView().findViewById(R.id.vp2);

        // getTabAt is zero-based, so index 3 is the fourth tab. Idling runs anything the selection
        // posted before the pager is read.
        tabs.selectTab(tabs.getTabAt(3));
        ShadowLooper.idleMainLooper();

        assertEquals(7, pages.getAdapter().getItemCount());
        assertEquals(3, pages.getCurrentItem());
    }
}
