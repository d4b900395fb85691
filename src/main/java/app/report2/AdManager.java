/*
 * Implements the web bridge ad interface by passing each request on to AdHelper or AdInfoParser
 * and adapting their listeners to the callback types this interface expects. Preload and readiness
 * checks are chosen by a numeric ad type. The methods that take an AdConfig first stop with a
 * false result when the activity is gone, then copy config values into DialogOptions for a loader.
 * setVideoListener picks one of three such loaders from flags on the config, and each listener
 * built here checks the caller's callback for null before forwarding.
 */
package app.report2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.ad.helper.AdHelper;
import com.base.queue.QueueMessage;

import adcore.AdInfoParser;

import codec.StringDecoder;

import app.annotation.UiAnnotation;

import ads.AdListener;
import ads.nativead.AdConfig;

import app.ads4.AdCallbacks;

import listeners.AdLoader;
import listeners.OverlayListener;

import adconfig.DialogOptions;

/** 广告管理实现。 */
public class AdManager implements app.webbridge3.AdManager {
    /**
     * Computed per instance from the runtime class, so a subclass gets its own simple name.
     */
    private final String tag = getClass().getSimpleName();

    @Override
    public void loadExpressAd(Activity activity, int adType, ViewGroup container, String adId, AdShowCallback callback) {
        // Width and height go through as 0 to showAdInContainer and on to
        // AdHelper.loadFeedAdForced, which decides what a zero size means.
        showAdInContainer(activity, adType, container, 0, 0, adId, callback);
    }

    @Override
    public void initAdSdk(Activity activity, AdConfig config) {
        // 广告 sdk 初始化
        AdInfoParser.init(activity, config);
    }

    @Override
    public void showBannerAd(Activity activity, ViewGroup container, String adId, AdInteractionCallback callback) {
        // The caller's callback goes straight to AdHelper.loadSplashAdView with no adapter, so any
        // null handling is up to the helper.
        AdHelper.loadSplashAdView(activity, container, adId, callback);
    }

    @Override
    public void showFeedAd(Activity activity, ViewGroup adContainer, String thirdAdType, AdErrorCallback callback) {
        AdHelper.loadCpuAd(activity, adContainer, thirdAdType, callback);
    }

    @Override
    public void setAdListener(AdConfig config, AdCallbacks.VideoListener callBack) {
        // When the activity is gone, failure is reported at once as onResult(false, null) and no
        // request is made, so the callback still gets exactly one result.
        if (config.isActivityGone()) {
            if (callBack != null) {
                callBack.onResult(false, null);
            }
            return;
        }
        // Each config value is copied into a differently named option: unit id to message, close
        // on click to vertical, auto play to auto dismiss, auto load to closable. Keep these
        // pairings if either class changes.
        DialogOptions options = new DialogOptions().setMessage(config.getUnitId()).setVertical(config.isCloseOnClick()).setAutoDismiss(config.isAutoPlay()).setClosable(config.isAutoLoad());
        // The loader events are mapped to VideoListener calls: a reward verify becomes onVideoEnd,
        // a verify result becomes onResult, and the ecpm string is passed on as onVideoProgress.
        AdHelper.loadRewardAdRequest(config.getActivity(),options, new AdLoader() {
            @Override
            public void onRewardVerify() {
                if (callBack != null) callBack.onVideoEnd();
            }

            @Override
            public void onVerifyResult(boolean b, String result) {
                if (callBack != null) callBack.onResult(b, result);
            }

            @Override
            public void onEcpm(String progress) {
                if (callBack != null) callBack.onVideoProgress(progress);
            }

        });
    }

    @Override
    public void showRewardVideo(Activity activity, int adType, String adId, String script, int delay, String author, AdResultCallback callback) {

        // Only the boolean is forwarded; the result string from the dialog is dropped.
        AdHelper.showRewardDialogA(activity, adType, adId, script, delay, author, (b, result) -> {
            if (callback != null) callback.onResult(b);
        });

    }

    @Override
    public void preloadAd(Activity activity, int adType, String adId) {

        // Anything thrown by a preload call is caught and not rethrown, so the caller never learns
        // that a preload failed.
        try {
            // Types 0, 1 and 3 to 7 each have their own preload. Type 2, or any other value, falls
            // through with no default and does nothing.
            switch (adType) {
                case 0:
                    AdInfoParser.preload0(activity, adId);
                    break;
                case 1:
                    AdInfoParser.preload1(activity, adId);
                    break;
                case 3:
                    AdInfoParser.preload3(activity, adId);
                    break;
                case 4:
                    AdInfoParser.preload4(activity, adId);
                    break;
                case 5:
                    AdInfoParser.preload5(activity, adId);
                    break;
                case 6:
                    AdInfoParser.preload6(activity, adId);
                    break;
                case 7:
                    AdInfoParser.preload7(activity, adId);
                    break;


            }
        } catch (Throwable e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + e;
        }

    }


