package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.ads.request.AdRequest;
import com.adsdk.params.AdParams;
import com.ads.config.AdConfigBean;
import com.adsdk.tracking.AdEventTracker;
import com.adstatus.error.SplashErrorCode;

import java.util.Locale;
import java.util.Map;

import app.report.AdListener;

import app.ads.events.AdEventRecorder;

import ad.mediation.AdSession;

import app.ads.select.AdDispatcher;

import display.DimensionUtils;

import app.holder.UniqueValueHolder;

import app.webbridge3.AdHost;

import adconfig.AdFrequencyStore;

import app.ads9.AdRequestQueue;

import app.ads10.AdHelper;

import app.ads10.AdCallback;

import app.ad.AppUtils;

import app.ads.manager.AdSdkManager;

import app.text.FogDecoder;

import ads.dispatch.EcpmHelper;

import bid.AdBidSink;

import callback.StateListener;

public class SplashAdAdapter extends AdSession implements AdHost, AdListener, AdRequestQueue.Loader<UniqueValueHolder<CSJSplashAd>, StateListener> {

    private CSJSplashAd splashAd;
    private ViewGroup container;
    private final AdRequestQueue<UniqueValueHolder<CSJSplashAd>, StateListener> splashLoader;
    private boolean errorReported;
    private boolean shown = false;
    private com.ads.event.AdEventData adEvent;
    private final com.ads.info.AdInfo adData = adInfo;

    public SplashAdAdapter(final AdRequest request, AdParams adParams, Activity activity) {
        super(request, adParams, activity, false);
        //埋点模型，开屏广告的埋点模型
        eventData = adEvent = AdEventTracker.create(request, 1, getSourceInfo());
        adEvent.extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
        splashLoader = new AdRequestQueue<>(getSourceInfo().getChannel(), 1, getSourceInfo().getAdId() == null ? "" : getSourceInfo().getAdId());
      adData.setAdType(1);
    }


    private void reportError(SplashErrorCode errorCode, CSJAdError adError, AdRequestQueue.Callback2<UniqueValueHolder<CSJSplashAd>> callback) {
        if (errorReported) {
            return;
        }
        errorReported = true;
        String errorMsg = String.format(Locale.getDefault(),FogDecoder.decode(new byte[]{}, new byte[]{}), errorCode.getMessage(), adError.getCode(), adError.getMsg());
        if (callback != null) {
            callback.onError3(errorCode.getErrorCode(), errorMsg);
        }
    }

