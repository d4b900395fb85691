package com.vallelix.oil;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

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
        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(20), false);
        FragmentActivity home = (FragmentActivity) host.current();
        // the fragment that LawMarkFragmentFactory creates for the QFQ_LAW_MARK tab
        LawMarkFragment marks = (LawMarkFragment) LawMarkFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, marks).commitNow();
        TabLayout tabs = marks.getView().findViewById(R.id.tab_layout);
        ViewPager2 pages = marks.getView().findViewById(R.id.vp2);

        tabs.selectTab(tabs.getTabAt(3));
        ShadowLooper.idleMainLooper();

        assertEquals(7, pages.getAdapter().getItemCount());
        assertEquals(3, pages.getCurrentItem());
    }
}