    @Override
    public void loadSplashAd(Activity activity, int adType, String adId, String path, String name, AdResultCallback callback) {

        // As in showRewardVideo, only the success flag reaches the caller.
        AdHelper.showRewardDialogB(activity, adType, adId, path, name, (bool, res) -> {
            if (callback != null) callback.onResult(bool);
        });
    }

    @Override
    public void openAdPage(Activity activity, String pkgName, String action) {

        // Both ids are used as ad ids: action is preloaded as type 5 and pkgName as type 4. Each
        // is preloaded only when it is non-empty and not already ready, and both can run in one
        // call.
        if (!TextUtils.isEmpty(action)){
            if(!AdInfoParser.isReady5(activity,action)) AdInfoParser.preload5(activity,action);
        }
         if (!TextUtils.isEmpty(pkgName)){
            if(!AdInfoParser.isReady4(activity,pkgName)) AdInfoParser.preload4(activity,pkgName);
        }

    }

    @Override
    public void setVideoListener(AdConfig config, AdCallbacks.VideoListener callBack) {

        // A placement takes priority over orientation: with a placement the close listener path
        // runs even in landscape, otherwise landscape picks the pause path and portrait picks
        // setAdListener.
        if (config.isHasPlacement()) {
            setCloseListener(config, callBack);
        } else {
            if (config.isLandscape()) {
                setPauseListener(config, callBack);
            } else {
                setAdListener(config, callBack);
            }
        }
    }

    @Override
    public void showInterstitialAd(Activity activity, int adType, String adId, AdBoolCallback callback) {
        // Closing the overlay is reported to the caller as onAdShow, while the verify result is
        // reported as onResult.
        AdHelper.loadAdByType(activity, adType, adId, new OverlayListener() {
            @Override
            public void onVerifyResult(boolean b, String s) {
                if (callback != null) callback.onResult(b);
            }

            @Override
            public void onClose() {
                if (callback != null) callback.onAdShow();
            }
        });
    }

    @Override
    public void showNativeAd(Activity activity, ViewGroup adContainer, String adId, AdShowCallback callback) {

        // Each override calls the AdListener base method first, then forwards an error as
        // onLoadError or a finished ad as onAdShow.
        AdHelper.showBannerAd(activity, adContainer, adId, new AdListener() {
            @Override
            public void onError(int adType, String message) {
                super.onError(adType, message);
                if (callback != null) callback.onLoadError(adType, message);
            }

            @Override
            public void onFinished(@NonNull @UiAnnotation QueueMessage ad) {
                super.onFinished(ad);
                if (callback != null) callback.onAdShow();
            }
        });

    }

    @Override
    public void showFullScreenAd(Activity activity, int adType, String adId, AdFinishCallback callback) {
        // The true flag is passed as given. Both an error and a result end as onFinish, so the
        // caller cannot tell success from failure, and an ecpm event is reported as onAdShow.
        AdHelper.showAd(activity, adType, adId, true, new AdCallbacks.ClickListener() {
            @Override
            public void onError(int code, String message) {

                if (callback != null) callback.onFinish();
            }

            @Override
            public void onResult(boolean b, String result) {
                if (callback != null) callback.onFinish();
            }

            @Override
            public void onEcpm(String ss) {

                if (callback != null) callback.onAdShow();
            }
        });

    }


    @Override
    public void setDownloadListener(AdConfig options, AdCallbacks.VideoListener callBack) {

        if (options.isActivityGone()) {
            if (callBack != null) {
                callBack.onResult(false, null);
            }
            return;
        }

        // One adapter is built here and shared by both dialog branches below, with the same event
        // mapping as setAdListener.
        AdLoader callback = new AdLoader() {
            @Override
            public void onRewardVerify() {
                if (callBack != null) callBack.onVideoEnd();
            }

            @Override
            public void onVerifyResult(boolean b, String result) {

                if (callBack != null) callBack.onResult(b, result);
            }

            @Override
            public void onEcpm(String progress) {
                if (callBack != null) callBack.onVideoProgress(progress);
            }
        };

        // Ad type 1 opens dialog A with the slot id, index and label. Every other type opens
        // dialog B with the extra key and value.
        if (options.getAdType() == 1) {
            AdHelper.showRewardDialogA(options.getActivity(), options.resolveLayout(), options.getUnitId(), options.getSlotId(), options.getSlotIndex(), options.getSlotLabel(), callback);

        } else {
            AdHelper.showRewardDialogB(options.getActivity(), options.resolveLayout(), options.getUnitId(), options.getExtraKey(), options.getExtraValue(), callback);

        }
    }


