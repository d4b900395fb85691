/*
 * Combines a bottom tab bar and a page container, both inflated from one layout, into a single
 * view and forwards tab queries and selection to that bar. After construction, initData must be
 * called to load the page list from the shared AppSettingsManager singleton into the bar. URL
 * lookups scan the bar's pages in index order, while name lookups use the bar's own search.
 */
package com.app.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.app.page.card.CardPage;
import com.client.model.TabItemConfig;
import you.yylxtour.xing.R;
import com.view.tab.BottomTabView;

import java.util.List;

import settings.AppSettingsManager;

/**
 * 将底部tab和页面容器组合在一起的视图
 */

public class TabPagerView extends RelativeLayout {


    /**
     * Looked up in the inflated layout, so it is null if that layout has no bottom_tab_view id.
     */
    private final BottomTabView bottomTabView;
    private final AppSettingsManager dataManager;

    public TabPagerView(Context context) {
        this(context, null);
    }

    public TabPagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here. Inflating with this view as root attaches the layout's
     * children directly, and that must happen before findViewById can find the bar.
     */
    public TabPagerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        dataManager = AppSettingsManager.getInstance();
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        bottomTabView = (BottomTabView) findViewById(R.id.bottom_tab_view);
    }

    public BottomTabView getBottomTabView() {
        return bottomTabView;
    }

    public int getCurPageIndex() {
        return bottomTabView.getCurPageIndex();
    }

    public BottomTabView.OnTabSelectedListener getOnTabSelectedListener() {
        return bottomTabView.getOnTabSelectedListener();
    }

    public int getPageSize() {
        return bottomTabView.getTabSize();
    }

    public void setCurPage(int i) {
        bottomTabView.setCurPosition(i);
    }

    public void setOnTabSelectedListener(BottomTabView.OnTabSelectedListener listener) {
        bottomTabView.setOnTabSelectedListener(listener);
    }

    /**
     * Returns the first index whose page URL ends with the given text, so a page whose URL ends in
     * "/home" matches "home" or "/home". A null or empty argument, or no match, gives -1.
     */
    public int findPageIndexByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        for (int i = 0, n = getPageSize(); i < n; i++) {
            CardPage page = getPage(i);
            TabItemConfig config = page.getConfig();
            if (!TextUtils.isEmpty(config.getUrl()) && config.getUrl().endsWith(url)) {
                return i;
            }
        }
        return -1;
    }

    public CardPage getPage(int index) {
        return bottomTabView.getTabPage(index);
    }

    public int findPageIndexByName(String name) {
        CardPage page = bottomTabView.findTabPage(name);
        // Returns the position stored in the page's config rather than a scanned index, and -1
        // when no page or no config is found.
        return page != null && page.getConfig() != null ? page.getConfig().getTmpPos() : -1;
    }


    public CardPage getPageByName(String name) {
        return bottomTabView.findTabPage(name);
    }


    /**
     * The settings manager is initialized before its pages are read. With a null list, or only
     * zero or one page, the bar is hidden and the container's padding is set to zero so the page
     * fills the space. The list is passed to the bar in every case.
     */
    public void initData(Context context) {
        dataManager.init(context);
        List<CardPage> pages = dataManager.getPages();
        if (pages == null || pages.size() <= 1) {
            bottomTabView.setVisibility(GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }
        bottomTabView.setData(dataManager.getPages());
    }
}
