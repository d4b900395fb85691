/*
 * Activity that builds a WebView in code, with JavaScript and DOM storage on, and with
 * WebNativeBridge exposed to page scripts. It then loads the URL from its intent extras. Back
 * steps through the page history before the activity closes, and the view is destroyed with the
 * activity.
 */
package com.app.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.text.FogDecoder;
import rounded.WebNativeBridge;

/**
 * In-app web page opened by a web page or a menu entry: the URL and title come as extras.
 */
public class InnerWebActivity extends AppCompatActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The bridge is added before any page loads, so the first page can already reach it.
        webView.addJavascriptInterface(new WebNativeBridge(this), FogDecoder.decode(new byte[]{}, new byte[]{}));
        setContentView(webView);

        String title = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty or missing title keeps the activity's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // Without a URL the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    // Hands a script result back to the page
    public void sendResult(String result) {
        // The string runs as JavaScript on the view's thread, so callers must pass script code,
        // not plain data.
        webView.post(() -> webView.evaluateJavascript(result, null));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the view is released while the activity still
        // exists.
        webView.destroy();
        super.onDestroy();
    }
}