    @Override
    public void showAdWithResult(Activity activity, int adType, String adId, AdResultCallback callback) {
        // The helper's string result is ignored; only success reaches the callback.
        AdHelper.loadAdByType(activity, adType, adId, (success, s) -> {
            if (callback != null) callback.onResult(success);
        });
    }

    @Override
    public boolean isAdReady(Activity activity, int type, String adId) {

        try {
            // Covers the same types as preloadAd. An unknown type or any Throwable falls through
            // to the false return below.
            switch (type) {

                case 0:
                   return AdInfoParser.isReady0(activity,adId);
                case 1:
                   return  AdInfoParser.isReady1(activity,adId);
                case 3:
                   return AdInfoParser.isReady3(activity,adId);
                case 4:
                   return  AdInfoParser.isReady4(activity,adId);
                case 5:
                   return  AdInfoParser.isReady5(activity,adId);
                case 6:
                  return   AdInfoParser.isReady6(activity,adId);
                case 7:
                  return    AdInfoParser.isReady7(activity,adId);
            }
        } catch (Throwable e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + e;
        }


        return false;
    }

    @Override
    public void showBannerByType(Activity activity, ViewGroup adContainer, int adType, String adId, AdShowCallback callback) {
        // This uses the same adaptation as showNativeAd. Inside onError, adType is the value the
        // helper reports, which shadows the method parameter.
        AdHelper.showBannerAd(activity, adContainer, adId, new AdListener() {
            @Override
            public void onError(int adType, String message) {
                super.onError(adType, message);
                if (callback != null) callback.onLoadError(adType, message);
            }

            @Override
            public void onFinished(@NonNull @UiAnnotation QueueMessage ad) {
                super.onFinished(ad);
                if (callback != null) callback.onAdShow();
            }
        });
    }

    @Override
    public void removeAd(Activity activity, ViewGroup adContainer, String adId) {
        // Runs the same banner load as showNativeAd with a null callback, so errors and shows are
        // not reported to anyone.
        showNativeAd(activity, adContainer, adId, (AdShowCallback) null);
    }

    @Override
    public void showAdInContainer(Activity activity, int adType, ViewGroup adContainer, int width, int height, String adId, AdShowCallback callback) {
        // Every size and id is passed through unchanged; the callback goes to the helper without a
        // wrapper.
        AdHelper.loadFeedAdForced(activity, adType, adContainer, width, height, adId, callback);
    }


    @Override
    public void setPauseListener(AdConfig options, AdCallbacks.VideoListener callBack) {

        if (options.isActivityGone()) {
            if (callBack != null) {
                callBack.onResult(false, null);
            }
            return;
        }

        // Uses the same config-to-options mapping as setAdListener, but the request goes to the
        // fullscreen loader.
        DialogOptions request = new DialogOptions()
                .setMessage(options.getUnitId())
                .setVertical(options.isCloseOnClick())
                .setAutoDismiss(options.isAutoPlay())
                .setClosable(options.isAutoLoad());
        AdHelper.loadFullscreenAdRequest(options.getActivity(), request, new AdLoader() {
            @Override
            public void onRewardVerify() {
                if (callBack != null) callBack.onVideoEnd();
            }

            @Override
            public void onVerifyResult(boolean b, String result) {

                if (callBack != null) callBack.onResult(b, result);
            }

            @Override
            public void onEcpm(String progress) {
                if (callBack != null) callBack.onVideoProgress(progress);
            }
        });
    }

    @Override
    public void showCustomAd(Activity activity, String adId, int adType, int splashWSize, int mRlImgSize, AdCallbacks.StateListener callback) {
        AdHelper.showVideoAdDefault(activity, adId, adType, splashWSize, mRlImgSize, callback);
    }

    @Override
    public void setErrorListener(AdConfig options, AdCallbacks.ClickListener listener) {
        if (options.isActivityGone()) {
            if (listener != null) {
                listener.onResult(false, null);
            }
            return;
        }
        // Unlike the other loaders, this one sets the container instead of the vertical flag. The
        // listener is handed on directly, with no null wrapper here.
        DialogOptions request = new DialogOptions()
                .setMessage(options.getUnitId())
                .setContainer(options.getContainer())
                .setAutoDismiss(options.isAutoPlay())
                .setClosable(options.isAutoLoad());
        AdHelper.loadInteractionFullAd(options.getActivity(),request,listener);
    }

    @Override
    public void setCloseListener(AdConfig options, AdCallbacks.VideoListener callBack) {

        if (options.isActivityGone()) {
            if (callBack != null) {
                callBack.onResult(false, null);
            }
            return;
        }

        String slotid =StringDecoder.decode(new byte[]{}, new byte[]{})+options.getUnitId();
        // The whole config and callback go to loadMixAd, which builds its own request.
        AdHelper.loadMixAd(options,callBack);
    }




}
