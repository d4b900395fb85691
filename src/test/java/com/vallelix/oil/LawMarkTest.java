package com.vallelix.oil;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class LawMarkTest {

    @Test
    public void signTabsAndPagesFollowEachOther() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = LawMarkFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TabLayout tabs = fragment.requireView().findViewById(R.id.tab_layout);
        ViewPager2 pages = fragment.requireView().findViewById(R.id.vp2);
        assertEquals(7, tabs.getTabCount());
        assertEquals(7, pages.getAdapter().getItemCount());

        tabs.selectTab(tabs.getTabAt(3));
        ShadowLooper.idleMainLooper();
        assertEquals(3, pages.getCurrentItem());
        pages.setCurrentItem(5, false);
        ShadowLooper.idleMainLooper();
        assertEquals(5, tabs.getSelectedTabPosition());
    }
}