    @Override
    public void load(final AdRequestQueue.Callback2<UniqueValueHolder<CSJSplashAd>> callback) {
        final Activity activity = getActivity();
        if (activity == null) {
            reportError(SplashErrorCode.SPLASH_LOAD_ERROR, new CSJAdError() {
                @Override
                public int getCode() {
                    return SplashErrorCode.SPLASH_LOAD_ERROR.getErrorCode();
                }

                @Override
                public String getMsg() {
                    return FogDecoder.decode(new byte[]{}, new byte[]{});
                }
            }, callback);
            return;
        }
        final UniqueValueHolder<CSJSplashAd> holder = new UniqueValueHolder<>();
        final int adWidth = adConfig.getAdWidth() == 0 ? DimensionUtils.getScreenWidth(activity) : adConfig.getAdWidth();
        final int adHeight = adConfig.getAdHeight() == 0 ? DimensionUtils.getScreenHeight(activity) : adConfig.getAdHeight();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        MediationAdSlot.Builder builder = new MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(1.0F)
                        .setExtraObject(FogDecoder.decode(new byte[]{}, new byte[]{}), AdFrequencyStore.getAdLimits(adEvent.getType()))
                        .setBidNotify(true)
                        .setSplashShakeButton(adConfig.isSplashShakeBtn());
        String wmChannel = AdDispatcher.getPlatformId(FogDecoder.decode(new byte[]{}, new byte[]{}));
        AdConfigBean.AdConfigModel adConfigModel = AdSdkManager.getInstance().getAdConfig();
        String wmAdId = null;
        if (adConfigModel != null && adConfigModel.getIsForceWaterfall() != 1) {
            AdConfigBean.UnitedEnable unEnableBean = adConfigModel.getCsj_unEnable();
            if (unEnableBean != null) {
                wmAdId = unEnableBean.getSplashBottomCode();
            }
        }
        if (!TextUtils.isEmpty(wmChannel) && !TextUtils.isEmpty(wmAdId)) {
            MediationSplashRequestInfo requestInfo = new MediationSplashRequestInfo(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    wmAdId,  // 广告代码位
                    wmChannel,   // 第三方平台标识
                    null) {

            };
            builder.setMediationSplashRequestInfo(requestInfo);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getSourceInfo().getAdId())
                .setImageAcceptedSize(adWidth, adHeight)
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .setMediationAdSlot(builder.build())
                .setExt(holder.getUuid())
                .build();

        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                reportError(SplashErrorCode.SPLASH_LOAD_ERROR, csjAdError, callback);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (callback != null) {
                    holder.setValue(csjSplashAd);
                    callback.onSuccess2(getSourceInfo().getAdId(), holder);
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                reportError(SplashErrorCode.SPLASH_RENDER_ERROR, csjAdError, callback);
            }
        }, 3500);
    }

    @Override
    public void showAd(ViewGroup container, @NonNull StateListener loadListener) {
        loadAd(container, loadListener, false);
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull StateListener loadListener, boolean ignoreBidding) {
        reportEvent(adEvent, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.container = container;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        if (!ignoreBidding) {  //判断是否需要进行暂停竞价请求
            splashLoader.pause();
        }
        splashLoader.addRequest(this, loadListener);
    }

    @Override
    public void notifySuccess(final UniqueValueHolder<CSJSplashAd> adHolder, final StateListener loadListener) {
        splashAd = adHolder.getValue();
        if (splashAd == null) {
            SplashErrorCode error = SplashErrorCode.SPLASH_UNKNOWN_ERROR;
            notifyError(error.getErrorCode(), error.getMessage(), loadListener);
            return;
        }
        MediationSplashManager mediationSplashManager = splashAd.getMediationManager();
        if (mediationSplashManager != null) {
            AdBidSink.submitBid(adHolder, mediationSplashManager.getBestEcpm(),
                    mediationSplashManager.getCacheList());

        }

        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                if (shown) {
                    return;
                }
                shown = true;
                // 设置物料数据到 adEvent
                MediationAdEcpmInfo showEcpm = EcpmHelper.getSplashShowEcpm(ad);
                String betterChannel = null;
                String betterCodeId = null;
                String betterEcpm = null;
                if (showEcpm != null) {
                  betterChannel= AppUtils.normalizeLanguage(showEcpm.getSdkName() , showEcpm.getCustomSdkName());
                  betterCodeId = showEcpm.getSlotId();
                  if (!AppUtils.isNullOrEmpty(betterChannel)) {
                    adEvent.platform(betterChannel)
                            .codeId(betterCodeId)
                            .extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
                  }
                  betterEcpm = showEcpm.getEcpm();
                  adEvent.ecpm(betterEcpm);
                }
              applyEcpmInfo(adHolder.getUuid(), showEcpm, betterChannel);
              String requestId = resolveRequestId(adHolder.getUuid(), showEcpm, betterChannel);
              adEvent.requestId(requestId);

              MediationAdEcpmInfo bestEcpm = EcpmHelper.getSplashBestEcpm(ad);
              if(bestEcpm != null){
                String bestChannel = AppUtils.normalizeLanguage(bestEcpm.getSdkName() , bestEcpm.getCustomSdkName());
                String bestRequestId = resolveRequestId(adHolder.getUuid(), bestEcpm, bestChannel);
                adEvent.loadRequestId(bestRequestId)
                        .loadCodeId(bestEcpm.getSlotId())
                        .loadPlatform(bestChannel)
                        .loadEcpm(bestEcpm.getEcpm());
              }
              // 更新 AdData
              fillAdData(requestId, betterCodeId, betterEcpm, betterChannel);
              Map<String, Object> adStatus = AdHelper.getAdStatusForView(ad.getSplashView(), adEvent.getPlatform());
              adEvent.collectInfo(adStatus);

                AdEventRecorder.getInstance().recordImpression(requestId, 3, betterEcpm, betterChannel);
                reportEvent(adEvent, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");


                AdFrequencyStore.recordEcpm(adEvent.getType() , betterChannel, betterEcpm);

                AdBidSink.reportShow(adHolder, requestId, betterEcpm, adStatus);

                if (loadListener != null) {
                    loadListener.onFinished(adData);
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                MediationAdEcpmInfo ecpmInfo = EcpmHelper.getSplashShowEcpm(ad);
                String betterChannel = null;
                if (ecpmInfo != null) {
                  betterChannel = AppUtils.normalizeLanguage(ecpmInfo.getSdkName() , ecpmInfo.getCustomSdkName());
                }
                String requestId = resolveRequestId(adHolder.getUuid(), ecpmInfo, betterChannel);
                AdEventRecorder.getInstance().recordClick(requestId, 3, betterChannel);
                reportEvent(adEvent, FogDecoder.decode(new byte[]{}, new byte[]{}),  FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(betterChannel)) {
                    AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(), 1);
                } else {
                    AdSdkManager.getInstance().reportAdEvent(betterChannel, 1);
                }
                if (loadListener != null) {
                    loadListener.onLoaded(adData);
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int type) {
                if (loadListener != null) {
                    loadListener.onUpdated(false, adData);
                }
            }
        });
        if (container == null) {
            SplashErrorCode error = SplashErrorCode.SPLASH_CONTAINER_INVISIBLE;
            notifyError(error.getErrorCode(), error.getMessage(), loadListener);
            return;
        }
        container.post(() -> {
            if (container.getWindowVisibility() == View.VISIBLE && container.getVisibility() == View.VISIBLE) {
                View view = splashAd.getSplashView();
                if (view != null) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.removeAllViews();
                    container.addView(view);
                }
            } else {
                SplashErrorCode error = SplashErrorCode.SPLASH_CONTAINER_INVISIBLE;
                notifyError(error.getErrorCode(), error.getMessage(), loadListener);
            }
        });
    }

    @Override
    public void notifyError(int errorCode, String errorMsg, StateListener loadListener) {
        reportEvent(adEvent, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
        if (loadListener != null) {
            loadListener.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            MediationSplashManager mediationSplashManager = splashAd.getMediationManager();
            if (mediationSplashManager != null) {
                mediationSplashManager.destroy();
            }
        }
    }

    @Override
    public void setAdCallback(@NonNull AdCallback callback) {
        // Pass bidding results to the loader
        splashLoader.addCallbackRequest(this, callback);
    }
}
