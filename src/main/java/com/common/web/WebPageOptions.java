package com.common.web;

/**
 * What a page opener is asked for: the page's address, whether the app's own web page class shows it,
 * and whether pull-to-refresh is on.
 */
public class WebPageOptions {

    private String url;
    private boolean selfActivity;
    private boolean supportPullToRefresh;

    public WebPageOptions setUrl(String url) {
        this.url = url;
        return this;
    }

    public WebPageOptions setSelfActivity(boolean selfActivity) {
        this.selfActivity = selfActivity;
        return this;
    }

    public WebPageOptions setSupportPullToRefresh(boolean supportPullToRefresh) {
        this.supportPullToRefresh = supportPullToRefresh;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelfActivity() {
        return selfActivity;
    }

    public boolean isSupportPullToRefresh() {
        return supportPullToRefresh;
    }
}
