package com.app.captcha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import you.yylxtour.xing.R;
import com.ads.config.AdConfigBean;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

import app.ads.manager.AdSdkManager;
import app.bridge2.JsBridgeInvoker;
import app.callback.JsCallback;
import display.DimensionUtils;
import interceptor.AdSwitch;
import app.security.DeviceInfo;
import app.text.FogDecoder;
import ad.thread.ThreadPool;
import app.util2.UrlChecker;
import app.ads7.WebBridge;
import app.webbridge2.WebRequestInterceptor;

public class CaptchaActivity extends AppCompatActivity {
    private static final int DEFAULT_MAX_ATTEMPTS = 3;
    private WebBridge jsBridge;
    private static final String EXTRA_MAX_ATTEMPTS = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static Callback2 sCallback;
    private WebView webView;
    private int maxAttempts;
    private int attemptCount;
    private View refreshContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WebRequestInterceptor urlProcessor = new AdSwitch();
    // Shows the refresh button when the page has not reported loading in time.
    private final Runnable timeoutRunnable = () -> this.showRefresh();

    private void onRefreshClick(View view) {
        this.refreshCaptcha();
    }

    private void loadCaptchaPage(String str) {
        String processedUrl = this.urlProcessor.resolveUrl(str);
        this.handler.post(() -> {
            this.loadUrlWithTimeout(processedUrl);
        });
    }

    public static void launch(Context context, Callback2 callback) {
        CaptchaActivity.launchWithAttempts(
            context, 3, callback
        );
    }

    private void giveUp() {
        ++this.attemptCount;
        if (this.attemptCount >= this.maxAttempts) {
            this.reportResult(false, null);
            if (sCallback != null) {
                sCallback.onResult(false, null);
            }
            this.finish();
        }
    }

    private void handleBridgeCall(Map map, JsCallback jsCallback) throws Throwable {
        if (!JsBridgeInvoker.callJsMethod(new JsBridge(this), map, jsCallback)) {
            throw new IllegalArgumentException();
        }
    }

    public static WebRequestInterceptor getUrlProcessor(CaptchaActivity activity) {
        return activity.urlProcessor;
    }

    private void reportEvent() {
        JSONObject eventParams = new JSONObject();
        DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), eventParams);
    }

    private boolean tryLoadCaptchaUrl() {
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config != null) {
            String captchaUrl = config.getCaptchaUrl();
            if (!TextUtils.isEmpty(captchaUrl) && this.webView != null) {
                ThreadPool.execute(() -> {
                    this.loadCaptchaPage(captchaUrl);
                });
                return true;
            }
        }
        return false;
    }

    private void showRefresh() {
        if (this.refreshContainer != null) {
            this.refreshContainer.setVisibility(View.VISIBLE);
        }
    }

    private void sizeRootToScreen() {
        ViewGroup viewGroup = (ViewGroup)this.findViewById(R.id.root);
        int size = DimensionUtils.getScreenWidth(this) - DimensionUtils.dpToPx(this, 60.0f);
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        }
        layoutParams.width = size;
        layoutParams.height = size;
        viewGroup.setLayoutParams(layoutParams);
    }

    public static void launchWithAttempts(Context context, int attempts, Callback2 callback) {
        if (context == null) {
            return;
        }
        sCallback = callback;
        Intent intent = new Intent(context, CaptchaActivity.class);
        intent.putExtra(EXTRA_MAX_ATTEMPTS, attempts);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        intent.addFlags(65536);
        context.startActivity(intent);
    }

    private void loadUrlWithTimeout(String url) {
        this.webView.loadUrl(url);
        this.handler.postDelayed(this.timeoutRunnable, 5000L);
    }

    private void reportResult(boolean success, String message) {
        JSONObject resultParams = new JSONObject();
        try {
            resultParams.put(FogDecoder.decode(new byte[]{}, new byte[]{}), success);
            resultParams.put(FogDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
        catch (Throwable throwable) {
        }
        DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), resultParams);
    }

    private void refreshCaptcha() {
        this.tryLoadCaptchaUrl();
        if (this.refreshContainer != null) {
            this.refreshContainer.setVisibility(View.GONE);
        }
        this.handler.postDelayed(this.timeoutRunnable, 5000L);
    }

    private void onCaptchaResult(boolean success, String token) {
        if (success) {
            this.reportResult(true, token);
            if (sCallback != null) {
                sCallback.onResult(true, token);
            }
            this.finish();
        } else {
            this.giveUp();
        }
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_captch_dialog);
        this.sizeRootToScreen();
        Intent intent = this.getIntent();
        if (intent != null) {
            this.maxAttempts = intent.getIntExtra(EXTRA_MAX_ATTEMPTS, 3);
        }
        this.refreshContainer = this.findViewById(R.id.refresh_container);
        this.refreshContainer.setOnClickListener(view -> this.onRefreshClick(view));
        this.webView = (WebView)this.findViewById(R.id.web_view);
        this.jsBridge = new WebBridge(this, this.webView);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(-1);
        settings.setMixedContentMode(1);
        settings.setBlockNetworkImage(false);
        this.webView.setWebViewClient(new WebViewClient(){

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                WebResourceResponse webResourceResponse = CaptchaActivity.getUrlProcessor(CaptchaActivity.this).shouldInterceptRequest(webView, webResourceRequest);
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        this.jsBridge.registerHandler(FogDecoder.decode(new byte[]{}, new byte[]{}), (map, jsCallback) -> this.handleBridgeCall(map, jsCallback));
        this.reportEvent();
        if (this.tryLoadCaptchaUrl()) return;
        this.notifyResult(true, null);
        this.finish();
    }

    @Override
    public void onBackPressed() {
    }

    public void onPageLoaded2() {
        if (this.refreshContainer != null) {
            this.refreshContainer.setVisibility(View.GONE);
        }
        this.handler.removeCallbacks(this.timeoutRunnable);
    }

    public void notifyResult(boolean success, String token) {
        handler.post(() -> onCaptchaResult(success, token));
    }


    public interface Callback2 {
        void onResult(boolean success, String token);
    }


    // Methods exposed to the captcha page's JavaScript.
    public static class JsBridge {
        private final WeakReference<CaptchaActivity> activityRef;

        public JsBridge(CaptchaActivity activity) {
            this.activityRef = new WeakReference<CaptchaActivity>(activity);
        }

        @JavascriptInterface
        public void notifyCaptchaResult(Boolean success, String str) {
            CaptchaActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.notifyResult(success, str);
            }
        }

        @JavascriptInterface
        public void onPageLoaded() {
            CaptchaActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.onPageLoaded2();
            }
        }

        @JavascriptInterface
        public String doPost(String str, String captchaRequest) {
            return UrlChecker.getHelper().post(str, captchaRequest);
        }

        @JavascriptInterface
        public String doGet(String str) {
            return UrlChecker.getHelper().get(str, null);
        }
    }
}
