/*
 * Declares the contract an ad provider implements: methods that initialise an SDK, then load,
 * show, preload, check and remove ads of several formats for an Activity, plus setters that attach
 * listeners to an AdConfig. Each show method reports through one of the nested callback
 * interfaces, which differ in what they deliver: a show event, an error code and message, a finish
 * signal or a boolean result. TYPE_1 to TYPE_7 are plain int codes, and RESULT_OK and
 * RESULT_FAILED are 0 and -1.
 */
package app.webbridge3;

import android.app.Activity;
import android.view.ViewGroup;

import ads.nativead.AdConfig;

import app.ads4.AdCallbacks;

public interface AdManager {
   int TYPE_1 = 1;
   int TYPE_2 = 2;
   int TYPE_3 = 3;
   int TYPE_4 = 4;
   int TYPE_5 = 5;
   int TYPE_6 = 6;
   int TYPE_7 = 7;
   int RESULT_OK = 0;
   int RESULT_FAILED = -1;

   // 全屏广告
   void showFullScreenAd(Activity activity, int mode, String slot, AdFinishCallback callback);

   // 开屏广告
   void loadSplashAd(Activity activity, int mode, String containerId, String appId, String slot,
                     AdResultCallback callback);

   // 插屏广告
   void showInterstitialAd(Activity activity, int mode, String slot, AdBoolCallback callback);

   // 信息流广告
   void showFeedAd(Activity activity, ViewGroup container, String slot, AdErrorCallback callback);

   // 横幅广告
   void showBannerAd(Activity activity, ViewGroup container, String slot, AdInteractionCallback callback);

   // 初始化广告SDK
   void initAdSdk(Activity activity, AdConfig config);

   // 自定义广告
   void showCustomAd(Activity activity, String slot, int videoType, int height, int height1, AdCallbacks.StateListener callback);

   // 打开广告页
   void openAdPage(Activity activity, String url, String title);

   // 预加载广告
   void preloadAd(Activity activity, int mode, String slot);

   // 显示原生广告
   void showNativeAd(Activity activity, ViewGroup container, String slot, AdShowCallback callback);

   // 显示奖励视频广告
   void showRewardVideo(Activity activity, int mode, String slot, String userId, int extra1, String extra2,
                        AdResultCallback callback);

   // 显示广告并返回结果
   void showAdWithResult(Activity activity, int mode, String slot, AdResultCallback callback);

   // 按类型显示横幅
   void showBannerByType(Activity activity, ViewGroup container, int bannerType, String slot, AdShowCallback callback);

   // 显示广告到容器
   void showAdInContainer(Activity activity, int mode, ViewGroup container, int expectedWidth, int expectedHeight,
                          String slot, AdShowCallback callback);

   // 广告是否准备好
   boolean isAdReady(Activity activity, int mode, String slot);

   // 移除广告
   void removeAd(Activity activity, ViewGroup container, String slot);

   // 显示自渲染信息流广告
   void loadExpressAd(Activity activity, int position, ViewGroup container, String slot,
                      AdShowCallback callback);

   // 监听器设置
   void setVideoListener(AdConfig config, AdCallbacks.VideoListener listener);

   /**
    * Like setVideoListener, setPauseListener, setCloseListener, setDownloadListener and
    * setAdListener, this takes an AdCallbacks.VideoListener; only setErrorListener takes a
    * ClickListener.
    */
   void setPauseListener(AdConfig config, AdCallbacks.VideoListener listener);

   void setCloseListener(AdConfig config, AdCallbacks.VideoListener listener);

   void setDownloadListener(AdConfig config, AdCallbacks.VideoListener listener);

   /**
    * The one setter typed with AdCallbacks.ClickListener, so a VideoListener cannot be passed
    * here.
    */
   void setErrorListener(AdConfig config, AdCallbacks.ClickListener listener);

   void setAdListener(AdConfig config, AdCallbacks.VideoListener listener);

   // -----------------------------
   // 回调接口定义（作为本接口的“内部回调”）
   // -----------------------------
   interface AdShowCallback {
      void onAdShow();

      void onLoadError(int code, String msg);

   }
   /**
    * It has the same shape as AdShowCallback, with onAdError in place of onLoadError, but it is
    * not a subtype, so the two cannot be swapped.
    */
   interface AdErrorCallback {
      void onAdShow();
      void onAdError(int code, String msg);
   }

   /**
    * Both dislike hooks have empty default bodies, so implementers override only the ones they
    * need; the generic one accepts a payload of any type.
    */
   interface AdDislikeCallback extends AdShowCallback {
      default <T> void onAdDislike(T s) {}
      default void onDislike(){}
   }

   /**
    * Reports completion through onFinish with no success flag; showFullScreenAd is the method that
    * takes it.
    */
   interface AdFinishCallback {
      void onAdShow();
      void onFinish();
   }

   /**
    * Adds a boolean outcome after the show event; showInterstitialAd is the method that takes it.
    */
   interface AdBoolCallback {
      void onAdShow();
      void onResult(boolean result);
   }

   /**
    * Carries only a success flag with no show event or error detail; it is taken by loadSplashAd,
    * showRewardVideo and showAdWithResult.
    */
   interface AdResultCallback {
      void onResult(boolean success);
   }

   /**
    * Failures come through onError with no code or message, unlike AdShowCallback and
    * AdErrorCallback.
    */
   interface AdInteractionCallback {
      void onAdEvent(String nid, String payload);
      void onClose();
      void onError();
      void onClick();

   }
}
