/*
 * Lets web pages drive native features through @JavascriptInterface methods: caching ad
 * configurations, showing or closing ad views, vibration, authorization flows, opening web modules
 * and reading a JSON snapshot of device and session data. Most entry points pass work to the host
 * activity via runOnActivity and then to a private helper. That helper either reports to the
 * CallbackListener given at construction or calls SDK singletons. The host is an Activity or a
 * Fragment, and getActivity, getContext and isActivityGone prefer the fragment reference when it
 * is set.
 */
package app.ads9;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import app.activity.AdFacade;
import app.ads2.DensityUtil;
import app.core.DeviceUtil;
import app.core3.WeChatHelper;
import app.launcher.SessionHelper;
import app.map.MapConfig;
import app.text.Strings;
import app.usercenter.UserCenter;

import com.ads.demo.AppInfoActivity;
import com.app.data.FloatAd;
import com.core.model.WebConfig;
import com.zaltafen.lemu.HttpRequest;
import com.sdk.init.SdkManager;

import ads.dispatch.AdDispatcher;
import ads.nativead.AdConfig;
import crypto.AesCipher;
import network.CallbackListener;
import rounded.WebNativeBridge;

import payment.PayHandler;
import adcache.AdInfoParser;
import json.JsonUtils;
import appinfo.AppInfo;
import devicetoken.AdUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public abstract class WebJsBridge extends WebNativeBridge {

    public static String LOG_TAG = Strings.decode(new byte[]{}, new byte[]{});
    /**
     * The three platform fields are compared with equals against the platform string a page passes
     * to bindAuthPlatform, to choose the branch in dispatchAuth.
     */
    public final String platformAuth = Strings.decode(new byte[]{}, new byte[]{});
    public final String platformWechat = Strings.decode(new byte[]{}, new byte[]{});
    public final String platformMiniProgram = Strings.decode(new byte[]{}, new byte[]{});
    /**
     * dispatchAuth's empty-platform branch, onAuthResult, loadAdvert and closeAdvertInPos call
     * this without a null check, so those paths require a non-null listener.
     */
    private CallbackListener listener;
    /**
     * Null until the first getDeviceInfo call; after that the stored JSON is returned unchanged,
     * so later session or settings changes are not reflected.
     */
    private String deviceInfoCache;

    public WebJsBridge(Activity activity, CallbackListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Fragment.getActivity can be null for a fragment not yet attached, so the base receives
     * whatever the fragment holds at construction time.
     */
    public WebJsBridge(Fragment fragment, CallbackListener listener) {
        super(fragment.getActivity(), fragment);
        this.listener = listener;
    }

    private void loadAdvert(FloatAd advert, Activity activity) {
        // closeAdvertInPos sends its FloatAd through this same onError call with closeAdvert set
        // to true, while here the flag keeps whatever value the JSON gave it.
        listener.onError(advert);
    }

    private void showAgreement(Activity activity) {
        // Starts a WeChat login with the app id read from SdkManager; reached from dispatchAuth
        // for platformWechat.
        WeChatHelper.loginWeChat(activity, SdkManager.getInstance().readAppId(activity));
    }

    private void dispatchAuth(String platform, String message, Activity activity) {
        // With an empty or null platform a "0" result is reported and the message is not
        // forwarded; past this check platform is non-null, so the equals calls below are safe.
        if (TextUtils.isEmpty(platform)) {
            listener.onResult(String.format(Locale.ENGLISH,
                    Strings.decode(new byte[]{}, new byte[]{}), "0",
                    Strings.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // The message goes out before the branch, so it is forwarded even when the platform
        // matches none of the three fields and nothing else happens.
        if (null != listener) {
            listener.onMessage(message);
        }
        if (platform.equals(platformAuth)) {
            // requestAuth's callback delivers success and user to onAuthResult, which updates
            // login state and reports the result to the page.
            requestAuth(activity, (success, user) -> onAuthResult(success, user));
        } else if (platform.equals(platformWechat)) {
            showAgreement(activity);
        } else if (platform.equals(platformMiniProgram)) {
            fetchAndOpenUrl(activity);
        }
    }

    /**
     * Relays the page's back-press registration to listener.onStart; onBackPressedFinished later
     * sends listener.onComplete.
     */
    private void notifyBackPressed(Activity activity) {
        if (null != listener) {
            listener.onStart();
        }
    }

    private void fetchAndOpenUrl(Activity activity) {
        // The app id is read on the activity thread before the request so the callback closure can
        // use it when the response arrives.
        String appId = SdkManager.getInstance().readAppId(activity);
        HttpRequest.get(SessionHelper.getBaseUrl(), Strings.decode(new byte[]{}, new byte[]{}))
                .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        String inId = null;
                        String startPage = null;
                        // When the result is null both values stay null and the empty check below
                        // returns; otherwise optString yields "" for missing keys, so startPage is
                        // non-null past that check.
                        if (null != result) {
                            inId = result.optString(Strings.decode(new byte[]{}, new byte[]{}));
                            startPage = result.optString(Strings.decode(new byte[]{}, new byte[]{}));
                        }
                        // inId only decides whether to continue; it is not passed on to the mini
                        // program launch.
                        if (TextUtils.isEmpty(inId)) {
                            return;
                        }
                        try {
                            // The separator depends on existing query text: "pages/index" gets "?"
                            // followed by the parameter, while "pages/index?a=1" gets "&"; the app
                            // version value is URL-encoded.
                            startPage += (startPage.contains("?") ? "&" : "?")
                                    + Strings.decode(new byte[]{}, new byte[]{})
                                    + URLEncoder.encode(UserCenter.getInstance().getAppVersion(),
                                    Strings.decode(new byte[]{}, new byte[]{}));
                        } catch (UnsupportedEncodingException e) {
                            // If encoding fails, startPage keeps its unmodified value and the
                            // launch still proceeds.
                            e.printStackTrace();
                        }
                        WeChatHelper.launchMiniProgram(activity, appId,
                                Strings.decode(new byte[]{}, new byte[]{}), startPage);
                    }
                });
    }

    private void notifyBackPressedFinished(Activity activity) {
        if (null != listener) {
            listener.onComplete();
        }
    }

    private void requestAuth(Activity activity, PayHandler.ResultCallback callback) {
        MapConfig settings = SdkManager.getInstance().getSettings();
        // Uses the settings' extra key and the constant 2; the callback receives a success flag
        // and a user string.
        AdDispatcher.getInstance().preloadAd(activity, settings.getExtraKey(), 2, callback);
    }

    private void openWebModule(int position, String url, String title, Activity activity) {
        // Uses getActivity() rather than the activity argument, and passes position straight
        // through as the task type.
        AdFacade.startAdTask(position, url, title, getActivity());
    }

    private void onAuthResult(boolean success, String user) {
        Strings.decode(new byte[]{}, new byte[]{});
        String msg = success + "   " + user;
        // Login state is updated before the listener is told, so a listener that reads the session
        // sees the new state.
        updateLoginState(success);
        listener.onResult(String.format(Locale.ENGLISH,
                Strings.decode(new byte[]{}, new byte[]{}), success ? "1" : "0", user));
    }

    private void updateLoginState(boolean success) {
        // Only a successful result with an existing session sets loginState to 1 and refreshes the
        // profile; failures leave the session untouched.
        if (success && null != UserCenter.getInstance().getSession()) {
            UserCenter.getInstance().getSession().loginState = 1;
            SdkManager.getInstance().fetchUserProfile(null);
        }
    }

    private void bindWechatAccount(Activity activity) {
        // Goes back through the public bindAuthPlatform with a null message, which posts again to
        // the activity and then forwards null to listener.onMessage.
        bindAuthPlatform(platformWechat, null);
    }

    private void closeAdvertInPos(String json, Activity activity) {
        FloatAd advert = null;
        // A null json fails here on trim, so callers must pass a non-null string.
        if (json.trim().startsWith("{")) {
            advert = JsonUtils.fromJson(json, FloatAd.class);
        }
        // Plain text such as "banner", or JSON that parses to null, becomes a FloatAd whose adType
        // is the raw string.
        if (advert == null) {
            advert = new FloatAd();
            advert.adType = json;
        }
        advert.closeAdvert = true;
        listener.onError(advert);
    }

    @JavascriptInterface
    public String aesEncrypt(String content) {
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + content;
        // Runs synchronously on the thread WebView uses for bridge calls and returns the
        // ciphertext directly to the page.
        return AesCipher.encryptDefault(content);
    }

    @JavascriptInterface
    public void toQfqWebData() {
        Strings.decode(new byte[]{}, new byte[]{});
        runOnActivity(AppInfoActivity::start);
    }

    @JavascriptInterface
    public void cacheSplash(String json) {
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + json;
        // The cache methods call getActivity() on the bridge thread without runOnActivity, so they
        // pass whatever that returns, including null when the host is gone.
        AdInfoParser.cacheSplash(getActivity(), json);
    }

    @JavascriptInterface
    public void cacheFullscreen(String json) {
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + json;
        AdInfoParser.cacheFullscreen(getActivity(), json);
    }

    @JavascriptInterface
    public void cacheFeed(String json) {
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + json;
        AdInfoParser.cacheFeed(getActivity(), json);
    }

    @JavascriptInterface
    public void cacheInteraction(String json) {
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + json;
        AdInfoParser.cacheInteraction(getActivity(), json);
    }

    @JavascriptInterface
    public void cacheVideo(String json) {
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + json;
        AdInfoParser.cacheVideo(getActivity(), json);
    }

    @JavascriptInterface
    public void cacheMix(String unit, String placement, String app, String network, String packageName) {
        Strings.decode(new byte[]{}, new byte[]{});
        runOnActivity(activity -> {
            AdConfig config = new AdConfig(activity);
            config.setUnitId(unit);
            config.setPlacementId(placement);
            config.setAppId(app);
            config.setNetworkName(network);
            config.setTitle(packageName);
            AdInfoParser.cacheMix(activity, config);
        });
    }

    @JavascriptInterface
    public void loadAdvertViewInPos(String adKey) {
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + adKey;
        FloatAd floatAd = JsonUtils.fromJson(adKey, FloatAd.class);
        // Input that does not parse, or that lacks adCode or adType, is ignored with no callback
        // to the page.
        if (null == floatAd || TextUtils.isEmpty(floatAd.adCode) || TextUtils.isEmpty(floatAd.adType)) {
            return;
        }
        runOnActivity(activity -> loadAdvert(floatAd, activity));
    }

    @JavascriptInterface
    public void closeAdvertViewInPos(String adType) {
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + adType;
        // Accepts either a FloatAd JSON object or a bare ad type; closeAdvertInPos handles both.
        runOnActivity(activity -> closeAdvertInPos(adType, activity));
    }

    @JavascriptInterface
    public void registerOnBackPressedListen() {
        runOnActivity(this::notifyBackPressed);
    }

    @JavascriptInterface
    public void onBackPressedFinished() {
        runOnActivity(this::notifyBackPressedFinished);
    }

    @JavascriptInterface
    @Deprecated
    public void bindWechat() {
        Strings.decode(new byte[]{}, new byte[]{});
        runOnActivity(this::bindWechatAccount);
    }

    @JavascriptInterface
    public void exitApp() {
        Strings.decode(new byte[]{}, new byte[]{});
        // Ends the whole process with status 0 at once from the bridge thread, without finishing
        // activities.
        System.exit(0);
    }

    public Activity getActivity() {
        // In fragment mode the result can be null while the fragment is detached.
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getActivity();
        }
        return activityRef.get();
    }

    public Context getContext() {
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getContext();
        }
        // In activity mode this returns the application context, not the activity, and throws if
        // the activity reference has been cleared.
        return activityRef.get().getApplicationContext();
    }

    /**
     * Whether the hosting fragment or activity is no longer usable.
     */
    public boolean isActivityGone() {
        // A fragment host counts as gone if it is detached, has no activity, or its activity is
        // destroyed or finishing.
        if (fragmentRef.get() != null) {
            return fragmentRef.get().isDetached() || fragmentRef.get().getActivity() == null
                    || fragmentRef.get().getActivity().isDestroyed()
                    || fragmentRef.get().getActivity().isFinishing();
        }
        return activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed();
    }

    @JavascriptInterface
    public void vibrate(long duration) {
        Strings.decode(new byte[]{}, new byte[]{});
        // Zero or negative durations return before any system service lookup.
        if (duration <= 0) return;
        runOnActivity(activity -> {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Strings.decode(new byte[]{}, new byte[]{}));
            if (null == vibrator) {
                return;
            }
            if (!vibrator.hasVibrator()) {
                return;
            }
            // From API 26 a one-shot effect at the default amplitude is used; older devices take
            // the plain duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(duration);
            }
        });
    }

    @JavascriptInterface
    public void vibrate(long duration, int amplitude) {
        if (duration <= 0) return;
        int validAmplitude = amplitude;
        // Amplitudes outside 1..255 fall back to 50: 0 or 300 becomes 50, while 128 stays 128.
        if (amplitude < 1 || amplitude > 255) {
            validAmplitude = 50;
        }
        // The lambda needs an effectively final copy, because validAmplitude may be reassigned
        // above.
        int finalAmplitude = validAmplitude;
        runOnActivity(activity -> {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Strings.decode(new byte[]{}, new byte[]{}));
            if (null == vibrator) {
                return;
            }
            if (!vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, finalAmplitude));
            } else {
                // Below API 26 the amplitude is ignored and only the duration applies.
                vibrator.vibrate(duration);
            }
        });
    }

    @JavascriptInterface
    public void bindAuthPlatform(String platform, String message) {
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + platform;
        // Work moves to the activity so that dispatchAuth's login, authorization and mini program
        // steps run with a live activity.
        runOnActivity(activity -> dispatchAuth(platform, message, activity));
    }

    @Override
    @JavascriptInterface
    public void openWebModuleWithType(int type, String url, String title) {
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + url;
        // Checked on the bridge thread, so a host that goes away between this check and the posted
        // work is not caught here.
        if (isActivityGone()) {
            return;
        }
        int adType = type;
        // Type 0 opens the configured WebView class through the base openActivity, called directly
        // on this thread; any other type becomes an AdFacade task on the activity.
        if (adType == 0) {
            openActivity(url, title, WebConfig.WebViewClass);
        } else {
            runOnActivity(activity -> openWebModule(adType, url, title, activity));
        }
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // Only a non-empty cached string short-circuits, so an empty serialization would cause the
        // map to be rebuilt on the next call.
        if (!TextUtils.isEmpty(deviceInfoCache)) {
            return deviceInfoCache;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(Strings.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
        map.put(Strings.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        map.put(Strings.decode(new byte[]{}, new byte[]{}), Build.MODEL);
        map.put(Strings.decode(new byte[]{}, new byte[]{}), Build.DEVICE);
        map.put(Strings.decode(new byte[]{}, new byte[]{}), Build.SUPPORTED_ABIS);
        // These entries read activityRef directly rather than getActivity(), so in fragment mode
        // they depend on the activity stored by the base constructor.
        map.put(Strings.decode(new byte[]{}, new byte[]{}), DeviceUtil.getVersionName(activityRef.get()));
        map.put(Strings.decode(new byte[]{}, new byte[]{}), DensityUtil.getStatusBarHeight(activityRef.get()));
        map.put(Strings.decode(new byte[]{}, new byte[]{}), DensityUtil.getScreenHeight(activityRef.get()));
        map.put(Strings.decode(new byte[]{}, new byte[]{}),
                activityRef.get().getResources().getDisplayMetrics().density);
        map.put(Strings.decode(new byte[]{}, new byte[]{}), AdFacade.getNavBarHeight(activityRef.get()));
        map.put(Strings.decode(new byte[]{}, new byte[]{}), AdFacade.isNotchScreen(activityRef.get()));
        map.put(Strings.decode(new byte[]{}, new byte[]{}), SdkManager.getInstance().getSettings().isOfflineMode());
        map.put(Strings.decode(new byte[]{}, new byte[]{}), SdkManager.getInstance().getSettings().resolveUserId());
        map.put(Strings.decode(new byte[]{}, new byte[]{}), AdFacade.getOaid());
        map.put(Strings.decode(new byte[]{}, new byte[]{}), AdUtils.getDeviceToken(getContext()));
        map.put(Strings.decode(new byte[]{}, new byte[]{}), SdkManager.getInstance().getSettings().getBlockedList());
        map.put(Strings.decode(new byte[]{}, new byte[]{}), SdkManager.getInstance().getSettings().getExtraKey());
        map.put(Strings.decode(new byte[]{}, new byte[]{}), SdkManager.getInstance().getSettings().getSessionId());
        map.put(Strings.decode(new byte[]{}, new byte[]{}), UserCenter.getInstance().getAppVersion());
        // The user id entry is null when there is no session.
        map.put(Strings.decode(new byte[]{}, new byte[]{}), UserCenter.getInstance().getSession() == null ? null : UserCenter.getInstance().getSession().userId);
        map.put(Strings.decode(new byte[]{}, new byte[]{}), AppInfo.isOpen());
        map.put(Strings.decode(new byte[]{}, new byte[]{}), AppInfo.getAppName());
        // Values are serialized once here; later changes to session, settings or device token are
        // not seen until a new bridge instance is created.
        deviceInfoCache = JsonUtils.toJson(map);
        String msg = Strings.decode(new byte[]{}, new byte[]{}) + deviceInfoCache;
        return deviceInfoCache;
    }

    @JavascriptInterface
    public boolean isAppOpen() {
        // Read on every call, unlike the copy inside the cached device info JSON.
        return AppInfo.isOpen();
    }
}
