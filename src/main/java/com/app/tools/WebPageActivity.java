/*
 * Shows one page in the SDK's WebView under a custom title bar with a back button, taking the
 * address and title from the starting intent. onCreate styles the status bar and checks the
 * address, then wires the title and the back button before loading the page. Leaving through
 * either back path with no page history left reports success to PayManager. An intent without an
 * address reports failure and closes at once.
 */
package com.app.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import you.yylxtour.xing.R;

import app.ads.util.PayManager;

import app.text.FogDecoder;

public class WebPageActivity extends AppCompatActivity {

    private WebView webView;

    private void loadPage(String url) {
        // The view is looked up only here, so webView stays null whenever onCreate returns before
        // loadPage; both back handlers check for null for this reason.
        webView = findViewById(R.id.web_view);

        WebSettings s = webView.getSettings();
        // JavaScript and DOM storage serve pages that need scripts and local storage, and the wide
        // viewport with overview mode fits the page width to the screen.
        s.setJavaScriptEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setAllowFileAccess(true);
        s.setLoadsImagesAutomatically(true);
        s.setDomStorageEnabled(true);
        s.setBuiltInZoomControls(false);
        // Zoom is fully off, covering both pinch gestures and the on-screen controls.
        s.setSupportZoom(false);
        s.setDisplayZoomControls(false);
        s.setCacheMode(-1);
        s.setMixedContentMode(0);
        s.setBlockNetworkImage(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same view and true is returned, so navigation stays
                // inside the activity and adds to the history that canGoBack checks.
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(url);
    }

    /**
     * Mirrors onBackPressed: it steps back through the history first, then reports success and
     * calls finish directly instead of the default back handling.
     */
    private void onBackButtonClick(View v) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            PayManager.getInstance().notifyResult(true, null, null);
            finish();
        }
    }

    private void applyTransparentStatusBar(Activity activity) {
        if (activity == null) return;

        Window window = activity.getWindow();

        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent flag cleared, and the light status bar flag makes the icons dark so they
        // show on white.
        window.setStatusBarColor(Color.WHITE);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            PayManager.getInstance().notifyResult(true, null, null);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate; the window already exists at this point, so its flags
        // and colors can be set.
        applyTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_ran);

        String url = null;
        String title = null;

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
            title = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A null or zero-length address reports failure and finishes before any view lookup, so
        // the WebView is never configured in that case.
        if (TextUtils.isEmpty(url)) {
            PayManager.getInstance().notifyResult(false, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            finish();
            return;
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        // A null title is allowed, because setText then shows no text.
        tvTitle.setText(title);

        findViewById(R.id.iv_back).setOnClickListener(this::onBackButtonClick);

        loadPage(url);
    }
}
