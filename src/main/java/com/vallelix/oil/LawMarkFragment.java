/*
 * Shows a row of tabs kept in step with a horizontally paged ViewPager2 whose pages are built from
 * seven image resources. initViews finds both widgets and attaches an adapter with no data,
 * initData adds one tab per title and then hands the icon list to the adapter, and initListeners
 * links the two widgets in both directions. initViews has to run before initData and
 * initListeners, because both use the tabLayout, viewPager and pagerAdapter fields that it sets.
 * Tab position i maps straight to page position i, so the title and icon lists must keep the same
 * length and order.
 */
package com.vallelix.oil;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.base.common.ui.BaseTaskFragment;
import com.google.android.material.tabs.TabLayout;
import you.yylxtour.xing.R;
import com.app.info.pages.LawMarkAdapter;

import java.util.ArrayList;
import java.util.List;

import app.text.FogDecoder;

public class LawMarkFragment extends BaseTaskFragment {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private LawMarkAdapter pagerAdapter;

    /**
     * The Bundle is empty, so getArguments() returns a non-null Bundle with no keys.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new LawMarkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns seven titles, one per page, and their order must match getIcons, since the tab at
     * index i selects page i.
     */
    private List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titles.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titles.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titles.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titles.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titles.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titles.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        return titles;
    }

    /**
     * The order of this list sets the page order, and its length of seven must match the number of
     * titles.
     */
    private List<Integer> getIcons() {
        List<Integer> icons = new ArrayList<>();
        icons.add(R.mipmap.ic_mark_1);
        icons.add(R.mipmap.ic_mark_2);
        icons.add(R.mipmap.ic_mark_3);
        icons.add(R.mipmap.ic_mark_4);
        icons.add(R.mipmap.ic_mark_5);
        icons.add(R.mipmap.ic_mark_6);
        icons.add(R.mipmap.ic_mark_7);
        return icons;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_law_mark;
    }

    @Override
    public void initViews() {
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (ViewPager2) findView(R.id.vp2);
        // 0 = horizontal paging
        viewPager.setOrientation(0);
        // The adapter starts with null as its second argument, and its pages are supplied later
        // through setData in initData.
        pagerAdapter = new LawMarkAdapter(getActivity(), null);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initData() {
        List<String> titles = getTitles();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            TabLayout.Tab tab = tabLayout.newTab().setText(title);
            // The tab is inserted at position i and only the first one is selected, so exactly one
            // tab is selected when the loop ends.
            tabLayout.addTab(tab, i, i == 0);
        }
        List<Integer> icons = getIcons();
        pagerAdapter.setData(icons, true);
    }

    @Override
    public void initListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedTabPosition = tab.getPosition();
                // Passing true makes the pager smooth-scroll to the chosen page instead of jumping
                // to it.
                getViewPager(LawMarkFragment.this).setCurrentItem(selectedTabPosition, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // When a tab press causes this page change, the matching tab is already selected,
                // so TabLayout reports a reselection, and the empty onTabReselected stops the
                // update from looping back. getTabAt returns null for a position with no tab, so
                // the tab count and page count must stay equal.
                getTabLayout(LawMarkFragment.this).selectTab(getTabLayout(LawMarkFragment.this).getTabAt(position));
            }
        });
    }

    /**
     * Returns the tabLayout field, which is null until initViews has run, and the page callback
     * reads the tab strip through this accessor.
     */
    public static TabLayout getTabLayout(LawMarkFragment lawMarkFragment) {
        return lawMarkFragment.tabLayout;
    }

    public static ViewPager2 getViewPager(LawMarkFragment lawMarkFragment) {
        return lawMarkFragment.viewPager;
    }
}
