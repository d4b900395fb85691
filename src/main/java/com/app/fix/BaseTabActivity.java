/*
 * Tab host activity: onCreate inflates the subclass layout, wires the pull-to-refresh and tab
 * pager, and then asks the pager to select the first tab. Each selection goes through showPage. It
 * hides the previous page's fragment, then shows or adds the new one when its config asks for a
 * fragment, and commits. Only after that does it tell the old and new modules they were deselected
 * and selected. currentPage is the state shared by showPage, refresh and getCurrentPage.
 */
package com.app.fix;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.module.core.TabModule;
import com.app.page.card.CardPage;
import com.app.tab.TabPagerView;

import you.yylxtour.xing.R;

/**
 * Tab host: builds the bottom tabs from the app settings and shows the selected module's page
 * in R.id.fragment_container.
 */
public abstract class BaseTabActivity extends FragmentActivity {

    public TabPagerView tabPager;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Null until the first tab is shown; refreshCurrentPage and showPage both check for that.
     */
    private CardPage currentPage;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initLayout(getIntent().getExtras());
        // Runs after initLayout, so the pager has its pages from initData before its page count is
        // read.
        onTabReady(tabPager.getPageSize());
    }

    public void initLayout(@Nullable Bundle bundleExtra) {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::refreshCurrentPage);
        tabPager = findViewById(R.id.tab_pager);
        tabPager.setOnTabSelectedListener(this::showPage);
        tabPager.initData(this);
    }

    public void onTabReady(int count) {
        // With no pages, nothing is selected and currentPage stays null.
        if (count > 0) {
            tabPager.setCurPage(0);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    private void refreshCurrentPage() {
        // Detaching and reattaching the same fragment rebuilds its view, which works as a refresh.
        // A page whose fragment was never added is skipped.
        if (currentPage != null && currentPage.getFragment().isAdded()) {
            Fragment fragment = currentPage.getFragment();
            getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitNowAllowingStateLoss();
        }
        // Runs in every case, so the spinner stops even when there was nothing to refresh.
        refreshLayout.setRefreshing(false);
    }

    private void showPage(int position, boolean fromUser) {
        CardPage page = tabPager.getPage(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentPage != null) {
            Fragment old = currentPage.getFragment();
            if (old.isAdded()) {
                transaction.hide(old);
            }
        }
        // For any other action no fragment is shown, but the old one is still hidden and this page
        // still becomes current.
        if (page.getConfig().getAction() == TabModule.ACTION_SHOW_FRAGMENT) {
            Fragment fragment = page.getFragment();
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fragment_container, fragment);
            }
        }
        // Committed at once, so the module callbacks below run with the fragments already hidden
        // or shown. The call allows state loss, so it does not throw after the state is saved.
        transaction.commitNowAllowingStateLoss();
        if (currentPage != null) {
            currentPage.getModule().onModuleSelected(this, false, fromUser);
        }
        // Set between the two callbacks, so the old module is told first and getCurrentPage
        // already returns the new page when it is told.
        currentPage = page;
        page.getModule().onModuleSelected(this, true, fromUser);
        page.getModule().statistics(fromUser);
    }

    public CardPage getCurrentPage() {
        return currentPage;
    }

    public void openPage(String tabName) {
        // A negative index means no tab has that name, and the call then does nothing.
        int index = tabPager.findPageIndexByName(tabName);
        if (index >= 0) {
            tabPager.setCurPage(index);
        }
    }

    public void handleText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title lets the system use its default title.
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Does nothing in this class; subclasses can override it.
     */
    public void onAdInfo(String type, String origin, String info) {
    }
}
