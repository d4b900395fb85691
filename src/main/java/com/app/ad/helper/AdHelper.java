/*
 * Static entry points that turn an Activity and a code id into ad requests for feed, interstitial,
 * full-screen, reward video, banner, splash, express, mixed and CpuAdView content ads, and
 * translate each backend's events into the caller's callback interface. The interstitial,
 * full-screen and reward loaders pick between two routes. When SdkManager reports the SDK enabled
 * and the DialogOptions is not custom, they go through loadVideoAdOfType, which renames
 * FullscreenListener events into AdCallbacks.StateListener calls; otherwise they build an
 * AdRequest and ask AdManager for an ad object. Class-wide static state is shared by all calls:
 * the showAdClose flag read when requests are built, the adShowing flag set around video playback,
 * and three maps that showDialogAd uses to reuse loaders and deliver dialog results. Several
 * loaders destroy their ad when a ComponentActivity reaches ON_DESTROY.
 */
package com.app.ad.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.app.ad.AdConfigBuilder;
import com.ads.request.AdRequest;
import com.base.queue.QueueMessage;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.gson.JsonObject;
import com.sdk.init.SdkManager;
import com.sdk.listener.fullscreen.FullscreenListener;
import com.sdk.video.core.VideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import adapter.StateListenerAdapter;
import app.ads4.AdCallbacks;
import adconfig.DialogOptions;
import ads.AdListener;
import adsupport.AdLoader2;
import adsupport.ViewTracker;
import app.webbridge3.AdHost;
import app.webbridge3.AdManager.AdDislikeCallback;
import app.webbridge3.AdManager.AdErrorCallback;
import app.webbridge3.AdManager.AdInteractionCallback;
import app.webbridge3.AdManager.AdShowCallback;
import app.annotation.UiAnnotation;
import app.ads11.NativeAd2;
import callback.StateListener;
import click.ClickCallback;
import app.usercenter.UserCenter;
import app.core3.AdStateListener;
import app.core3.AdEventHandler;
import decoder.StringDecoder;
import dialogs.DialogCallback;
import app.ads.select.AdDispatcher;
import app.webbridge3.AdShowable;
import app.activity.AdFacade;
import instance.AdInstance;
import listeners.AdCallbackHost;
import listeners.AdLoader;
import listeners.OverlayListener;
import manager.AdManager;
import mixad.MixAdRequest;
import ads.nativead.AdConfig;
import app.ads.NativeAdRegistrar;
import display.DimensionUtils;
import render.FeedRenderer;
import app.report2.AdReportBuilder;
import ads2.RewardCallback;
import app.ads.mix.AdStats;
import json.JsonUtils;

public class AdHelper {
    /**
     * Constant returned by getTag; the listeners below fetch it next to the message strings they
     * build.
     */
    private static final String TAG = "ecaxabiyid9";
    /**
     * Copied into the AdRequest or AdConfigBuilder of the interstitial, interstitial-full,
     * full-screen, banner and mix paths when the request is built, so setShowAdClose only affects
     * requests built afterwards; the feed, reward, splash and express requests do not read it.
     */
    private static boolean showAdClose;
    /**
     * Set to true just before a VideoAd is shown in loadVideoAdOfType and set back to false in
     * that listener's onFinish; no other code in this class writes it, so it stays true until
     * onFinish arrives.
     */
    public static boolean adShowing;
    /**
     * Loaders reused by showDialogAd, keyed by the activity's fully qualified class name with the
     * code id appended, e.g. class com.a.Main and code "c1" give "com.a.Mainc1". An entry is added
     * once per key and removed, after release, by the ON_DESTROY observer of an activity whose
     * class name begins the key.
     */
    private static Map<String, AdLoader2> activeInstances = new HashMap<>();
    /**
     * Caller callbacks of showDialogAd waiting for a dialog result, keyed by code id plus
     * jsonData.hashCode(); the first callback stored under a key stays until onDialogClose or
     * onResult delivers to it and removes it.
     */
    private static Map<String, DialogCallback> pendingCallbacks = new HashMap<>();
    /**
     * Used as a set of activity class names that already carry a showDialogAd lifecycle observer,
     * so repeated calls from one class register a single observer; the name is removed when that
     * observer sees ON_DESTROY.
     */
    private static Map<String, String> observedActivities = new HashMap<>();


    /**
     * Takes effect for requests built after the call; requests already built keep the boolean they
     * were given.
     */
    public static void setShowAdClose(boolean show) {
        showAdClose = show;
    }

