package com.zaltafen.abo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.widget.NetworkErrorView;
import com.google.gson.Gson;
import com.browser.config.model.WebPageConfig;
import com.zaltafen.isoxupesac.wxapi.OrientationFixActivity;
import com.app.web.AppWebView;
import com.webpage.module.res.R;

import java.util.HashMap;
import java.util.Map;

import ad.thread.ThreadPool;

import app.ad.AppUtils;

import app.webbridge2.WebRequestInterceptor;

import app.text.FogDecoder;

import display.Logger;

import interceptor.AdSwitch;

public class WebViewActivity extends OrientationFixActivity {

    private AppWebView webView;
    private ImageView backButton, closeButton;
    private TextView titleView;

    private ProgressBar progressBar;
    private RelativeLayout toolbar;

    private Context context = this;
    private ImageView refreshButton;
    private WebPageConfig pageConfig;

    /**
     * 页面配置 JSON 与页面参数，重建时从 savedInstanceState 恢复
     */
    private String url;
    private String pageTitle;

    private String headerValue;
    private final WebRequestInterceptor interceptor = new AdSwitch();

    private void setTransitionAnim() {
        /**
         * 右侧进入、渐隐退出效果
         */
        this.overridePendingTransition(R.anim.right_anim_enter, R.anim.alpha_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransitionAnim();
        this.setContentView(R.layout.activity_ext_web);
        Logger.setStatusBarColor(this, getResources().getColor(R.color.colorSdkBg), 0);
        initViews();
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            pageTitle = savedInstanceState.getString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
            pageTitle = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!AppUtils.isNullOrEmpty(url)) {
            pageConfig = new Gson().fromJson(url, WebPageConfig.class);
        }
        applyConfig(pageConfig);
        ThreadPool.execute(() -> loadUrlAsync());
    }

    private void loadUrlAsync() {
        String targetUrl = interceptor.resolveUrl(pageTitle);
        webView.post(() -> loadUrl(targetUrl));
    }

    private void loadUrl(String resourceUrl) {
        webView.loadUrl(resourceUrl);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(FogDecoder.decode(new byte[]{}, new byte[]{}), url);
            outState.putString(FogDecoder.decode(new byte[]{}, new byte[]{}), pageTitle);
        }
    }

    private void initViews() {
        webView = findViewById(R.id.tbsWebview);
        backButton = findViewById(R.id.back_iv);
        closeButton = findViewById(R.id.close_iv);
        titleView = findViewById(R.id.title_tv);
        progressBar = findViewById(R.id.tbsProgress);
        refreshButton = findViewById(R.id.refresh_iv);
        toolbar = findViewById(R.id.toolbar_rl);

        webView.errorView = (NetworkErrorView) findViewById(R.id.netErrorView);
        webView.errorView.reloadButton.setOnClickListener(createReloadClickListener());

        refreshButton.setOnClickListener(createRefreshClickListener());
        backButton.setOnClickListener(createBackClickListener());
        closeButton.setOnClickListener(createCloseClickListener());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.onReceivedError(context, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    webView.onReceivedError(context, error.getErrorCode(), error.getDescription(), request.getUrl().toString());
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith(FogDecoder.decode(new byte[]{}, new byte[]{})) ||
                        url.startsWith(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(headerValue)) {
                        extraHeaders.put(FogDecoder.decode(new byte[]{}, new byte[]{}), headerValue);
                        webView.loadUrl(url, extraHeaders);
                    } else {
                        webView.loadUrl(url, extraHeaders);
                    }
                    return true;
                } else {
                    Intent intent = new Intent(FogDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                    return true;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    headerValue = headers.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                WebResourceResponse localResponse = interceptor.shouldInterceptRequest(view, request);
                if (localResponse != null) {
                    return localResponse;
                }
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                titleView.setText(title);
            }

        });
    }

    private View.OnClickListener createReloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        };
    }

    private View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
    }

    private View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 旋转360度
                 */
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate_360));
                webView.reload();
            }
        };
    }

    private View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    WebViewActivity.this.finish();
                    overrideTransitionAnimation();
                }
            }
        };
    }


    public void applyConfig(WebPageConfig pageConfig) {
        if (pageConfig != null) {
            try {
                if (pageConfig.getStatusbar() != null) {
                    if (!AppUtils.isNullOrEmpty(pageConfig.getStatusbar().getStatusbarColor()))
                        Logger.setStatusBarColor(this, Color.parseColor(pageConfig.getStatusbar().getStatusbarColor()), 0);
                }
                if (pageConfig.getToolbar() != null) {
                    if (AppUtils.isNullOrEmpty(pageConfig.getToolbar().getToolbarBgColor())) {
                        toolbar.setBackgroundColor(getResources().getColor(R.color.colorSdkBg));
                    } else {
                        toolbar.setBackgroundColor(Color.parseColor(pageConfig.getToolbar().getToolbarBgColor()));
                    }
                    if (!AppUtils.isNullOrEmpty(pageConfig.getToolbar().getTitle())) {
                        titleView.setText(pageConfig.getToolbar().getTitle());
                        titleView.setVisibility(View.VISIBLE);
                    }
                }
                if (pageConfig.getButtonInfo() != null) {
                    if (pageConfig.getButtonInfo().isHasBack()) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.INVISIBLE);
                    }
                    if (pageConfig.getButtonInfo().isHasClose()) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        closeButton.setVisibility(View.INVISIBLE);
                    }
                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshButton.setVisibility(View.VISIBLE);
                    } else {
                        refreshButton.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
