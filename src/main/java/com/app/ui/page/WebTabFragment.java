/*
 * Extends the browser fragment for a tab. It ties pull-to-refresh to the web view's scroll
 * position, adjusts mixed-content and text-zoom settings from the SDK configuration, and registers
 * a native JavaScript bridge. Visibility comes from onResume, onPause and onHiddenChanged through
 * updateVisibility, which calls onVisibilityChanged only on a real change. runJavascript queues
 * scripts onto the web view.
 */
package com.app.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.init.SdkManager;
import com.app.map.page.BrowserFragment;
import com.browser.config.model.WebPageConfig;
import com.vallelix.webview.BrowserWebView;
import com.tencent.smtt.sdk.WebView;

import rounded.WebNativeBridge;

import crypt.StringDecoder;

import web.AdInfoParser;

import app.map.MapConfig;

public class WebTabFragment extends BrowserFragment {

    /**
     * Last visibility passed to onVisibilityChanged; updateVisibility compares against it to skip
     * repeats.
     */
    public boolean userVisible;

    private static final java.lang.String TAG = WebTabFragment.class.getSimpleName();

    /**
     * Pull-to-refresh is on unless the page config's button info turns it off. When it is on and a
     * swipe layout exists, refresh is disabled right away if the page is already scrolled down,
     * and a scroll listener keeps it in sync from then on.
     */
    @Override
    public void applyPageConfig(@Nullable WebPageConfig urlPageConfig){
        super.applyPageConfig(urlPageConfig);
        boolean enablePullToRefresh = true;
        if(urlPageConfig != null && urlPageConfig.getButtonInfo() != null) {
            enablePullToRefresh = urlPageConfig.getButtonInfo().hasPullToRefresh();
        }
        if(getSwipeRefreshLayout() != null && enablePullToRefresh) {
            if (getWebView().canScrollVertically(-1)) {
                ((BrowserWebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
            getWebView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
    }

    /**
     * canScrollVertically(-1) is true when the content is scrolled away from the top. Refresh is
     * off there, so a downward swipe scrolls the page, and back on at the top. The isEnabled
     * checks avoid resetting an unchanged state.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (getWebView().canScrollVertically(-1)){
            if(getSwipeRefreshLayout().isEnabled()) {
                ((BrowserWebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
        } else {
            if(!getSwipeRefreshLayout().isEnabled()) {
                ((BrowserWebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Adjusts settings after the superclass has created the web view. Offline mode allows mixed
     * content. The flag read from extras defaults to true, also when settings or extras are
     * missing; when true, text zoom is fixed at 100 percent.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        MapConfig options = SdkManager.getInstance().getSettings();
        boolean enableZoom = true;
        if (options != null) {
            if (options.isOfflineMode()) {
                getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            if(options.getExtras() != null) {
                enableZoom = options.getExtras().optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                enableZoom = true;
            }
        }
        if(enableZoom) {
            getWebView().getSettings().setTextZoom(100);
        }
        AdInfoParser.apply(getWebView());
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + hidden;
        updateVisibility(!hidden);
    }

    /**
     * Filters repeats: for example onResume while already visible does not reach
     * onVisibilityChanged.
     */
    private  void updateVisibility(boolean visible ){
        if(userVisible != visible) {
            userVisible = visible;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        updateVisibility(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        updateVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Empty scripts are ignored. The script is posted to the web view's queue, so it runs on that
     * view's thread after pending work. No result callback is used, and exceptions thrown while
     * evaluating are caught and ignored.
     */
    public void runJavascript(@NonNull String script) {
        if(TextUtils.isEmpty(script)) return;
        WebView webView = getWebView();
        if(webView != null) {
            webView.post(() -> {
                try {
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + webView.getUrl()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + script;

                    webView.evaluateJavascript(script, null);
                } catch (Exception e) {
                }
            });
        }
    }

    /**
     * Public, so it can be called directly as well as through updateVisibility; it therefore sets
     * userVisible itself. Becoming visible calls reloadIfVisible, and becoming hidden calls
     * reloadWebView.
     */
    public void onVisibilityChanged(boolean visible) {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + visible
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        userVisible = visible;
        if (visible) {
            reloadIfVisible();
        } else {
            reloadWebView();
        }
    }

    /**
     * After the base interfaces, registers a WebNativeBridge bound to the activity and this
     * fragment under a decoded interface name.
     */
    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        WebNativeBridge mWNIObject = new WebNativeBridge(getActivity(), this);
        getWebView().addJavascriptInterface(mWNIObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