    /**
     * Builds a JSON description of a reward dialog and shows it through the AdFacade callback
     * host, reporting to cb through onVerifyResult with a null second argument. A null activity
     * reports false at once and shows nothing. The dialog's result event reports false and its
     * close event reports true; both release the shared host before notifying cb.
     */
    private static void showJsonRewardDialog(
            Activity activity,
            int type,
            int bonus,
            String title,
            String label,
            int id,
            String prize,
            String content,
            String body,
            RewardCallback cb) {
        String unitId = StringDecoder.decode(new byte[]{}, new byte[]{}) + title;
        if (activity == null) {
            if (cb != null) {
                cb.onVerifyResult(false, null);
            }
            return;
        }

        // Every payload carries this first nested object with the fixed value 3, the bonus and the
        // title; type then decides what else is added.
        JsonObject root = new JsonObject();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        jsonObject.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), bonus);
        jsonObject.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        root.add(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        // Type 1 adds a second nested object holding label, id and prize; other types leave those
        // three arguments out of the JSON.
        if (type == 1) {
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            jsonObject1.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            jsonObject1.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), prize);
            root.add(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject1);
        }

        // Type 2 puts content and body directly on the root object; a type other than 1 or 2 gets
        // neither block.
        if (type == 2) {
            root.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            root.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        }

        JsonObject jsonObject2 = new JsonObject();
        // The coin count is formatted into one string twice, as the raw integer and divided by
        // 10000 as a float, e.g. 25000 coins give 25000 and 2.5; Locale.ENGLISH keeps the number
        // formatting independent of the device locale.
        int coinCount = UserCenter.getInstance().getCoinCount();
        jsonObject2.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.format(
                        Locale.ENGLISH,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        coinCount,
                        coinCount / 10000.0f));
        root.add(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject2);

        // The host is fetched once and captured by both listener methods, which release that same
        // instance.
        AdCallbackHost host = AdFacade.getCallbackHost();
        host.showDialog(activity, type, root.toString(), new AdCallbackHost.DialogListener() {
            @Override
            public void onDialogResult(String extra) {
                // Result path: releases the host and reports an unverified outcome (false)
                // whatever extra contains.
                String tag = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + extra
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                AdCallbackHost adCallbackHost = host;
                adCallbackHost.release();
                if (cb != null) {
                    cb.onVerifyResult(false, null);
                }
            }

            @Override
            public void onDialogClose() {
                // Close path: releases the host and reports a verified outcome (true).
                String tag = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                AdCallbackHost adCallbackHost = host;
                adCallbackHost.release();
                if (cb != null) {
                    cb.onVerifyResult(true, null);
                }
            }
        });
    }

    /**
     * Requests a native feed ad sized for con and renders it into con when the ad event arrives.
     * If activity is null or finishing nothing happens and no callback fires. With close true a
     * click empties con.
     */
    public static void loadFeedAd(Activity activity, int type, ViewGroup con, boolean close, int imageWidth, int imageHeight, String pos, AdShowCallback showCallback) {
        if (activity != null && !activity.isFinishing()) {
            // A width of 0 or less becomes the screen width minus the pixel value of 76 dp, e.g. a
            // 1080 px screen where dpToPx gives 228 yields 852.
            if (imageWidth <= 0) {
                int screenWidth = DimensionUtils.getScreenWidth(activity);
                imageWidth = screenWidth - DimensionUtils.dpToPx(activity, 76.0f);
            }

            // Computed after the width default so the ratio applies to the final width: 852 gives
            // 426, and by integer division 853 also gives 426.
            if (imageHeight <= 0) {
                imageHeight = imageWidth / 2;
            }

            String unitId;
            // An empty or null pos falls back to the activity's simple class name, so each screen
            // class gets its own ad code without configuration.
            if (TextUtils.isEmpty(pos)) {
                unitId = activity.getClass().getSimpleName();
            } else {
                unitId = pos;
            }
            // 构建广告请求
            AdRequest request = new AdRequest.Builder()
                    .adCode(unitId)
                    .adViewAcceptedSize(imageWidth, imageHeight)
                    .userId(AdFacade.getChannel())
                    .build();

            // A null result means AdManager gave no native ad for this request; the caller then
            // gets onLoadError with 404 and no listener is installed.
            NativeAdRegistrar ad = AdManager.getInstance().createNativeAd(request, activity);

            if (ad == null) {
                if (showCallback != null) {
                    showCallback.onLoadError(404, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

// 设置交互监听器
            ad.setInteractionListener(new NativeAdRegistrar.AdEventListener() {
                // Runs when ad content arrives: makes con visible, renders the response into it,
                // adds con as a float view, then reports onAdShow. The response is cast to
                // TTFeedAd, so the payload must be that type or the cast throws
                // ClassCastException. A callback that also implements AdDislikeCallback gets
                // onAdDislike with the same response right after onAdShow.
                @Override
                public <T> void onAdEvent(T response) {
                    if (con.getVisibility() != android.view.View.VISIBLE) {
                        con.setVisibility(android.view.View.VISIBLE);
                    }
                    // 渲染广告视图
                    FeedRenderer.render(activity, type, con, (TTFeedAd)response, ad, showCallback);
                    AdDispatcher.addFloatView(con);// 添加浮层视图
                    if (showCallback != null) {
                        showCallback.onAdShow();
                    }

                    // 如果需要处理不喜欢事件
                    if (showCallback instanceof AdDislikeCallback) {
                        ((AdDislikeCallback) showCallback).onAdDislike(response);
                    }
                }

                // Counts the click under slot 0 in AdStats, then, when close was true, removes
                // every child of con so the clicked ad disappears before any ClickCallback runs.
                @Override
                public void onAdClicked() {
                    AdStats.getInstance().recordClick(0);
                    if (close) con.removeAllViews();

                    // 触发点击回调
                    if (showCallback instanceof ClickCallback) {
                        ((ClickCallback) showCallback).onClickAction();
                    }
                }

                // Load or render errors pass through unchanged to onLoadError.
                @Override
                public void onError(int code, String msg) {
                    if (showCallback != null) {
                        showCallback.onLoadError(code, msg);
                    }
                }
            });

// 设置视图跟踪
            ViewTracker.track(con);
        }
    }

    /**
     * Width 0 makes loadFeedAd use the screen-derived default, and a height of 0 or less also
     * falls back to half that width.
     */
    public static void loadFeedAdByHeight(Activity activity, int type, ViewGroup feedLayout, boolean needRemove, int height, String pos, AdShowCallback showCallback) {
        loadFeedAd(activity, type, feedLayout, needRemove, 0, height, pos, showCallback);
    }

    /**
     * Passes the given height with a default width through loadFeedAdForced, so a click clears the
     * container.
     */
    public static void loadFeedAdDefaultHeight(Activity activity, int type, ViewGroup feedLayout, int height, String pos, AdShowCallback showCallback) {
        loadFeedAdForced(activity, type, feedLayout, 0, height, pos, showCallback);
    }

    /**
     * Both sizes are defaulted (screen width minus 76 dp, then half of that) and a click clears
     * the container.
     */
    public static void loadFeedAdAutoSize(Activity activity, int type, ViewGroup container, String pos, AdShowCallback showCallback) {
        loadFeedAdForced(activity, type, container, 0, 0, pos, showCallback);
    }

    /**
     * Fixes close to true; width and height of 0 or less still get loadFeedAd's defaults.
     */
    public static void loadFeedAdForced(Activity activity, int type, ViewGroup feedLayout, int width, int height, String pos, AdShowCallback showCallback) {
        loadFeedAd(activity, type, feedLayout, true, width, height, pos, showCallback);
    }


    /**
     * Default size in both dimensions, with the caller choosing whether a click clears feedLayout.
     */
    public static void loadFeedAdOptional(Activity activity, int type, ViewGroup feedLayout, boolean needRemove, String pos, AdShowCallback showCallback) {
        loadFeedAd(activity, type, feedLayout, needRemove, 0, 0, pos, showCallback);
    }


    /**
     * Shows an ad through showAd with a listener that only builds tag and message strings from
     * each event and passes nothing on; onComplete does nothing.
     */
    public static void showAdLogged(Activity activity, int type, String unitId, boolean b) {
        showAd(activity, type, unitId, b, new AdCallbacks.ClickListener() {
            @Override
            public void onAdClicked() {
                String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onError(int code, String message) {
                String TAG = getTag();
                String message2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
            }

            @Override
            public void onResult(boolean success, String message) {
                String TAG = getTag();
                String message2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + success
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
            }


            @Override
            public void onEcpm(String ecpm) {
                String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * With open true this opens the detail page through AdFacade and callback is not used;
     * otherwise unitId becomes the code id of a fresh DialogOptions for loadInteractionAd, so the
     * remaining option flags keep their defaults.
     */
    public static void showAd(Activity activity, int type, String unitId, boolean open, final AdCallbacks.ClickListener callback) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId;
        if (open){
            AdFacade.openDetailPage(activity,type, unitId);
        }else {
            loadInteractionAd(activity, type, new DialogOptions().setMessage(unitId), callback);
        }
    }

    /**
     * Shows an interstitial ad for options.getMessage() and reports through callback. With the SDK
     * enabled and non-custom options it plays a type 3 video through showVideoAdDefault; otherwise
     * it builds an AdRequest for a custom interaction or interstitial ad. On failure with
     * isClosable true, both routes call useDefaultCustomTexts on the same options object and run
     * this method again, so that change carries into the retry.
     */
    public static void loadInteractionAd(Activity activity, int interactionType, DialogOptions options, AdCallbacks.ClickListener callback) {
        String codeId = options.getMessage();
        if (SdkManager.getInstance().getSettings().isSdkEnabled()&&!options.isCustom()) {
            // Events arrive renamed by loadVideoAdOfType: onSuccess comes from the video's onShow,
            // onCancel from its onClick, and onProgress from its onFinish with reason 0 for auto,
            // 1 for user close and 2 for any other reason.
            showVideoAdDefault(activity, codeId, 3, 0, 0, new AdCallbacks.StateListener() {
                public int errorCode;
                public String errorMessage;

                @Override
                public void onProgress(String adCodeId, int reason, int delay) {
                    // Reason 2 also covers an unmapped type, a null activity or a null VideoAd,
                    // which loadVideoAdOfType reports as onProgress("", 2, 0); here each leads to
                    // a retry or onResult(false).
                    if (reason == 2) {
                        if (options.isClosable()) {
                            options.useDefaultCustomTexts();
                            loadInteractionAd(activity, interactionType, options, callback);
                        } else if (callback != null) callback.onResult(false, adCodeId);
                        return;
                    }
                    // Reasons 0 and 1, an automatic or a user close, count as success and pass the
                    // code id on.
                    if (callback != null) callback.onResult(true, adCodeId);
                }

                @Override
                public void onError(int code, String msg) {
                    errorCode = code;
                    errorMessage = msg;
                    if (callback != null) {
                        callback.onError(code, msg);
                    }
                }

                // Triggered when the video is shown, so callback.onAdClicked here marks the ad
                // appearing, not a tap.
                @Override
                public void onSuccess(String adCodeId, String ecpm) {
                    if (callback != null) {
                        callback.onAdClicked();
                    }
                }

                // Triggered by a click in the video; the caller receives it as onComplete.
                @Override
                public void onCancel(String adCodeId, String ecpm) {
                    String TAG = getTag();
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                // Forwards the ecpm reported when the video has loaded.
                @Override
                public void onLoaded(String adCodeId, String ecpm) {
                    if (callback != null) {
                        callback.onEcpm(ecpm);
                    }
                }
            });
            return;
        }
        // Non-SDK route: the request carries the interaction type and the current showAdClose
        // value; custom options use createCustomInteractionAd, others createInterstitialAd.
        AdRequest request = new AdRequest.Builder()
                .adCode(codeId)
                .interactionType(interactionType)
                .showAdClose(showAdClose)
                .build();
        AdManager manager = AdManager.getInstance();
        AdEventHandler ad = options.isCustom() ? manager.createCustomInteractionAd(request, activity) : manager.createInterstitialAd(request, activity);
        // Null ad: the caller gets onError with 404 and then onResult(false, null), in that order.
        if (ad == null) {
            if (callback != null) {
                callback.onError(404, StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onResult(false, null);
            }
            return;
        }
        ad.handleEvent(new StateListener() {
            // onLoaded is counted under slot 3 in AdStats and reaches the caller as onAdClicked.
            @Override
            public void onLoaded(@NonNull @UiAnnotation QueueMessage adInfo) {
                AdStats.getInstance().recordClick(3);
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            // With isClosable true the failure is kept from the caller and the request is retried
            // with default custom texts; otherwise onError and then onResult(false, null) are
            // sent.
            @Override
            public void onError(int errorCode, String message) {
                if (options.isClosable()) {
                    options.useDefaultCustomTexts();
                    loadInteractionAd(activity, interactionType, options, callback);
                } else if (callback != null) {
                    String TAG = getTag();
                    String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode, message);
                    callback.onError(errorCode, message);
                    callback.onResult(false, null);
                }
            }

            // onUpdated is the success signal and returns the shown ad's code id whatever agreed
            // holds.
            @Override
            public void onUpdated(boolean agreed, @NonNull @UiAnnotation QueueMessage adInfo) {
                if (callback != null) {
                    callback.onResult(true, adInfo.getCodeId());
                }
            }

            // The ecpm is read from the finished ad's QueueMessage.
            @Override
            public void onFinished(@NonNull @UiAnnotation QueueMessage adInfo) {
                if (callback != null) {
                    callback.onEcpm(adInfo.getEcpm());
                }
            }

            // Removal and change events are not forwarded on this route.
            @Override
            public void onRemoved(@NonNull @UiAnnotation QueueMessage adInfo) {

            }

            @Override
            public void onChanged(boolean agreed, @NonNull @UiAnnotation QueueMessage adInfo) {

            }
        });
    }

    /**
     * Shows a full-screen interstitial; a null activity or options only yields onResult(false,
     * null). Unlike loadInteractionAd it has no retry, since neither route checks isClosable, and
     * callback.onError is not called anywhere in this method.
     */
    public static void loadInteractionFullAd(Activity activity, DialogOptions options, AdCallbacks.ClickListener callback) {
        if (activity == null || options == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        String codeId = options.getMessage();
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId;
        if (SdkManager.getInstance().getSettings().isSdkEnabled()&&!options.isCustom()) {
            // Type 7 video; this listener overrides only onSuccess, onCancel, onLoaded and
            // onProgress, so the caller learns of failure only through onProgress with reason 2.
            showVideoAdDefault(activity, codeId, 7, 0, 0, new AdCallbacks.StateListener() {
                // Triggered when the video shows; reported as onAdClicked.
                @Override
                public void onSuccess(String adCodeId, String ecpm) {
                    if (callback != null) {
                        callback.onAdClicked();
                    }
                }

                // Triggered by a click in the video; reported as onComplete.
                @Override
                public void onCancel(String adCodeId, String ecpm) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onLoaded(String adCodeId, String ecpm) {
                    String TAG = getTag();
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId;
                    if (callback != null) {
                        callback.onEcpm(ecpm);
                    }
                }

                // Reason 2 maps to onResult(false) and reasons 0 and 1 to onResult(true), e.g. a
                // user close gives true.
                @Override
                public void onProgress(String adCodeId, int reason, int delay) {
                    if (callback != null) {
                        callback.onResult(reason != 2, adCodeId);
                    }
                }
            });
            return;
        }
        // Non-SDK route requests a fixed 1080 by 1920 size with the channel as user id;
        // createInteractionFullAd is used whether or not the options are custom.
        AdRequest request = new AdRequest.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getChannel())
                .showAdClose(showAdClose)
                .build();
        AdEventHandler ad = AdManager.getInstance().createInteractionFullAd(request, activity);
        // No ad: onResult(false, null) without an onError call.
        if (ad == null) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        ad.handleEvent(new StateListener() {
            @Override
            public void onFinished(@NonNull @UiAnnotation QueueMessage adInfo) {
                String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId;
                if (callback != null) {
                    callback.onEcpm(adInfo.getEcpm());
                }
            }

            // Errors end with onResult(false, null) and no retry.
            @Override
            public void onError(int errorCode, String message) {
                String TAG = getTag();
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode, message);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            // Counted under slot 7 and reported as onAdClicked.
            @Override
            public void onLoaded(@NonNull @UiAnnotation QueueMessage adInfo) {
                AdStats.getInstance().recordClick(7);
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            // Success is reported with the ad's own code id.
            @Override
            public void onUpdated(boolean agreed, @NonNull @UiAnnotation QueueMessage adInfo) {
                String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onResult(true, adInfo.getCodeId());
                }
            }

            // Removal of the ad ends the flow with onComplete.
            @Override
            public void onRemoved(@NonNull @UiAnnotation QueueMessage adInfo) {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onChanged(boolean agreed, @NonNull @UiAnnotation QueueMessage adInfo) {

            }
        });
    }

    /**
     * Wraps codeId in a new DialogOptions with default flags and takes the full-screen path.
     */
    public static void loadFullscreenAd(Activity activity, String codeId, RewardCallback callback) {
        DialogOptions options = new DialogOptions().setMessage(codeId);
        loadFullscreenAdRequest(activity, options, callback);
    }

    /**
     * Same wrapping for the reward path; pos is used as the code id.
     */
    public static void loadRewardAd(Activity activity, String pos, RewardCallback callback) {
        DialogOptions options = new DialogOptions().setMessage(pos);
        loadRewardAdRequest(activity, options, callback);
    }

    /**
     * necessary true selects full-screen, false selects reward.
     */
    public static void loadRewardOrFullscreen(Activity activity, boolean necessary, String codeId, RewardCallback callback) {
         if (necessary){
             loadFullscreenAd(activity, codeId, callback);
         }else {
             loadRewardAd(activity, codeId, callback);
         }
    }

    /**
     * Type 5 selects full-screen; any other value, e.g. 4 or 7, selects reward.
     */
    public static void loadAdByType(Activity activity, int type, String codeId, RewardCallback callback) {
       loadRewardOrFullscreen(activity, type == 5, codeId, callback);
    }

    /**
     * Style 5 selects full-screen; any other style takes the reward path with the same options
     * object, keeping its custom and closable flags.
     */
    public static void loadVideoAdByType(Activity activity, DialogOptions options, RewardCallback callback) {
        boolean fullScreen = options.getStyle() == 5;
        if (fullScreen) {
            loadFullscreenAdRequest(activity, options, callback);
        } else {
            loadRewardAdRequest(activity, options, callback);
        }

    }

    /**
     * Shows a full-screen video and reports through RewardCallback: onVerifyResult(true, codeId)
     * on success, onVerifyResult(false, null) on failure, and onRewardClose on removal or, on the
     * SDK route, on a click. Null activity or options fail at once. A failure retries with default
     * custom texts when options.isClosable() is true at that moment.
     */
    public static void loadFullscreenAdRequest(Activity activity, DialogOptions options, RewardCallback listener) {
        if (activity == null || options == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (listener != null) {
                listener.onVerifyResult(false, null);
            }
            return;
        }
        String codeId = options.getMessage();

        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId;
        if (SdkManager.getInstance().getSettings().isSdkEnabled()&&!options.isCustom()) {
            // Type 5 video. Its onCancel is triggered by the video's onClick, so onRewardClose
            // here follows a click rather than a dismissal.
            showVideoAdDefault(activity, codeId, 5, 0, 0, new AdCallbacks.StateListener() {

                @Override
                public void onCancel(String codeId, String ecpm) {
                    if (listener != null) {
                        listener.onRewardClose();
                    }
                }

                // Reason 2 (a failure or any finish other than auto or user close) retries or
                // reports false; an automatic or user close reports true with the video's code id.
                @Override
                public void onProgress(String codeId, int reason, int delay) {
                    if (reason == 2) {
                        if (options.isClosable()) {
                            options.useDefaultCustomTexts();
                            loadFullscreenAdRequest(activity, options, listener);
                        } else if (listener != null) listener.onVerifyResult(false, null);
                    } else if (listener != null) listener.onVerifyResult(true, codeId);


                }

                // A listener implementing OverlayListener gets onClose; only one that does not,
                // but implements AdLoader, gets the ecpm, so a listener implementing both never
                // sees the ecpm.
                @Override
                public void onLoaded(String codeId, String ecpm) {
                    if (listener != null) {
                        if (listener instanceof OverlayListener) {
                            ((OverlayListener) listener).onClose();
                        }else if (listener instanceof AdLoader) {
                            ((AdLoader) listener).onEcpm(ecpm);
                        }
                    }
                }

            });
        } else {
            // Orientation follows isVertical; the request also carries the fixed 1080 by 1920
            // size, the channel user id and showAdClose.
            AdRequest request = new AdRequest.Builder()
                    .adCode(codeId)
                    .adViewAcceptedSize(1080, 1920)
                    .userId(AdFacade.getChannel())
                    .orientation(options.isVertical() ? AdRequest.VIDEO_ORIENTATION_VERTICAL : AdRequest.VIDEO_ORIENTATION_HORIZONTAL)
                    .showAdClose(showAdClose)
                    .build();

            AdManager manager = AdManager.getInstance();
            // createFullscreenPresenter is used for custom and non-custom options alike.
            AdStateListener ad = manager.createFullscreenPresenter(request, activity);
            if (ad == null) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (listener != null) {
                    listener.onVerifyResult(false, null);
                }
                return;
            }
            // Each override calls the StateListenerAdapter super method first, so the adapter's
            // own handling runs before the callback mapping.
            ad.onStateReady(new StateListenerAdapter() {

                @Override
                public void onLoaded(@NonNull @UiAnnotation QueueMessage adInfo) {
                    super.onLoaded(adInfo);
                    // The load is counted under slot 5.
                    AdStats.getInstance().recordClick(5);
                }

                // onUpdated is the success event; isSkip does not change the outcome.
                @Override
                public void onUpdated(boolean isSkip, @NonNull @UiAnnotation QueueMessage adInfo) {
                    super.onUpdated(isSkip, adInfo);
                    if (listener != null) {
                        listener.onVerifyResult(true, adInfo.getCodeId());
                    }
                }

                // Retry or failure follows the same rule as the SDK route.
                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                    if (options.isClosable()) {
                        options.useDefaultCustomTexts();
                        loadFullscreenAdRequest(activity, options, listener);
                    } else if (listener != null) listener.onVerifyResult(false, null);
                }

                @Override
                public void onRemoved(@NonNull @UiAnnotation QueueMessage adInfo) {
                    super.onRemoved(adInfo);
                    if (listener != null) listener.onRewardClose();
                }

                @Override
                public void onChanged(boolean agreed, @NonNull @UiAnnotation QueueMessage adInfo) {
                    super.onChanged(agreed, adInfo);
                }

                // Same OverlayListener-before-AdLoader choice as the SDK route, with the ecpm
                // taken from the QueueMessage.
                @Override
                public void onFinished(@NonNull @UiAnnotation QueueMessage adInfo) {
                    super.onFinished(adInfo);
                    if (listener != null) {
                        if (listener instanceof OverlayListener) {
                            ((OverlayListener) listener).onClose();
                        }else if (listener instanceof AdLoader) {
                            ((AdLoader) listener).onEcpm(adInfo.getEcpm());
                        }
                    }
                }
            });

        }
    }


    /**
     * Reward-video counterpart of loadFullscreenAdRequest, with the same null guard and success
     * and failure mapping plus onRewardVerify. Before retrying it clears the custom texts with
     * setCustomTexts(null, null) instead of calling useDefaultCustomTexts.
     */
    public static void loadRewardAdRequest(Activity activity, DialogOptions options, RewardCallback listener) {
        if (activity == null || options == null) {
            if (listener != null) {
                listener.onVerifyResult(false, null);
            }
            return;
        }
        String codeId = options.getMessage();
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId;
        if (SdkManager.getInstance().getSettings().isSdkEnabled()&&!options.isCustom()) {
            // Type 4 video.
            showVideoAdDefault(activity, codeId, 4, 0, 0, new AdCallbacks.StateListener() {
                // onResult comes from the video's onSkip; onRewardVerify is called whether
                // rewarded is true or false.
                @Override
                public void onResult(boolean rewarded, String codeId, String ecpm) {
                    if (listener != null) {
                        listener.onRewardVerify();
                    }
                }

                @Override
                public void onCancel(String codeId, String ecpm) {
                    if (listener != null) {
                        listener.onRewardClose();
                    }
                }

                @Override
                public void onProgress(String codeId, int reason, int delay) {
                    if (reason == 2) {
                        if (options.isClosable()) {
                            options.setCustomTexts(null, null);
                            loadRewardAdRequest(activity, options, listener);
                        } else if (listener != null) listener.onVerifyResult(false, null);
                    } else if (listener != null) listener.onVerifyResult(true, codeId);


                }

                @Override
                public void onLoaded(String codeId, String ecpm) {
                    if (listener != null) {
                        if (listener instanceof OverlayListener) {
                            ((OverlayListener) listener).onClose();
                        }else if (listener instanceof AdLoader) {
                            ((AdLoader) listener).onEcpm(ecpm);
                        }
                       
                    }
                }

            });
        } else {
            // Non-SDK route: orientation comes straight from options.getOrientation(), and this
            // request does not carry showAdClose.
            AdRequest request = new AdRequest.Builder()
                    .adCode(codeId)
                    .adViewAcceptedSize(1080, 1920)
                    .userId(AdFacade.getChannel())
                    .orientation(options.getOrientation())
                    .build();
            AdManager manager = AdManager.getInstance();
            // Custom options get createRewardAd and non-custom ones createFullscreenAd.
            AdInstance ad = options.isCustom() ? manager.createRewardAd(request, activity) : manager.createFullscreenAd(request, activity);
            if (ad == null) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (listener != null) {
                    listener.onVerifyResult(false, null);
                }
                return;
            }
            // isAutoDismiss is passed to showAd after the listener.
            ad.showAd(new StateListenerAdapter() {

                @Override
                public void onLoaded(@NonNull @UiAnnotation QueueMessage adInfo) {
                    super.onLoaded(adInfo);
                    // Counted under slot 4.
                    AdStats.getInstance().recordClick(4);
                }

                @Override
                public void onUpdated(boolean reward, @NonNull @UiAnnotation QueueMessage adInfo) {
                    super.onUpdated(reward, adInfo);
                    if (listener != null) {
                        listener.onVerifyResult(true, adInfo.getCodeId());
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                    if (options.isClosable()) {
                        options.setCustomTexts(null, null);
                        loadRewardAdRequest(activity, options, listener);
                    } else if (listener != null) listener.onVerifyResult(false, null);
                }

                @Override
                public void onRemoved(@NonNull @UiAnnotation QueueMessage adInfo) {
                    super.onRemoved(adInfo);
                    if (listener != null) listener.onRewardClose();
                }

                // onChanged triggers onRewardVerify whatever the rewarded flag holds; onUpdated is
                // the event that sends onVerifyResult(true).
                @Override
                public void onChanged(boolean rewarded, @NonNull @UiAnnotation QueueMessage adInfo) {
                    super.onChanged(rewarded, adInfo);
                    if (listener != null) {
                        listener.onRewardVerify();
                    }
                }

                @Override
                public void onFinished(@NonNull @UiAnnotation QueueMessage adInfo) {
                    super.onFinished(adInfo);
                    if (listener != null) {
                        if (listener instanceof OverlayListener) {
                            ((OverlayListener) listener).onClose();
                        }else if (listener instanceof AdLoader) {
                            ((AdLoader) listener).onEcpm(adInfo.getEcpm());
                        }
                        
                    }
                }
            }, options.isAutoDismiss());

        }
    }

    /**
     * Plays a video ad of one of four types and renames FullscreenListener events into
     * AdCallbacks.StateListener calls: onVerify to onFinish, onFinish to onProgress, onClick to
     * onCancel, onShow to onSuccess and onSkip to onResult, with onLoaded and onError kept. The
     * SDK-route listeners above are written against this mapping, so changing it changes their
     * behaviour.
     */
    public static void loadVideoAdOfType(Activity activity, String codeId, int type, int delay, int autoLoadCount, boolean showLast, AdCallbacks.StateListener listener) {
        VideoAd.VideoType videoType = null;
        // Type 4 is reward video, 5 full-screen, 3 interaction and 7 interaction-full; any other
        // number leaves videoType null.
        switch (type) {
            case 4:
                videoType = VideoAd.VideoType.REWARD_VIDEO;
                break;
            case 5:
                videoType = VideoAd.VideoType.FULLSCREEN;
                break;
            case 3:
                videoType = VideoAd.VideoType.INTERACTION;
                break;
            case 7:
                videoType = VideoAd.VideoType.INTERACTION_FULL;
                break;
        }

        // An unknown type or null activity is reported as a failed finish, onProgress("", 2, 0),
        // so the caller's retry or failure branch runs without any video.
        if (videoType == null || activity == null) {
            if (listener != null) listener.onProgress("", 2, 0);
            return;
        }
        // delay becomes the auto-close seconds; showVideoAdDefault passes false for showLast.
        VideoAd.VideoConfig config = new VideoAd.VideoConfig();
        config.setAdCode(codeId);
        config.setType(videoType);
        config.setAutoCloseSecond(delay);
        config.setAutoLoadCount(autoLoadCount);
        config.setKeepLastAdShow(showLast);

        // A null VideoAd gets the same failed-finish report.
        final VideoAd videoAd = AdManager.getInstance().createVideoAd(config);
        if (videoAd == null) {
            if (listener != null) listener.onProgress("", 2, 0);
            return;
        }
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + type;
        // Set before show so it is already true while the video's callbacks run; onFinish resets
        // it.
        adShowing = true;
        videoAd.show(activity, new FullscreenListener() {
            // This field shadows the codeId parameter inside the listener and is filled only by
            // onVerify, so an onFinish before any onVerify passes a null code id to onProgress.
            public String codeId;

            @Override
            public void onVerify(boolean success, @NonNull QueueMessage adInfo) {
                this.codeId = adInfo.getCodeId();
                if (listener != null) {
                    listener.onFinish(success, adInfo.getCodeId(), adInfo.getEcpm());
                }
            }

            @Override
            public void onLoaded(@NonNull QueueMessage adInfo) {
                if (listener != null) {
                    listener.onLoaded(adInfo.getCodeId(), adInfo.getEcpm());
                }
            }

            // Finish reason mapping: AUTO gives 0, USER_CLOSE gives 1, any other reason gives 2,
            // which callers treat as failure; currentDuration is passed as the third argument.
            @Override
            public void onFinish(FinishReason finishReason, int currentDuration) {
                adShowing = false;
                final String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + finishReason;
                int reason = finishReason == FinishReason.AUTO ? 0 : finishReason == FinishReason.USER_CLOSE ? 1 : 2;
                if (listener != null) {
                    listener.onProgress(codeId, reason, currentDuration);
                }
            }

            @Override
            public void onClick(@NonNull QueueMessage adInfo) {
                if (listener != null) {
                    listener.onCancel(adInfo.getCodeId(), adInfo.getEcpm());
                }
            }

            // The error is logged through JsonUtils before the caller is told.
            @Override
            public void onError(int code, String msg) {
                final String TAG = getTag();
                JsonUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), code, msg);
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }

            // Counts the show under the requested type number, e.g. 4 for a reward video.
            @Override
            public void onShow(@NonNull QueueMessage adInfo) {
                AdStats.getInstance().recordClick(type);
                if (listener != null) {
                    listener.onSuccess(adInfo.getCodeId(), adInfo.getEcpm());
                }
            }

            @Override
            public void onSkip(boolean isReplaced, @NonNull QueueMessage adInfo) {
                if (listener != null) {
                    listener.onResult(isReplaced, adInfo.getCodeId(), adInfo.getEcpm());
                }
            }
        });

    }

    /**
     * Loads a banner-style native ad into options.getContainer(). A null activity, a finishing
     * activity, null options or no container returns without any callback. The height passed is
     * options.getIconRes(). Errors retry with default custom texts when closable, and the ad is
     * destroyed when a ComponentActivity reaches ON_DESTROY.
     */
    public static void loadBannerAd(Activity activity, DialogOptions options, AdListener listener) {
        ViewGroup adLayout = options == null ? null : options.getContainer();
        if (activity == null || activity.isFinishing() || adLayout == null) {
            return;
        }
        String codeId = options.getMessage();
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + options.isCustom();
        String unitId;
        // An empty code id falls back to the activity's simple class name.
        if (TextUtils.isEmpty(codeId)) {
            unitId = activity.getClass().getSimpleName();
        }else {
            unitId = codeId;
        }
        // options.getPadding() is the accepted width; only exactly 0 takes the screen width minus
        // 76 dp in pixels, and negative values are passed on unchanged.
        int padding = options.getPadding();
        if (padding == 0) {
            int screenWidth = DimensionUtils.getScreenWidth(activity);
            padding = screenWidth - DimensionUtils.dpToPx(activity, 76.0f);
        }

        AdRequest request = new AdRequest.Builder()
                .adCode(unitId)
                .adViewAcceptedSize(padding, options.getIconRes())
                .userId(AdFacade.getChannel())
                .showAdClose(showAdClose)
                .build();

        NativeAd2 ad = AdManager.getInstance().createBannerAd(request, activity);

        // Wraps listener so errors can be retried; other events pass through unchanged, with a
        // click also counted under slot 0 after forwarding.
        AdListener adListener = new AdListener() {
            // The retry builds a new ad and registers another destroy observer for it; the failed
            // ad stays under its own observer.
            @Override
            public void onError(int errorCode, String message) {
                if (options.isClosable()) {
                    options.useDefaultCustomTexts();
                    loadBannerAd(activity, options, listener);
                } else if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }

            @Override
            public void onAdClick(@NonNull @UiAnnotation QueueMessage adInfo) {
                if (listener != null) {
                    listener.onAdClick(adInfo);
                }
                AdStats.getInstance().recordClick(0);
            }

            @Override
            public void onUpdated(boolean agreed, @NonNull @UiAnnotation QueueMessage adInfo) {
                if (listener != null) {
                    listener.onUpdated(agreed, adInfo);
                }
            }

            @Override
            public void onLoaded(@NonNull @UiAnnotation QueueMessage adInfo) {
                if (listener != null) {
                    listener.onLoaded(adInfo);
                }
            }

            @Override
            public void onChanged(boolean rewarded, @NonNull @UiAnnotation QueueMessage adInfo) {
                if (listener != null) {
                    listener.onChanged(rewarded, adInfo);
                }
            }

            @Override
            public void onFinished(@NonNull @UiAnnotation QueueMessage adInfo) {
                if (listener != null) {
                    listener.onFinished(adInfo);
                }
            }

            @Override
            public void onDislike() {
                if (listener != null) {
                    listener.onDislike();
                }
            }
        };
        // The wrapper is built first but used only once the ad exists; a null ad gives
        // onError(404) to the original listener.
        if (ad == null) {
            if (listener != null) {
                listener.onError(404, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // isAutoDismiss is passed to loadAd; the container is then tracked like the feed
        // container.
        ad.loadAd(adLayout, adListener, options.isAutoDismiss());
        ViewTracker.track(adLayout);
        // 生命周期管理
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                // The observer removes itself before destroying the ad so it acts once; activities
                // that are not ComponentActivity get no automatic destroy.
                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        owner.getLifecycle().removeObserver(this);
                        ad.destroy(); // 销毁广告
                    }
                }
            });
        }
    }

    /**
     * Builds DialogOptions from the container and code id alone; the other flags keep their
     * DialogOptions defaults.
     */
    public static void showBannerAd(Activity activity, ViewGroup con, String codeId, AdListener listener) {
        loadBannerAd(activity, new DialogOptions().setContainer(con).setMessage(codeId), listener);
    }

    /**
     * Type 1 dialog: prize becomes the bonus, imgurl the title, codeId the label, icon the id and
     * titleA the prize text.
     */
    public static void showRewardDialogA(Activity context, int prize, String imgurl, String codeId, int icon, String titleA, RewardCallback listener) {
        showJsonRewardDialog(context, 1, prize, imgurl, codeId, icon, titleA, null, null, listener);
    }

    /**
     * Type 2 dialog: coins becomes the bonus, imgUrl the title, adText the content and title2 the
     * body, with the type 1 fields null or 0.
     */
    public static void showRewardDialogB(Activity activity, int coins, String imgUrl, String adText, String title2, RewardCallback listener) {
        showJsonRewardDialog(activity, 2, coins, imgUrl, null, 0, null, adText, title2, listener);
    }


    /**
     * Fixes showLast to false; delay and autoLoadCount pass through, and every caller in this
     * class passes 0 for both.
     */
    public static void showVideoAdDefault(Activity activity, String codeId, int type, int delay, int autoLoadCount, AdCallbacks.StateListener listener) {
        loadVideoAdOfType(activity, codeId, type, delay, autoLoadCount, false, listener);
    }

    /**
     * Returns the TAG constant.
     */
    public static String getTag() {
        return TAG;
    }



    /**
     * No code id and no callback, so showDialogAd creates a loader that is not cached and is
     * released when the dialog closes.
     */
    public static void showMixAd(Activity activity, AdReportBuilder dialogOptions) {
        showMixAdWithCode(activity, null, dialogOptions, null);
    }

    /**
     * The dialog type comes from getType() and the JSON handed on is dialogOptions.toString(), so
     * that string must be the dialog payload.
     */
    public static void showMixAdWithCode(Activity activity, String codeId, AdReportBuilder dialogOptions, DialogCallback callback) {
        showDialogAd(activity, codeId, dialogOptions.getType(), dialogOptions.toString(), callback);
    }

    // A mix ad of a page's ad config: the reward video, full-screen and interstitial ads of its unit compete
    public static void loadMixAd(AdConfig config, AdCallbacks.VideoListener listener) {
        String code = config.getUnitId();
        showMixVideoAd(new MixAdRequest(config.getActivity(), code, code, code, code, null, false),
                new AdCallbacks.MixListener() {
                    @Override
                    public void onResult(boolean success, String message) {
                        if (listener != null) listener.onResult(success, message);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener != null) listener.onAdVideoBarClick();
                    }
                });
    }

    /**
     * Creates one mixed ad from the request's reward, full-screen, interaction, interaction-full
     * and splash codes plus showAdClose, then loads it with the request's show parameter. A null
     * handle reports onResult(false, null).
     */
    public static void showMixVideoAd(MixAdRequest mixRequest, AdCallbacks.MixListener callback) {
        app.ads.base.AdLoader handle = AdManager.getInstance().createMixAd(mixRequest.getActivity(),
                new AdConfigBuilder()
                        .rewardVideo(mixRequest.getRewardVideo())
                        .fullscreen(mixRequest.getFullscreen())
                        .interaction(mixRequest.getInteraction())
                        .interactionFull(mixRequest.getInteractionFull())
                        .splash(mixRequest.getSplash())
                        .showAdClose(showAdClose));
        if (handle == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        handle.load(new StateListener() {
            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            // Counted under slot 4 and reported as onAdVideoBarClick.
            @Override
            public void onLoaded(@NonNull @UiAnnotation QueueMessage adInfo) {
                AdStats.getInstance().recordClick(4);
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            // When the QueueMessage has no mix result the caller gets a null code id and type -1;
            // otherwise it gets the code id and type of the ad actually shown.
            @Override
            public void onUpdated(boolean agreed, @NonNull @UiAnnotation QueueMessage adInfo) {
                String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(adInfo);
                String realShowAdCodeId;
                int showAdType;
                if (adInfo.getMixAdResult() != null) {
                    realShowAdCodeId = adInfo.getMixAdResult().getRealShowAdCodeId();
                    showAdType = adInfo.getMixAdResult().getShowAdType();
                } else {
                    realShowAdCodeId = null;
                    showAdType = -1;
                }
                if (callback != null) {
                    callback.onShowResult(true, realShowAdCodeId, showAdType);
                }
            }

            // Removal becomes onClose and finish becomes onEcpm; onChanged is ignored.
            @Override
            public void onRemoved(@NonNull @UiAnnotation QueueMessage adInfo) {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onFinished(@NonNull @UiAnnotation QueueMessage adInfo) {
                if (callback != null) {
                    callback.onEcpm(adInfo.getEcpm());
                }
            }

            @Override
            public void onChanged(boolean agreed, @NonNull @UiAnnotation QueueMessage adInfo) {

            }
        }, mixRequest.getShowParam());
    }


    /**
     * Shows a JSON-described dialog through an AdLoader2. With a non-empty code id the loader is
     * cached per activity class and code id, reused on later calls and released on ON_DESTROY;
     * with an empty code id a fresh loader is released when the dialog closes. activity must be
     * non-null when codeId is non-empty, and jsonData must be non-null because its hashCode builds
     * the callback key.
     */
    public static void showDialogAd(Activity activity, String codeId, int type, String jsonData, DialogCallback callback) {
        AdLoader2 loader;
        // Reuse needs a non-empty code id and an existing entry for this activity class and code
        // id.
        if (!TextUtils.isEmpty(codeId) && activeInstances.containsKey(activity.getClass().getName() + codeId)) {
            loader = activeInstances.get(activity.getClass().getName() + codeId);
        } else {
            loader = AdFacade.newAdLoader();
        }
        AdLoader2 finalLoader = loader;
        if (!TextUtils.isEmpty(codeId)) {
            final String activityName = activity.getClass().getName();
            String instanceKey = activityName + codeId;
            // Only the first loader for a key is stored; a cached loader taken above already has
            // its entry, so this put runs for a newly created one.
            if (!activeInstances.containsKey(instanceKey)) {
                activeInstances.put(instanceKey, loader);
            }
            // 注册 Activity 生命周期监听
            if (!observedActivities.containsKey(activityName) && activity instanceof ComponentActivity) {
                // Marked before the observer is added so later calls from the same activity class
                // skip registration; non-ComponentActivity classes are never marked and get no
                // cleanup.
                observedActivities.put(activityName, "");
                ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // 释放所有相关实例
                            source.getLifecycle().removeObserver(this);
                            // Clearing the mark lets the next instance of this class register a
                            // new observer.
                            observedActivities.remove(activityName);
                            // Every cached loader whose key starts with the class name is released
                            // and removed through the iterator, which allows removal during the
                            // loop without ConcurrentModificationException.
                            Iterator<Map.Entry<String, AdLoader2>> iterator = activeInstances.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, AdLoader2> entry = iterator.next();
                                if (entry.getKey().startsWith(activityName)) {
                                    entry.getValue().release();
                                    iterator.remove();
                                }
                            }
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activeInstances.size();
                        }
                    }
                });
            }
        }
        // 管理回调
        final String uniqueKey = codeId + jsonData.hashCode(); // 确保回调唯一
        // Example key: codeId "c1" and JSON with hashCode 42 give "c142"; a null codeId gives
        // "null42". A second call with the same key while the first is pending does not replace
        // the stored callback, so the first callback receives whichever result arrives first and
        // the second callback is not called.
        if (callback != null && !pendingCallbacks.containsKey(uniqueKey)) {
            pendingCallbacks.put(uniqueKey, callback);
        }

        loader.show(activity, type, jsonData, new AdLoader2.Callback() {

            // Delivers an empty string to a pending callback and then removes it so the result is
            // sent once.
            @Override
            public void onDialogClose() {
                if (pendingCallbacks.containsKey(uniqueKey)) {
                    pendingCallbacks.get(uniqueKey).onResult("");
                    pendingCallbacks.remove(uniqueKey);
                }

                // Only uncached loaders are released here; cached ones wait for the activity's
                // destroy observer.
                if (TextUtils.isEmpty(codeId)) {
                    // 释放未托管的实例
                    if (finalLoader != null) {
                        finalLoader.release();
                    }
                }
                String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uniqueKey;
            }

            @Override
            public void onResult(String resultCode, String callbackValue) {
                // The result code is tracked before the callback check, even when no callback is
                // pending.
                AdFacade.trackEvent(resultCode);
                // 校验回调有效性
                if (pendingCallbacks.containsKey(uniqueKey)) {
                    // A null or empty value is delivered as an empty string, the same value
                    // onDialogClose sends.
                    String result = TextUtils.isEmpty(callbackValue) ? "" : callbackValue;
                    pendingCallbacks.get(uniqueKey).onResult(result);
                    pendingCallbacks.remove(uniqueKey);
                }
                String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + callbackValue
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + uniqueKey;
            }
        });
    }

    /**
     * Delegates to the AdManager of com.module.ads.manager, passing activity, unitId and a fixed
     * true.
     */
    public static void showAppOpenAd(Activity activity, String unitId, boolean direct) {
        com.module.ads.manager.AdManager.getInstance().showAd(activity, unitId, true);
    }
    /**
     * Requests a splash ad at a fixed 1080 by 1920 with no user id or showAdClose, and leaves null
     * handling to showSplashView.
     */
    public static void loadSplashAdView(Activity activity, ViewGroup container, String unitId, AdInteractionCallback callback) {
        AdRequest request = new AdRequest.Builder()
                .adCode(unitId)
                .adViewAcceptedSize(1080, 1920)
                .build();
        AdHost ad = AdManager.getInstance().createSimpleAd(request, activity);
        showSplashView(activity, ad, container, unitId, callback);
    }

    /**
     * Shows ad in container and maps its events: onUpdated and onRemoved both become onClose, so
     * if both arrive onClose runs twice; onLoaded is counted under slot 1 and reported as onClick;
     * onFinished becomes onAdEvent with the unit id and ecpm. A null ad calls onError at once.
     */
    public static void showSplashView(Activity activity, AdHost ad, ViewGroup container, String unitId, AdInteractionCallback callback) {
        if (ad == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        ad.showAd(container, new StateListener() {

            @Override
            public void onUpdated(boolean b, @NonNull @UiAnnotation QueueMessage adDetail) {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onError(int i, String msg) {
                final String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onRemoved(@NonNull @UiAnnotation QueueMessage adDetail) {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onChanged(boolean b, @NonNull @UiAnnotation QueueMessage adDetail) {

            }

            @Override
            public void onFinished(@NonNull @UiAnnotation QueueMessage adDetail) {
                if (callback != null) {
                    callback.onAdEvent(unitId, adDetail.getEcpm());
                }
            }

            @Override
            public void onLoaded(@NonNull @UiAnnotation QueueMessage adDetail) {
                AdStats.getInstance().recordClick(1);
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
        // The ad is destroyed and the observer removed on ON_DESTROY; only ComponentActivity hosts
        // get this.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        ad.destroy();
                        final String TAG = getTag();
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            });
        }

    }

    /**
     * Requests an express ad as wide as the screen with height 0 and hands listener straight to
     * the ad, so this class adds no event mapping or counting; a null ad gives onError(404). The
     * ad is destroyed on ON_DESTROY of a ComponentActivity.
     */
    public static void loadExpressAd(Activity activity, String codeId, ViewGroup container, StateListener listener) {
        AdRequest request = new AdRequest.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(DimensionUtils.getScreenWidth(activity), 0)
                .userId(AdFacade.getChannel())
                .build();
        AdShowable ad = AdManager.getInstance().createExpressAd(request, activity);
        if (ad == null) {
            if (listener != null) {
                listener.onError(404, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ad.showAd(container, listener);
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        ad.destroy();
                    }
                }
            });
        }
    }

    /**
     * Returns the live map itself, not a copy, so changes made through it affect loader reuse and
     * release in showDialogAd.
     */
    public static Map getActiveInstances() {
        return activeInstances;
    }

    /**
     * Live map; removing a name here lets that activity class register another destroy observer.
     */
    public static Map getObservedActivities() {
        return observedActivities;
    }

    /**
     * Live map; removing a key here stops the matching callback from receiving its dialog result.
     */
    public static Map getPendingCallbacks() {
        return pendingCallbacks;
    }


    /**
     * Fixed page type 1022 for loadCpuWebAd.
     */
    public static void loadCpuAd(Activity activity, ViewGroup con, String adUnitId, AdErrorCallback callback) {
        loadCpuWebAd(activity, con, adUnitId, 1022, callback);
    }

    /**
     * Builds a CpuAdView with a random custom user id, requests its data and puts the view into
     * con. Only loadDataError and onAdImpression reach callback, as onAdError(0, s) and onAdShow;
     * the other events only build message strings.
     */
    public static void loadCpuWebAd(Activity activity, ViewGroup con, String adUnitId, int pageType, AdErrorCallback callback) {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The first 16 characters after the replacement become the custom user id, so every call
        // sends a new random id.
        uuid = uuid.substring(0, 16);
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder().setLpFontSize(CpuLpFontSize.REGULAR).setCustomUserId(uuid).build();
        CpuAdView cpuAdView = new CpuAdView(activity, adUnitId, pageType, requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {
                if (callback != null) {
                    callback.onAdError(0,s);
                }
                final String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
            }

            @Override
            public void onAdClick() {
                final String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onAdImpression(String s) {
                if (callback != null) {
                    callback.onAdShow();
                }
                final String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
            }

            @Override
            public void onContentClick() {
                final String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onContentImpression(String s) {
                final String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
            }

            @Override
            public void onExitLp() {
                final String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                // A null map is ignored; otherwise seven entries are read and each is appended
                // with its label only when it is a String (first three) or an Integer (last four),
                // so missing keys or other types such as Long are skipped.
                if (map == null) {
                    return;
                }
                Object firstText = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object secondText = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object thirdText = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object firstNumber = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object secondNumber = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object thirdNumber = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object fourthNumber = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

                StringBuilder stringBuilder = new StringBuilder();
                if ((firstText instanceof String)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuilder.append(firstText);
                }
                if ((secondText instanceof String)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuilder.append(secondText);

                }
                if ((thirdText instanceof String)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuilder.append(thirdText);

                }
                if ((firstNumber instanceof Integer)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuilder.append(firstNumber);

                }
                if ((secondNumber instanceof Integer)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuilder.append(secondNumber);

                }
                if ((thirdNumber instanceof Integer)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuilder.append(thirdNumber);

                }
                if ((fourthNumber instanceof Integer)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuilder.append(fourthNumber);

                }
                final String TAG = getTag();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + stringBuilder.toString();
            }
        });
        // Data is requested before the view is attached; the container is cleared first so it
        // holds only this CpuAdView.
        cpuAdView.requestData();
        con.removeAllViews();
        con.addView(cpuAdView);
    }
}
