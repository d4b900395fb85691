package com.sdk.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.content.AdBanner;
import com.browser.config.model.WebPageConfig;
import com.common.callback.PermissionCallback;
import com.app.config.model.ConfigInfo;
import com.ralnoren.misc.WebViewParams;
import com.zaltafen.isoxupesac.wxapi.OrientationFixActivity;
import com.quararo.dialog.VideoDialogActivity;
import com.adkit.web.SdkWebView;
import com.app.common.ui.PullDialogActivity;
import com.adview.sdk.res.R;
import com.app.travel.record.WebUrlLoader;
import com.google.gson.Gson;
import com.client.widget.NetworkErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import crypto.ActivityBridge;
import app.callback.JsCallback;
import ui.state.LoadingDrawable;
import app.util4.ResultReporter;
import scheduler.DelayedExecutor;
import app.ads2.FragmentMarker;
import host.ActivityHost;
import interceptor.AdSwitch;
import app.webbridge2.WebRequestInterceptor;
import app.bridge2.JsBridgeInvoker;
import app.display.JsBridge;
import json.JsonUtils;
import app.config.ParamSigner;
import app.ads.manager.AdSdkManager;
import app.usage.UsageStatsHelper;
import ads.feed.AdCallbackRegistry;
import app.activity.AdFacade;
import strings.Strings;
import ad.thread.ThreadPool;
import overlay.ToastHelper;
import app.ad.AppUtils;
import app.ads7.WebBridge;

public class WebBrowserActivity extends OrientationFixActivity implements ActivityBridge, ActivityHost {


    //this class provides a webview to load an url

    private Context context;

    private String configObj;

    private RelativeLayout toolbarLayout;

    private SdkWebView webView;

    private ImageView backImageView;

    private ImageView closeImageView;

    private TextView titleTextView;

    private ImageView refreshImageView;

    private WebUrlLoader.DownloadReceiver downloadReceiver;

    private  ImageView loadingImageView;

    private JsBridge jsBridge;

    private app.webbridge4.WebBridge jsInterface;

    private ValueCallback<Uri> uploadMessage;

    private ValueCallback<Uri[]> uploadMessageAboveL;

    private WebPageConfig config;

    private  WebBridge bridge;

    private PermissionCallback callback;

    private final static int FILECHOOSER_RESULTCODE =10000;

    private WebUrlLoader.WxShareResultReceiver shareResultReceiver;

    private DelayedExecutor scheduler;

    private  SwipeRefreshLayout mSwipeRefreshLayout;

    private String url;

    private String refer;


    private String key;

    private LoadingDrawable drawable;

    private final List<FragmentMarker> jsHandlers = new ArrayList<>();

    private final WebRequestInterceptor interceptor = new AdSwitch();

    // set once the page asks to be notified when the activity resumes
    private  boolean resumeReloadEnabled = false;
    // set once the page has been closed and its callbacks released
    private boolean released = false;

