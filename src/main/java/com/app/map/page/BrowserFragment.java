/*
 * Hosts a BrowserWebView inside a fragment. It reads a page URL and a JSON page config from the
 * arguments or from saved state, builds the toolbar and JS bridges, registers two local broadcast
 * receivers, and loads the page once a user session exists. A load runs onCreateView →
 * checkLoginThenLoad → loadPage, which is guarded by loadRequested; the URL is resolved on
 * ThreadPool through requestInterceptor and then loaded on the view's thread. The web client
 * callbacks drive the loading indicator, the error view, referer tracking and the hand-off of
 * non-matching links to external activities. A file-chooser request from the page stores a
 * callback that onActivityResult completes and then clears.
 */
package com.app.map.page;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallelix.webview.BrowserWebView;
import com.google.gson.Gson;
import com.common.callback.PermissionCallback;
import com.browser.config.model.WebPageConfig;
import com.app.content.AdBanner;
import com.app.config.model.ConfigInfo;
import com.common.user.UserInfo;
import com.quararo.dialog.VideoDialogActivity;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.app.common.ui.PullDialogActivity;
import com.app.travel.record.WebUrlLoader;
import com.webcore.sdk.browser.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import interceptor.AdSwitch;

import host.ActivityHost;

import app.ads3.JsBridge;

import app.text.FogDecoder;

import ui.state.LoadingDrawable;

import connectivity.NetworkStatus;

import scheduler.DelayedExecutor;

import crypto.ActivityBridge;

import app.activity.AdFacade;

import app.ad.AppUtils;

import app.ads2.FragmentMarker;

import app.webbridge2.WebRequestInterceptor;

import app.webbridge4.WebBridge;

import app.usage.UsageStatsHelper;

import app.bridge2.JsBridgeInvoker;

import app.ads.manager.AdSdkManager;

import ads.feed.AdCallbackRegistry;

import ad.bidding.StringResources;

import app.util4.ResultReporter;

import overlay.ToastHelper;

import account.AdManager;

import network.UserSessionApi;

import app.config.ParamSigner;

import ad.thread.ThreadPool;

import app.callback.JsCallback;

/**
 * Acts as both ActivityBridge and ActivityHost. The overridden interface methods near the end
 * mostly forward to ResultReporter or load a URL in webView. The many public static accessors let
 * the anonymous listeners and outside callers reach private fields.
 */
public class BrowserFragment extends Fragment implements ActivityBridge, ActivityHost {

    /**
     * Every file-chooser entry point launches the picker with this code, and onActivityResult
     * routes only this code to the upload callbacks.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    private RelativeLayout toolbar;
    private ImageView closeImage;
    private TextView titleText;
    private ImageView backImage;
    private ImageView refreshImage;
    /**
     * Created in registerReceivers during onCreateView and unregistered in onDestroyView, so it
     * must be set before the view is torn down.
     */
    private WebUrlLoader.DownloadReceiver downloadReceiver;

    /**
     * Static accessor used from anonymous listeners, such as the registry callback in
     * loadCachedResources.
     */
    public static String getPageUrl(BrowserFragment browserFragment) {
        return browserFragment.pageUrl;
    }

    /**
     * Registered and unregistered together with downloadReceiver, each under its own single-action
     * filter.
     */
    private WebUrlLoader.WxShareResultReceiver wxShareReceiver;

    /**
     * Both receivers are inner instances of one WebUrlLoader bound to the current webView and
     * jsInterface. This must therefore run after initViews has found the view and after
     * jsInterface is created. LocalBroadcastManager delivers only in-process broadcasts whose
     * action matches the filter.
     */
    private void registerReceivers() {
        WebUrlLoader webUrlLoader = new WebUrlLoader(webView, jsInterface);
        downloadReceiver = webUrlLoader.new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(FogDecoder.decode(new byte[]{},new byte[]{}));
        LocalBroadcastManager.getInstance(activity).registerReceiver(downloadReceiver, filter);
        wxShareReceiver = webUrlLoader.new WxShareResultReceiver();
        IntentFilter shareIntentFilter = new IntentFilter();
        shareIntentFilter.addAction(FogDecoder.decode(new byte[]{},new byte[]{}));
        LocalBroadcastManager.getInstance(activity).registerReceiver(wxShareReceiver, shareIntentFilter);

    }

    /**
     * Static entry to openImagePicker, used by the chrome client's file-chooser callbacks.
     */
    public static void launchImagePicker(BrowserFragment browserFragment) {
        browserFragment.openImagePicker();
    }

