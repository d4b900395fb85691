/*
 * Full-screen web page opened through start(), which puts the URL in the intent under KEY_URL.
 * onCreate reads it back with the same key and closes at once when it is missing or empty.
 * Otherwise it configures the WebView and loads the URL with a decoded prefix put in front of it.
 * Both the back icon and the system back key first step back through the page history, and they
 * leave the page only when there is no history left.
 */
package com.app.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.zaltafen.isoxupesac.wxapi.OrientationFixActivity;
import you.yylxtour.xing.R;

import app.text.FogDecoder;

public class LocalWebActivity extends OrientationFixActivity {

    private WebView webView;
    /**
     * Shared by start and onCreate; both must use this same key, or onCreate finds no URL and
     * finishes.
     */
    private static final String KEY_URL = FogDecoder.decode(new byte[]{}
    , new byte[]{});

    public static void start(Context context, String url) {
        if (context == null) return;
        Intent starter = new Intent(context, LocalWebActivity.class);
        starter.putExtra(KEY_URL, url);
        if (!(context instanceof Activity)) {
            //如果不加就会报
            //android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity  context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    private void onBackClick(View view) {
        // webView stays null when onCreate finished early on an empty URL, which is why both back
        // handlers check it first.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_web);
        Intent intent = getIntent();
        String webUrl = null;
        if (null != intent) {
            webUrl = intent.getStringExtra(KEY_URL);
        }
        if (TextUtils.isEmpty(webUrl)) {
            finish();
            return;
        }
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays pages out at their declared width and
        // then zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        //表示不支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Blocks http resources that are loaded inside an https page.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Together with setLoadsImagesAutomatically(true), this lets images load from the network.
        webSettings.setBlockNetworkImage(false);
        webView.loadUrl(FogDecoder.decode(new byte[]{}, new byte[]{}) + webUrl);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    }
}