    public static void startActivity(Activity activity, WebViewParams params) {
        Intent intent = new Intent();
        WebViewParams.Builder builder = new WebViewParams.Builder();
        builder.title(JsonUtils.isEmpty(params.getTitle()) ? "" : params.getTitle()).url(params.getUrl()).orientation(1)
                .hasRefresh(false).hasBack(true).hasClose(false).toolbarStatus(1)
                .statusBarColor(Strings.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(Strings.decode(new byte[]{}, new byte[]{}), builder.build());
        intent.putExtra(Strings.decode(new byte[]{}, new byte[]{}), params.getUrl());
        intent.setClass(activity, WebBrowserActivity.class);
        activity.startActivity(intent);
    }

    private void setContentLayout() {
        if (this.config != null && this.config.getToolbar() != null) {
            this.setContentView(R.layout.activity_broswer2);
        } else {
            this.setContentView(R.layout.activity_broswer);
        }
    }

    private View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate_360));
                webView.reload();
            }
        };
    }

    private View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        };
    }

    private void setLoadingVisibility(int visibility) {
        try {
            this.loadingImageView.setVisibility(visibility);
            if (this.loadingImageView.getVisibility() == 0) {
                if (this.drawable == null) {
                    int defaultLoading = R.drawable.default_loading;
                    int resId = AdSdkManager.getInstance().isFtEnabled() ? R.drawable.loading : defaultLoading;
                    this.drawable = new LoadingDrawable(this.getResources(), resId);
                }

                this.loadingImageView.setImageDrawable(this.drawable);
                this.drawable.start();
                // hide the loading indicator again after a timeout
                this.scheduler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebBrowserActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisibility(8);
                            }
                        });
                    }
                }, 5000L);
            } else {
                this.drawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (this.uploadMessageAboveL == null) {
                return;
            }

            Uri[] results = null;
            String dataString;
            if (resultCode == RESULT_OK && null != data) {
                dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {

                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            this.uploadMessageAboveL.onReceiveValue(results);
            this.uploadMessageAboveL = null;
        }

    }

    private void closePage() {
        if (!released) {
            released = true;
            webView.getSettings().setJavaScriptEnabled(false);
            releaseCallbacks();
        }
        finish();
    }

    private View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (config != null) {
                    if (config.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else if (config.getButtonInfo().isHasInterceptBackBtn()) {
                            webView.loadUrl(Strings.decode(new byte[]{}, new byte[]{}));
                        } else {
                            closePage();
                            overrideTransitionAnimation();
                        }
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        closePage();
                        overrideTransitionAnimation();
                    }
                }
            }
        };
    }

    private void openImageChooser() {
        try {
            Intent intent = new Intent();
            intent.setAction(Strings.decode(new byte[]{}, new byte[]{}));
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    Strings.decode(new byte[]{}, new byte[]{}));
            startActivityForResult(intent, FILECHOOSER_RESULTCODE);
        } catch (Exception e) {}
    }

    // hands a call from the page to the first handler that accepts it
    private void dispatchJsCall(Map params, JsCallback jsCallback) throws Throwable {
        for (FragmentMarker jsHandler : this.jsHandlers) {
            if (JsBridgeInvoker.callJsMethod(jsHandler, params, jsCallback)) {
                return;
            }
        }
        throw new IllegalArgumentException();
    }

    private void finishPage() {
        overridePendingTransition(R.anim.right_anim_enter, R.anim.alpha_out);
    }

    private void initViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        this.webView = (SdkWebView) this.findViewById(R.id.tbsWebview);
        this.bridge = new WebBridge(this.getActivity2(), this.webView);
        this.jsHandlers.add(new app.ads3.JsBridge());
        this.bridge.registerHandler(Strings.decode(new byte[]{}, new byte[]{}),
                (params, jsCallback) -> dispatchJsCall(params, jsCallback));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        webView.setSwipeRefreshLayout(mSwipeRefreshLayout, false);
        backImageView = (ImageView) findViewById(R.id.back_iv);
        closeImageView = (ImageView) findViewById(R.id.close_iv);
        titleTextView = (TextView) findViewById(R.id.title_tv);
        refreshImageView = (ImageView) findViewById(R.id.refresh_iv);
        loadingImageView = (ImageView) findViewById(R.id.loadingIv);
        webView.networkErrorView = (NetworkErrorView) findViewById(R.id.netErrorView);
        backImageView.setOnClickListener(createBackClickListener());
        closeImageView.setOnClickListener(createCloseClickListener());
        refreshImageView.setOnClickListener(createRefreshClickListener());
        webView.networkErrorView.reloadButton.setOnClickListener(createRetryClickListener());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                if (bridge != null) {
                    bridge.injectScripts();
                }
                setLoadingVisibility(8);
                mSwipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(view, s);
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                if (bridge != null) {
                    bridge.injectScripts();
                }
                setLoadingVisibility(0);
                webView.networkErrorView.setVisibility(8);
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
                super.onReceivedError(view, request, e);
                if (request.isForMainFrame()) {
                    webView.onLoadError(context, e.getErrorCode(), e.getDescription(), request.getUrl().toString());
                }
            }

            @Override
            @TargetApi(21)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                handler.cancel();
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                request.getUrl().toString();
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders.containsKey(Strings.decode(new byte[]{}, new byte[]{}))) {
                    refer = requestHeaders.get(Strings.decode(new byte[]{}, new byte[]{}));
                }
                WebResourceResponse response = interceptor.shouldInterceptRequest(view, request);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // links outside the handled schemes are passed on to other apps
                if (!s.startsWith(Strings.decode(new byte[]{}, new byte[]{}))
                        && !s.startsWith(Strings.decode(new byte[]{}, new byte[]{}))) {
                    Intent intent = new Intent(Strings.decode(new byte[]{}, new byte[]{}), Uri.parse(s));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (intent.resolveActivity(WebBrowserActivity.this.getPackageManager()) == null) {
                        ToastHelper.showToast(WebBrowserActivity.this,
                                Strings.decode(new byte[]{}, new byte[]{}));
                    } else {
                        intent.setFlags(270532608);
                        WebBrowserActivity.this.startActivity(intent);
                    }
                    return true;
                }
                HashMap<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(refer)) {
                    map.put(Strings.decode(new byte[]{}, new byte[]{}), refer);
                    view.loadUrl(s, map);
                } else {
                    view.loadUrl(s, map);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                super.onReceivedError(view, i, s, s1);
                webView.onLoadError(context, i, s, s1);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams params) {
                uploadMessageAboveL = filePathCallback;
                openImageChooser();
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadCallback) {
                uploadMessage = uploadCallback;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadCallback, String s) {
                uploadMessage = uploadCallback;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadCallback, String s, String s1) {
                uploadMessage = uploadCallback;
                openImageChooser();
            }
        });
        addJavascriptInterfaces();
    }

    private void releaseCallbacks() {
        AdCallbackRegistry.getInstance().update(Strings.decode(new byte[]{}, new byte[]{}) + key, null);
        if (key != null && !AppUtils.isNullOrEmpty(url)) {
            AdCallbackRegistry.getInstance().remove(key);
            AdCallbackRegistry.getInstance().remove(Strings.decode(new byte[]{}, new byte[]{}) + key);
        }
    }

    private void loadInitialUrl() {
        ThreadPool.execute(() -> processAndLoadUrl());
    }

    private void readArguments(@Nullable Bundle bundle) {
        if (bundle != null) {
            configObj = bundle.getString(Strings.decode(new byte[]{}, new byte[]{}));
            url = bundle.getString(Strings.decode(new byte[]{}, new byte[]{}));
        } else {
            configObj = getIntent().getStringExtra(Strings.decode(new byte[]{}, new byte[]{}));
            url = getIntent().getStringExtra(Strings.decode(new byte[]{}, new byte[]{}));
        }
        if (!AppUtils.isNullOrEmpty(configObj)) {
            config = new Gson().fromJson(configObj, WebPageConfig.class);
        }
    }

    private void loadUrl(String s) {
        this.webView.loadUrl(s);
    }

    private void registerCallbacks() {
        if (!AppUtils.isNullOrEmpty(url)) {
            key = ParamSigner.digestHex(url);
            AdCallbackRegistry.getInstance().register(key, new AdCallbackRegistry.ResultListener() {
                @Override
                public void onResult(String s) {
                    webView.loadUrl(Strings.decode(new byte[]{}, new byte[]{}) + s
                            + Strings.decode(new byte[]{}, new byte[]{}) + url
                            + Strings.decode(new byte[]{}, new byte[]{}));
                }
            });
            AdCallbackRegistry.getInstance().register(Strings.decode(new byte[]{}, new byte[]{}) + key,
                    new AdCallbackRegistry.ResultListener() {
                @Override
                public void onResult(String s) {
                    webView.loadUrl(Strings.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    private void registerReceivers() {
        WebUrlLoader loader = new WebUrlLoader(webView, jsInterface);
        downloadReceiver = loader.new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Strings.decode(new byte[]{}, new byte[]{}));
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
        shareResultReceiver = loader.new WxShareResultReceiver();
        IntentFilter shareFilter = new IntentFilter();
        shareFilter.addAction(Strings.decode(new byte[]{}, new byte[]{}));
        LocalBroadcastManager.getInstance(this).registerReceiver(shareResultReceiver, shareFilter);
    }

    private View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePage();
                overrideTransitionAnimation();
            }
        };
    }

    private void processAndLoadUrl() {
        String s = interceptor.resolveUrl(url);
        webView.post(() -> loadUrl(s));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            Uri uri = data != null && resultCode == -1 ? data.getData() : null;
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else {
                ValueCallback<Uri> message = uploadMessage;
                if (message != null) {
                    message.onReceiveValue(uri);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == 17) {
            requestPermission(callback);
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        jsInterface = new app.webbridge4.WebBridge(this);
        jsBridge = new JsBridge(this);
        scheduler = new DelayedExecutor();
        readArguments(bundle);
        if (AppUtils.isNullOrEmpty(url)) {
            finish();
            return;
        }
        finishPage();
        setContentLayout();
        initViews();
        applyConfig(config);
        if (bundle != null && AdSdkManager.getInstance().getAdConfig() == null) {
            finish();
        }
        registerReceivers();
        registerCallbacks();
        loadInitialUrl();
    }

    @Override
    public void onDestroy() {
        WebView view = webView;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (shareResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shareResultReceiver);
        }
        if (!released) {
            releaseCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (config != null && config.getButtonInfo() != null) {
            if (keyCode == 4 && config.getButtonInfo().isHasInterceptBackBtn()) {
                webView.loadUrl(Strings.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (keyCode == 4 && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            if (keyCode == 4) {
                closePage();
                overrideTransitionAnimation();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebView view = webView;
        if (view != null) {
            view.onResume();
            if (resumeReloadEnabled) {
                webView.loadUrl(Strings.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            bundle.putString(Strings.decode(new byte[]{}, new byte[]{}), configObj);
            bundle.putString(Strings.decode(new byte[]{}, new byte[]{}), url);
        }
    }

    public void applyConfig(WebPageConfig browserConfig) {
        if (browserConfig != null) {
            try {
                if (browserConfig.getToolbar() != null) {
                    if (AppUtils.isNullOrEmpty(browserConfig.getToolbar().getToolbarBgColor())) {
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.colorSdkBg));
                    } else {
                        toolbarLayout.setBackgroundColor(Color.parseColor(browserConfig.getToolbar().getToolbarBgColor()));
                    }
                    if (!AppUtils.isNullOrEmpty(browserConfig.getToolbar().getTitle())) {
                        titleTextView.setText(browserConfig.getToolbar().getTitle());
                        titleTextView.setVisibility(0);
                    } else {
                        titleTextView.setVisibility(8);
                    }
                    if (AppUtils.isNullOrEmpty(browserConfig.getToolbar().getToolbarBgColor())) {
                        AppUtils.setStatusBarStyle(this, false,
                                Color.parseColor(Strings.decode(new byte[]{}, new byte[]{})), false);
                    } else {
                        AppUtils.setStatusBarStyle(this, false, Color.parseColor(browserConfig.getToolbar().getToolbarBgColor()), false);
                    }
                    if (browserConfig.getButtonInfo() != null) {
                        if (browserConfig.getButtonInfo().isHasBack()) {
                            backImageView.setVisibility(0);
                        } else {
                            backImageView.setVisibility(4);
                        }
                        if (browserConfig.getButtonInfo().isHasClose()) {
                            closeImageView.setVisibility(0);
                        } else {
                            closeImageView.setVisibility(4);
                        }
                        if (browserConfig.getButtonInfo().isHasRefresh()) {
                            refreshImageView.setVisibility(0);
                        } else {
                            refreshImageView.setVisibility(4);
                        }
                        SwipeRefreshLayout refreshLayout = mSwipeRefreshLayout;
                        if (refreshLayout != null) {
                            webView.setSwipeRefreshLayout(refreshLayout, false);
                        }
                    }
                } else {
                    if (browserConfig.getStatusbar() != null) {
                        if (browserConfig.getStatusbar().isPenetrable()) {
                            AppUtils.setStatusBarStyle(this, true, null, browserConfig.getStatusbar().isDark());
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            layoutParams.topMargin = AdFacade.isNotchScreen(this) ? AdFacade.getNavBarHeight(this) : AdFacade.getWindowInset(this);
                            toolbarLayout.setLayoutParams(layoutParams);
                        } else {
                            if (!AppUtils.isNullOrEmpty(browserConfig.getStatusbar().getStatusbarColor())) {
                                AppUtils.setStatusBarStyle(this, false, Color.parseColor(browserConfig.getStatusbar().getStatusbarColor()), false);
                            }
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            layoutParams.topMargin = 0;
                            toolbarLayout.setLayoutParams(layoutParams);
                        }
                    }
                    if (browserConfig.getButtonInfo() != null) {
                        if (browserConfig.getButtonInfo().isHasBack()) {
                            backImageView.setVisibility(0);
                        } else {
                            backImageView.setVisibility(8);
                        }
                        if (browserConfig.getButtonInfo().isHasClose()) {
                            closeImageView.setVisibility(0);
                        } else {
                            closeImageView.setVisibility(8);
                        }
                        if (browserConfig.getButtonInfo().isHasRefresh()) {
                            refreshImageView.setVisibility(0);
                        } else {
                            refreshImageView.setVisibility(8);
                        }
                        if (mSwipeRefreshLayout != null) {
                            if (browserConfig.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(mSwipeRefreshLayout, true);
                                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl(Strings.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            } else {
                                webView.setSwipeRefreshLayout(mSwipeRefreshLayout, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setStatus(boolean success, String message) {
        ResultReporter.reportStatus(webView, success, message);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void requestPermission(PermissionCallback permissionCallback) {
        callback = permissionCallback;
        UsageStatsHelper.checkRecentUsage(permissionCallback, this);
    }

    public void addJavascriptInterfaces() {
        webView.addJavascriptInterface(jsBridge, Strings.decode(new byte[]{}, new byte[]{}));
        webView.addJavascriptInterface(jsInterface, Strings.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showMessage(String key, String value) {
        ResultReporter.reportPair(webView, key, value);
    }

    @Override
    public void loadWithParam(String name, int code) {
        String script = Strings.decode(new byte[]{}, new byte[]{}) + name
                + Strings.decode(new byte[]{}, new byte[]{}) + code
                + Strings.decode(new byte[]{}, new byte[]{});
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebBrowserActivity.this.getWebViewInstance().loadUrl(script);
            }
        });
    }

    @Override
    public void onClose() {
        if (!resumeReloadEnabled) {
            resumeReloadEnabled = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(Strings.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    public WebView getWebViewInstance() {
        return webView;
    }

    @Override
    public void refresh() {
        ResultReporter.reportEmpty(webView);
    }

    @Override
    public void openUrl(String json) {
        if (AppUtils.isNullOrEmpty(json)) {
            return;
        }
        config = new Gson().fromJson(json, WebPageConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebBrowserActivity activity = WebBrowserActivity.this;
                activity.applyConfig(activity.config);
            }
        });
    }

    @Override
    public void dismiss() {
        ResultReporter.reportNone(webView);
    }

    @Override
    public void showError(int type, String data) {
        JSONObject p;
        if (type == 1) {
            if(!AppUtils.isNullOrEmpty(data)) {
                try {
                    p = new JSONObject(data);
                    ConfigInfo videoParams = new ConfigInfo();
                    videoParams.jsonToObject(p);

                    if (!AppUtils.isNullOrEmpty(data)) {
                        Intent intent = new Intent();
                        intent.putExtra(Strings.decode(new byte[]{}, new byte[]{}), videoParams);
                        intent.setClass(this, PullDialogActivity.class);
                        this.startActivity(intent);
                    }

                    this.scheduler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JsBridge bridgeInstance = WebBrowserActivity.this.jsBridge;
                            ConfigInfo.AdConfig adConfig = videoParams.adConfig;
                            bridgeInstance.showVideoAdWithType(adConfig.adType, adConfig.adCode, null);
                        }
                    }, videoParams.adConfig.time * 1000);
                } catch (Exception e) {
                }
            }
        } else if (type == 2 && !AppUtils.isNullOrEmpty(data)) {
            try {
                p = new JSONObject(data);
                AdBanner banner = new AdBanner();
                banner.jsonToObject(p);

                if (!AppUtils.isNullOrEmpty(data)) {
                    Intent intent = new Intent();
                    intent.putExtra(Strings.decode(new byte[]{}, new byte[]{}), banner);
                    intent.setClass(this, VideoDialogActivity.class);
                    this.startActivity(intent);
                }

                this.scheduler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JsBridge bridgeInstance = WebBrowserActivity.this.jsBridge;
                        AdBanner.AdConfig adConfig = banner.adConfig;
                        bridgeInstance.showVideoAdWithType(adConfig.adType, adConfig.adCode, null);
                    }
                }, banner.adConfig.time * 1000);
            } catch (Exception e) {
            }
        }

    }

    public void addJsHandler(FragmentMarker jsHandler) {
        if (!jsHandlers.contains(jsHandler)) {
            jsHandlers.add(jsHandler);
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