    /**
     * Returns the value just stored, which shouldInterceptRequest ignores.
     */
    public static String setReferer(BrowserFragment browserFragment, String string) {
        browserFragment.referer = string;
        return browserFragment.referer;
    }

    private BrowserWebView webView;
    private ImageView loadingImage;
    private Activity activity;
    private WebPageConfig pageConfig;
    /**
     * Incremented by reloadIfVisible and reset to 0 by updateConfig. onClose loads only when it is
     * above zero.
     */
    private int reloadCount = 0;
    /**
     * Set to true only by onClose and never reset. It gates reloadIfVisible and the forwarding of
     * onResume and onPause to the web view.
     */
    private boolean resumed = false;
    /**
     * Raw JSON of the page config, restored from saved state or arguments and written back in
     * onSaveInstanceState.
     */
    private String configJson;
    private String pageUrl;
    /**
     * Hex digest of pageUrl, used as the registry key for the listeners in loadCachedResources and
     * removed again in releaseCachedResources.
     */
    private String resourceUrl;
    private SwipeRefreshLayout swipeRefresh;
    private app.webbridge.JsBridge jsBridge;
    private WebBridge jsInterface;
    private app.display.JsBridge adManager;
    private LoadingDrawable loadingDrawable;
    /**
     * Makes loadPage a one-shot until updateConfig clears it.
     */
    private boolean loadRequested;
    private DelayedExecutor delayedExecutor;
    /**
     * Single-Uri callback used by the older openFileChooser variants; filePathCallback holds the
     * array form from onShowFileChooser.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Kept so that a result for request code 17 in onActivityResult can run setShareRequest again
     * with the same callback.
     */
    private PermissionCallback pendingShareRequest;
    /**
     * Tried in insertion order by dispatchJsCall. initViews adds the app.ads3 JsBridge first, so
     * it gets the first chance at each call.
     */
    private final List<FragmentMarker> jsHandlers = new ArrayList<>();
    /**
     * The same AdSwitch both resolves the initial URL in loadResolvedUrl and can replace responses
     * in shouldInterceptRequest.
     */
    private final WebRequestInterceptor requestInterceptor = new AdSwitch();

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The super call lets other result handling run before the file-chooser routing below.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // Nothing is waiting for a file, for example when a result arrives after the callback
            // was already completed, so the result is dropped.
            if (uploadCallback == null && filePathCallback == null) {
                return;
            }
            // Becomes null when the user cancels or no intent comes back. For RESULT_CANCELED the
            // page receives null, meaning no file was chosen.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null :
                    data.getData();
            // When both callbacks are set, the array form wins and handleFileChooserResult builds
            // the Uri array. The single-Uri callback is then left untouched.
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == 17) {
            // Re-runs the recent-usage check with the stored callback after the activity opened
            // for request code 17 returns.
            setShareRequest(pendingShareRequest);
        }
    }

    private String referer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host context to be an Activity, otherwise a ClassCastException is
        // thrown. The cached value serves getHostActivity, getActivity2 and the receiver
        // registration.
        activity = (Activity) context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here, before onCreateView, ensures pageConfig and pageUrl are set
        // when applyPageConfig and loadCachedResources run.
        readArguments(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Both bridge objects must exist before initViews, because addJsInterfaces at its end
        // exposes them to the page.
        jsInterface = new WebBridge(this);
        adManager = new app.display.JsBridge(this);
        adManager.setFragment(this);
        delayedExecutor = new DelayedExecutor();
        View view = inflateLayout(inflater);
        initViews(view);
        // Runs after initViews, since it needs toolbar, refreshImage and swipeRefresh. With a null
        // pageConfig it does nothing.
        applyPageConfig(pageConfig);
        // If the fragment is being recreated while the ad SDK has no session token, the host
        // activity is finished. The setup below still runs for this view.
        if (savedInstanceState != null && AdSdkManager.getInstance().getSessionToken() == null) {
            activity.finish();
        }
        // Needs webView and jsInterface, so it must follow initViews.
        registerReceivers();
        loadCachedResources();
        // Starts the load directly or after a successful login.
        checkLoginThenLoad();
        return view;
    }

    private void readArguments(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments. With no saved state the arguments
        // bundle must be present, or getString throws a NullPointerException.
        Bundle arguments = getArguments();
        if (savedInstanceState != null) {
            configJson = savedInstanceState.getString(FogDecoder.decode(new byte[]{},new byte[]{}));
            pageUrl = savedInstanceState.getString(FogDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            configJson = arguments.getString(FogDecoder.decode(new byte[]{},new byte[]{}));
            pageUrl = arguments.getString(FogDecoder.decode(new byte[]{},new byte[]{}));
        }
        if (!AppUtils.isNullOrEmpty(pageUrl)) {
            // Persists the URL under URL_KEY. getInitialUrl later checks this stored value to
            // decide which URL to use.
            MMKV.defaultMMKV().encode(URL_KEY, pageUrl);
        }
        if (!AppUtils.isNullOrEmpty(configJson)) {
            // An empty configJson leaves pageConfig null. That skips applyPageConfig and makes
            // loadResolvedUrl fall back to getInitialUrl.
            pageConfig = new Gson().fromJson(configJson, WebPageConfig.class);
        }
    }

    /**
     * MMKV key shared by readArguments, updateConfig and getInitialUrl.
     */
    private static final String URL_KEY = FogDecoder.decode(new byte[]{},new byte[]{});

    public static void triggerLoad(BrowserFragment browserFragment) {
        browserFragment.loadPage();
    }

    private void loadCachedResources() {
        // Only a non-empty pageUrl gets listeners. releaseCachedResources checks the same
        // condition before removing them.
        if (!AppUtils.isNullOrEmpty(pageUrl)) {
            // Two listeners are registered: one under the digest and one under a fixed prefix plus
            // the digest. The first loads a URL built from fixed pieces around the delivered
            // result and pageUrl. The second loads a fixed URL and ignores the result.
            resourceUrl = ParamSigner.digestHex(pageUrl);
            AdCallbackRegistry.getInstance()
                    .register(resourceUrl, new AdCallbackRegistry.ResultListener() {
                        @Override
                        public void onResult(String result) {
                            webView.loadUrl(
                                    FogDecoder.decode(new byte[]{},new byte[]{}) + result + FogDecoder.decode(new byte[]{},new byte[]{}) + getPageUrl(BrowserFragment.this) + FogDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    });

            AdCallbackRegistry.getInstance()
                    .register(FogDecoder.decode(new byte[]{},new byte[]{}) + resourceUrl,
                            new AdCallbackRegistry.ResultListener() {
                                @Override
                                public void onResult(String result) {
                                    webView.loadUrl(FogDecoder.decode(new byte[]{},new byte[]{}));
                                }
                            });
        }
    }

    private void checkLoginThenLoad() {
        // With no user, the load waits for the login callback. On failure nothing is loaded and
        // nothing retries.
        if (AdManager.getInstance().getUser() == null) {
            AdManager.getInstance().login(new UserSessionApi.LoginListener() {
                @Override
                public void onLoginSuccess(UserInfo user, String plainData) {
                    triggerLoad(BrowserFragment.this);
                }

                @Override
                public void onLoginFailure(String errorMessage) {
                }
            });
        } else {
            loadPage();
        }
    }

    private void loadPage() {
        // A repeat call is a no-op until updateConfig clears the flag. For example, if loadPage
        // runs once from onCreateView and a later call reaches this check, the later call does
        // nothing.
        if (loadRequested) {
            return;
        }
        // URL resolution may be slow, so it runs on the pool thread rather than the UI thread.
        ThreadPool.execute(() -> loadResolvedUrl());
        loadRequested = true;
    }

    private void loadResolvedUrl() {
        // Runs on a pool thread. A null pageConfig takes getInitialUrl; otherwise pageUrl goes
        // straight to the interceptor. The load is then posted to the view's own thread, where
        // WebView calls must happen.
        String url = requestInterceptor.resolveUrl(pageConfig == null ? getInitialUrl() : pageUrl);
        webView.post(() -> loadUrl2(url));
    }

    private void loadUrl2(String url) {
        webView.loadUrl(url);
    }

    private String getInitialUrl() {
        // When a non-empty URL is stored, the current pageUrl field is returned, not the stored
        // string. Otherwise the URL is StringResources.getHint() followed by a fixed suffix.
        if (!AppUtils.isNullOrEmpty(MMKV.defaultMMKV().decodeString(URL_KEY))) {
            return pageUrl;
        }
        return StringResources.getHint()
                + FogDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerReceivers in onCreateView, so each view creation registers and
        // removes exactly one pair of receivers.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(downloadReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(wxShareReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes the registry listeners, so a late result no longer calls into this fragment's
        // web view.
        releaseCachedResources();
        super.onDestroy();
    }

    private void releaseCachedResources() {
        // Mirrors the condition in loadCachedResources and removes both keys that were registered
        // there.
        if (resourceUrl != null && !AppUtils.isNullOrEmpty(pageUrl)) {
            AdCallbackRegistry.getInstance().remove(resourceUrl);
            AdCallbackRegistry.getInstance().remove(FogDecoder.decode(new byte[]{},new byte[]{}) + resourceUrl);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Uses the same keys that readArguments reads back, so a recreated fragment restores
            // the URL and config.
            outState.putString(FogDecoder.decode(new byte[]{},new byte[]{}), configJson);
            outState.putString(FogDecoder.decode(new byte[]{},new byte[]{}), pageUrl);
        }
    }

    private View inflateLayout(LayoutInflater inflater) {
        // Inflating with a null parent returns the layout root without layout params from the
        // container; the fragment machinery attaches it later.
        return inflater.inflate(R.layout.fragment_broswer, null);
    }

    private void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar_rl);
        webView = view.findViewById(R.id.tbsWebview);
        // The bridge needs the web view found just above. Its single named handler sends every JS
        // call to dispatchJsCall.
        jsBridge = new app.webbridge.JsBridge(getActivity2(), webView);
        jsHandlers.add(new JsBridge());
        jsBridge.registerHandler(FogDecoder.decode(new byte[]{},new byte[]{}),
                (data, callback) -> dispatchJsCall(data, callback));

        backImage = view.findViewById(R.id.back_iv);
        closeImage = view.findViewById(R.id.close_iv);
        titleText = view.findViewById(R.id.title_tv);
        refreshImage = view.findViewById(R.id.refresh_iv);
        loadingImage = view.findViewById(R.id.loadingIv);
        swipeRefresh = view.findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled. applyPageConfig enables it only when the config asks
        // for it.
        webView.setSwipeRefreshLayout(swipeRefresh, false);
        // The reload button is attached to the error view before its click listener is set below.
        webView.errorView = view.findViewById(R.id.netErrorView);
        webView.errorView.reloadButton = view.findViewById(R.id.reloadPageBtn);
        backImage.setOnClickListener(createNoOpClickListener());
        closeImage.setOnClickListener(createCloseClickListener());
        refreshImage.setOnClickListener(createRefreshClickListener());
        webView.errorView.reloadButton.setOnClickListener(createReloadClickListener());

        // When AdFacade.canShowAd() is true, the inner view is disabled while the ad can show.
        if (AdFacade.canShowAd()) {
            webView.getView().setEnabled(false);
        }
        // On SDK versions above 25, or on any device that is not a custom ROM, the full SDK client
        // is installed. Otherwise a reduced client is set on the wrapped system WebView.
        if (AppUtils.getSdkVersion() > 25 || !AppUtils.isCustomRom()) {
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                    // The bridge script is loaded both when a page starts and when it finishes.
                    if (getJsBridgeOf(BrowserFragment.this) != null) {
                        getJsBridgeOf(BrowserFragment.this).loadBridge();
                    }
                    // Showing the indicator also schedules a forced hide five seconds later in
                    // showLoading.
                    setLoadingVisibility(BrowserFragment.this, View.VISIBLE);
                    // A new page start hides any error view left from the previous failure.
                    getWebViewOf(BrowserFragment.this).errorView.setVisibility(View.GONE);
                    super.onPageStarted(webView, s, bitmap);
                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
                    super.onReceivedError(webView, i, s, s1);
                    // Both error overloads pass the code, description and URL to showLoadError
                    // with the host activity.
                    getWebViewOf(BrowserFragment.this).showLoadError(getHostActivity(BrowserFragment.this), i, s, s1);
                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest,
                        WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    getWebViewOf(BrowserFragment.this).showLoadError(getHostActivity(BrowserFragment.this),
                            webResourceError.getErrorCode(), webResourceError.getDescription(),
                            webResourceRequest.getUrl().toString());
                }

                @Override
                @TargetApi(21)
                public void onReceivedHttpError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest,
                        WebResourceResponse webResourceResponse) {
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);

                }

                @Override
                public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler,
                        SslError sslError) {
                    // Reports the SSL failure with the current network availability, the failing
                    // URL and code 0. It then leaves the proceed-or-cancel decision to the default
                    // handler through super.
                    getWebViewOf(BrowserFragment.this).sendErrorEvent(
                            NetworkStatus.isNetworkAvailable(getHostActivity(BrowserFragment.this)),
                            sslError.getUrl(), 0, FogDecoder.decode(new byte[]{},new byte[]{}));
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                    // A URL starting with either fixed prefix is loaded in this view. Anything
                    // else becomes an intent with a fixed action. This method returns true in
                    // every branch, so the WebView never navigates on its own.
                    if (s.startsWith(FogDecoder.decode(new byte[]{},new byte[]{}))
                            || s.startsWith(FogDecoder.decode(new byte[]{},new byte[]{}))) {
                        HashMap<String, String> headers = new HashMap<>();
                        // The last referer seen in shouldInterceptRequest is sent as a header when
                        // present. Otherwise the URL loads with an empty header map.
                        if (!TextUtils.isEmpty(getReferer(BrowserFragment.this))) {
                            headers.put(FogDecoder.decode(new byte[]{},new byte[]{}),
                                    getReferer(BrowserFragment.this));
                            webView.loadUrl(s, headers);
                        } else {
                            webView.loadUrl(s, headers);
                        }
                        return true;
                    } else {
                        Intent intent = new Intent(FogDecoder.decode(new byte[]{},new byte[]{}), Uri
                                .parse(s));
                        // If no installed activity can handle the link, a toast is shown and the
                        // navigation is consumed anyway.
                        if (intent.resolveActivity(getHostActivity(BrowserFragment.this).getPackageManager())
                                == null) {
                            ToastHelper.showToast(getHostActivity(BrowserFragment.this),
                                    FogDecoder.decode(new byte[]{},new byte[]{}));
                            return true;
                        }
                        // NEW_TASK is set because the link opens outside this fragment's task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        return true;
                    }
                }

                @Override
                @Nullable
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView,
                        WebResourceRequest webResourceRequest) {
                    String urlStr = webResourceRequest.getUrl().toString();
                    Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                    // Any request carrying the header overwrites referer, so the most recent such
                    // request wins.
                    if (requestHeaders.containsKey(FogDecoder.decode(new byte[]{},new byte[]{}))) {
                        setReferer(BrowserFragment.this,
                                requestHeaders.get(FogDecoder.decode(new byte[]{},new byte[]{})));
                    }
                    // A non-null response from AdSwitch replaces the network response; null falls
                    // through to the default loading.
                    WebResourceResponse response = getRequestInterceptorOf(BrowserFragment.this)
                            .shouldInterceptRequestCompat(webView, webResourceRequest);
                    if (response != null) {
                        return response;
                    }
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                    if (getJsBridgeOf(BrowserFragment.this) != null) {
                        getJsBridgeOf(BrowserFragment.this).loadBridge();
                    }
                    // Hides the indicator and ends any pull-to-refresh spin once the page is done.
                    setLoadingVisibility(BrowserFragment.this, View.GONE);
                    getSwipeRefresh(BrowserFragment.this).setRefreshing(false);
                    super.onPageFinished(webView, s);
                }
            });
        } else {
            // On older custom ROMs the client is set on the wrapped system WebView via reflection.
            try {
                // Reads the wrapped system WebView through reflection. Any exception, such as a
                // missing field or a failed cast, is swallowed, leaving the default client in
                // place.
                Field view2ActivityField = webView.getClass().getDeclaredField("");
                view2ActivityField.setAccessible(true);
                WebView webView2 = (WebView) view2ActivityField.get(webView);

                // This reduced client handles only page finish and link routing. It has no error
                // view, bridge loading or request interception.
                webView2.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        setLoadingVisibility(BrowserFragment.this, View.GONE);
                        getSwipeRefresh(BrowserFragment.this).setRefreshing(false);
                        super.onPageFinished(webView, s);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                        // Same routing as the SDK client: matching prefixes load in the view with
                        // the optional referer, and other links go to an external activity or a
                        // toast.
                        if (s.startsWith(FogDecoder.decode(new byte[]{},new byte[]{}))
                                || s.startsWith(FogDecoder.decode(new byte[]{},new byte[]{}))) {
                            HashMap<String, String> headers = new HashMap<>();
                            if (!TextUtils.isEmpty(getReferer(BrowserFragment.this))) {
                                headers.put(FogDecoder.decode(new byte[]{},new byte[]{}),
                                        getReferer(BrowserFragment.this));
                                getWebViewOf(BrowserFragment.this).loadUrl(s, headers);
                            } else {
                                getWebViewOf(BrowserFragment.this).loadUrl(s, headers);
                            }
                            return true;
                        } else {
                            Intent intent = new Intent(FogDecoder.decode(new byte[]{},new byte[]{}), Uri.parse(s));
                            if (intent.resolveActivity(getHostActivity(BrowserFragment.this).getPackageManager())
                                    == null) {
                                ToastHelper.showToast(getHostActivity(BrowserFragment.this), FogDecoder.decode(new byte[]{},new byte[]{}));
                                return true;
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                            return true;
                        }
                    }
                });
            } catch (Exception exception) {
            }
        }
        // Every file-chooser variant below stores its callback and opens the same image picker.
        // The result comes back through onActivityResult with FILE_CHOOSER_REQUEST_CODE.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                setUploadCallback(BrowserFragment.this, valueCallback);
                launchImagePicker(BrowserFragment.this);
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                setUploadCallback(BrowserFragment.this, valueCallback);
                launchImagePicker(BrowserFragment.this);

            }

            public void openFileChooserLegacy(ValueCallback<Uri> valueCallback) {
                setUploadCallback(BrowserFragment.this, valueCallback);
                launchImagePicker(BrowserFragment.this);

            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                setFilePathCallback(BrowserFragment.this, filePathCallback);
                launchImagePicker(BrowserFragment.this);
                // Returning true tells the WebView the app will complete filePathCallback later,
                // which handleFileChooserResult does even when the result is null.
                return true;
            }

        });
        // Runs last, after adManager and jsInterface were created in onCreateView.
        addJsInterfaces();
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Guards against a stray call: with no pending callback there is nothing to complete.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || null == filePathCallback) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multi-select results arrive as clip data, one Uri per item. For example, three
                // picked images give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, if present, replaces the clip list with a single-element array,
                // so a one-image pick yields exactly one Uri.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // The callback is invoked even with null, for a cancel or no data, and then cleared so a
        // later result cannot reuse it.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Static setter used by onShowFileChooser; it returns the stored callback.
     */
    public static ValueCallback setFilePathCallback(BrowserFragment browserFragment, ValueCallback valueCallback) {
        browserFragment.filePathCallback = valueCallback;
        return browserFragment.filePathCallback;
    }

    public static void setLoadingVisibility(BrowserFragment browserFragment, int i) {
        browserFragment.showLoading(i);
    }

    private void showLoading(int visibility) {
        // Visibility is set first and then read back, so the drawable work below runs only when
        // the indicator is actually shown.
        try {
            loadingImage.setVisibility(visibility);
            if (loadingImage.getVisibility() == View.VISIBLE) {
                // The drawable is created once, on first show. The resource is chosen by
                // isFtEnabled at that moment only.
                if (loadingDrawable == null) {
                    int resId = R.drawable.default_loading;
                    if (AdSdkManager.getInstance().isFtEnabled()) {
                        resId = R.drawable.loading;
                    }
                    loadingDrawable = new LoadingDrawable(getResources(), resId);
                }
                loadingImage.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                // Hide the loading indicator after five seconds at the latest.
                delayedExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHostActivity(BrowserFragment.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisibility(BrowserFragment.this, View.GONE);
                            }
                        });
                    }
                }, 5000L);
            } else {
                if (loadingDrawable != null) {
                    loadingDrawable.stop();
                }
            }
        } catch (Exception exception) {
            // Any failure here, for example calling getResources on a detached fragment, is
            // printed and ignored.
            exception.printStackTrace();
        }
    }


    public static Activity getHostActivity(BrowserFragment browserFragment) {
        return browserFragment.activity;
    }

    public static WebRequestInterceptor getRequestInterceptorOf(BrowserFragment browserFragment) {
        return browserFragment.requestInterceptor;
    }

    private void openImagePicker() {
        try {
            // Opens a picker with a fixed action over the external images collection. If no
            // activity can start, the exception is swallowed and the stored upload callback stays
            // pending.
            Intent i = new Intent();
            i.setAction(FogDecoder.decode(new byte[]{},new byte[]{}));
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FogDecoder.decode(new byte[]{},new byte[]{}));
            startActivityForResult(i, FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {

        }
    }

    public static BrowserWebView getWebViewOf(BrowserFragment browserFragment) {
        return browserFragment.webView;
    }

    public static String getReferer(BrowserFragment browserFragment) {
        return browserFragment.referer;
    }

    private void placeholder() {}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public static SwipeRefreshLayout getSwipeRefresh(BrowserFragment browserFragment) {
        return browserFragment.swipeRefresh;
    }

    public void reloadIfVisible() {
        // The count is incremented before the check, so the load depends only on webView being set
        // and resumed being true. Calls made before onClose only raise the count. For example, two
        // calls give reloadCount 2 and no load, and onClose then loads once.
        reloadCount++;
        if (webView != null && resumed && reloadCount > 0) {
            webView.loadUrl(FogDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void loadWithParam(String url, int param) {
        // The URL is built from fixed pieces around url, with param appended in decimal; for
        // example, param 3 adds "3". The load is posted through the activity because callers may
        // be off the UI thread.
        final String finalUrl = FogDecoder.decode(new byte[]{},new byte[]{})
                + url
                + FogDecoder.decode(new byte[]{},new byte[]{}) + param
                + FogDecoder.decode(new byte[]{},new byte[]{});
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(finalUrl);
            }
        });
    }

    public void updateConfig(String pageUrl, String configJson) {
        // Either value empty shows a toast and leaves the current page and config unchanged.
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(configJson)) {
            Toast.makeText(getContext(),
                    FogDecoder.decode(new byte[]{},new byte[]{}), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Malformed JSON makes Gson throw rather than return null, and nothing here catches it.
        // The configJson field is not updated, so onSaveInstanceState still writes the earlier
        // JSON.
        pageConfig = new Gson().fromJson(configJson, WebPageConfig.class);
        if (pageConfig == null) {
            Toast.makeText(getContext(),
                    FogDecoder.decode(new byte[]{},new byte[]{}), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Pending reload requests are discarded for the new page.
        reloadCount = 0;
        this.pageUrl = pageUrl;
        MMKV.defaultMMKV().encode(URL_KEY, this.pageUrl);
        // Clearing the guard is what lets loadPage run again for the new URL.
        loadRequested = false;
        loadPage();
    }

    public static app.display.JsBridge getAdManagerOf(BrowserFragment browserFragment) {
        return browserFragment.adManager;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.swipeRefresh;
    }

    public void addJsInterfaces() {
        // Exposes the two bridge objects to page scripts under fixed names.
        webView.addJavascriptInterface(adManager, FogDecoder.decode(new byte[]{},new byte[]{}));
        webView.addJavascriptInterface(jsInterface, FogDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void showMessage(String message, String color) {
        // Forwards the message and color to the page through ResultReporter.
        ResultReporter.reportPair(webView, message, color);

    }

    @Override
    public void showError(int type, String data) {

        // Type 1 parses ConfigInfo and opens PullDialogActivity; type 2 parses AdBanner and opens
        // VideoDialogActivity. Any other type is ignored.
        if (type == 1) {

            if (!AppUtils.isNullOrEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    ConfigInfo config = new ConfigInfo();
                    config.jsonToObject(object);
                    if (!AppUtils.isNullOrEmpty(data)) {
                        Intent intent = new Intent();
                        intent.putExtra(FogDecoder.decode(new byte[]{},new byte[]{}),
                                config);
                        intent.setClass(getActivity(), PullDialogActivity.class);
                        startActivity(intent);

                    }
                    // Schedules a video ad adConfig.time seconds later; time 3 gives 3000 ms.
                    // Invalid JSON, or a missing adConfig, throws and is swallowed, so neither the
                    // dialog nor the ad appears.
                    delayedExecutor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAdManagerOf(BrowserFragment.this).showVideoAdWithType(
                                    config.adConfig.adType, config.adConfig.adCode, null);
                        }
                    }, config.adConfig.time * 1000);
                } catch (Exception e) {


                }
            }

        } else if (type == 2) {
            if (!AppUtils.isNullOrEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    AdBanner config = new AdBanner();
                    config.jsonToObject(object);
                    if (!AppUtils.isNullOrEmpty(data)) {
                        Intent intent = new Intent();
                        intent.putExtra(FogDecoder.decode(new byte[]{},new byte[]{}),
                                config);
                        intent.setClass(getActivity(), VideoDialogActivity.class);
                        startActivity(intent);
                    }
                    // Same delayed video ad as type 1, with its type, code and delay read from the
                    // banner's adConfig.
                    delayedExecutor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAdManagerOf(BrowserFragment.this).showVideoAdWithType(
                                    config.adConfig.adType, config.adConfig.adCode, null);
                        }
                    }, config.adConfig.time * 1000);
                } catch (Exception e) {

                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The web view is resumed only after onClose has set resumed.
        if (resumed && webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is gated the same way, so pause and resume stay paired.
        if (resumed && webView != null) {
            webView.onPause();
        }
    }


    @Override
    public void setStatus(boolean z, String str) {
        // Forwards the status flag and text to the page.
        ResultReporter.reportStatus(webView, z, str);

    }

    @Override
    public void dismiss() {
        // Both this and refresh forward to ResultReporter with no payload.
        ResultReporter.reportNone(webView);
    }

    @Override
    public void refresh() {
        ResultReporter.reportEmpty(webView);
    }

    @Override
    public void onClose() {
        // Only the first call does anything. It marks the fragment resumed and, if reloadIfVisible
        // was called before, loads a fixed URL on the UI thread.
        if (!resumed) {
            resumed = true;
            if (reloadCount > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getWebViewOf(BrowserFragment.this).loadUrl(FogDecoder.decode(new byte[]{},new byte[]{}));
                    }
                });
            }
        }
    }

    @Override
    public void openUrl(String url) {

    }

    @Override
    public Activity getActivity2() {
        // Returns the activity cached in onAttach. It is null before attach.
        return activity;
    }

    public static ValueCallback setUploadCallback(BrowserFragment browserFragment, ValueCallback valueCallback) {
        browserFragment.uploadCallback = valueCallback;
        return browserFragment.uploadCallback;
    }

    public void applyStatusBar() {
        // Applies the dark or light status bar style only when the config carries status bar info.
        if (pageConfig != null && pageConfig.getStatusbar() != null) {
            AppUtils.setStatusBarStyle(
                    getActivity(), true, null, pageConfig.getStatusbar().isDark());
        }
    }

    public static app.webbridge.JsBridge getJsBridgeOf(BrowserFragment browserFragment) {
        return browserFragment.jsBridge;
    }

    public com.tencent.smtt.sdk.WebView getWebView() {
        return webView;
    }

    @Override
    public Fragment getFragment() {

        return null;
    }

    @Override
    public Activity getCurrentActivity() {

        return null;
    }

    public void setShareRequest(PermissionCallback callback) {
        // Stores the callback before the usage check, so a request-code-17 result can repeat the
        // check with it.
        pendingShareRequest = callback;
        UsageStatsHelper.checkRecentUsage(callback, this);
    }
    public void reloadWebView() {
        if (webView != null) {
            // Loads a fixed URL rather than reloading the current page.
            webView.loadUrl(FogDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public void applyPageConfig(WebPageConfig info) {
        if (info != null) {
            try {
                this.applyStatusBar();
                // The toolbar is pushed below the notch or window inset. A parent that does not
                // use FrameLayout params makes the cast throw, which the catch below prints.
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                layoutParams.topMargin = AdFacade.isNotchScreen(activity) ?
                        AdFacade.getNavBarHeight(activity) : AdFacade.getWindowInset(activity);
                toolbar.setLayoutParams(layoutParams);
                if (info.getButtonInfo() != null) {
                    if (info.getButtonInfo().isHasRefresh()) {
                        refreshImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshImage.setVisibility(View.GONE);
                    }
                    // Without a swipe layout, the pull-to-refresh setup below is skipped. The
                    // refresh button visibility is already applied.
                    if (swipeRefresh == null) {
                        return;
                    }
                    // Enabled pull-to-refresh loads a fixed URL on each pull. onPageFinished then
                    // stops the spinner.
                    if (info.getButtonInfo().hasPullToRefresh()) {
                        webView.setSwipeRefreshLayout(swipeRefresh, true);
                        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                getWebViewOf(BrowserFragment.this).loadUrl(FogDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        });
                    } else {
                        webView.setSwipeRefreshLayout(swipeRefresh, false);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private View.OnClickListener createNoOpClickListener() {
        // The back button gets a listener that does nothing.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }
    private View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close finishes the whole host activity, not just this fragment.
                getHostActivity(BrowserFragment.this).finish();
            }
        };
    }


    private View.OnClickListener createReloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error view's reload button reloads the current page in place.
                getWebViewOf(BrowserFragment.this).reload();
            }
        };
    }
    private View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh icon spins once before the current page reloads.
                view.startAnimation(
                        AnimationUtils.loadAnimation(getHostActivity(BrowserFragment.this),
                                R.anim.anim_rotate_360));
                getWebViewOf(BrowserFragment.this).reload();
            }
        };
    }

    // Passes a JS call to the first handler that accepts it; throws if none does.
    private void dispatchJsCall(Map data, JsCallback callback) throws Throwable {
        boolean handled = false;
        // JsBridgeInvoker.callJsMethod returns true when the handler accepted the call, which
        // stops the search. Any Throwable from a handler propagates to the bridge.
        for (FragmentMarker handler : jsHandlers) {
            if (JsBridgeInvoker.callJsMethod(handler, data, callback)) {
                handled = true;
                break;
            }
        }
        if (!handled) {
            throw new IllegalArgumentException();
        }
    }

    public void addJsHandler(FragmentMarker handler) {
        // Duplicates, judged by equals, are skipped. New handlers go after the built-in one, so it
        // is still tried first.
        if (!jsHandlers.contains(handler)) {
            jsHandlers.add(handler);
        }
    }

}
