package com.app.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.client.widget.NetworkErrorView;

/**
 * System web view of the in-app web page; shows its error view when a load fails.
 */
public class AppWebView extends WebView {

    public NetworkErrorView errorView;

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void onReceivedError(Context context, int errorCode, CharSequence description, String failingUrl) {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
