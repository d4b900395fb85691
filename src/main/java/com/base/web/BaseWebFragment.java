/*
 * Fragment that creates its WebView in onCreateView, loads the URL from its arguments, and
 * forwards pause, resume and view destruction to that view. Subclasses override addJsInterfaces to
 * add script interfaces, and can use executeScript to run code in the page. The web view exists
 * only between onCreateView and onDestroyView; outside that window getWebView returns null and
 * executeScript does nothing.
 */
package com.base.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.text.FogDecoder;

/**
 * Web page in a tab: a web view that loads the URL from the arguments, with the page's JavaScript interfaces.
 */
public class BaseWebFragment extends Fragment {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // A fresh view each time the fragment's view is created, for example after a detach and
        // attach, so the page loads again.
        webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Called before loadUrl, so interfaces a subclass adds are present when the first page
        // runs.
        addJsInterfaces();
        // Missing arguments or a missing URL leave the view blank instead of failing.
        String url = getArguments() == null ? null
                : getArguments().getString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    public void addJsInterfaces() {
    }

    public WebView getWebView() {
        return webView;
    }

    // Runs a script in the page on the main thread
    public void executeScript(String script) {
        // Scripts sent before the view exists or after it is destroyed are dropped.
        if (webView == null) {
            return;
        }
        webView.post(() -> webView.evaluateJavascript(script, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null once the view is destroyed; pausing and resuming then touch nothing.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Nulled after destroy, so executeScript and the lifecycle callbacks no longer reach a
            // dead view.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
