package com.adkit.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.client.widget.NetworkErrorView;
import com.vallelix.webview.BrowserWebView;

import app.ads6.ResultCallback;
import connectivity.NetworkStatus;

/**
 * Web view of the ad kit's browser (Android's own WebView): error page, pull-to-refresh switch and
 * script results, as BrowserWebView gives the X5 page.
 */
public class SdkWebView extends WebView implements ResultCallback {

    public NetworkErrorView networkErrorView;

    public SdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout, boolean enabled) {
        if (layout != null) {
            layout.setEnabled(enabled);
        }
    }

    // Shows the error page for a failed load and reports it
    public void onLoadError(Context context, int errorCode, CharSequence description, String failingUrl) {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
        }
        BrowserWebView.sendErrorEvent(NetworkStatus.isNetworkAvailable(context), failingUrl, errorCode,
                description == null ? null : description.toString());
    }

    @Override
    public void onSuccess(String output) {
        post(() -> loadUrl(output));
    }

    @Override
    public void onFailure(String errorMessage) {
        post(() -> loadUrl(errorMessage));
    }
}
