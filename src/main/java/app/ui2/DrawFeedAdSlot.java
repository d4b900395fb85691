/*
 * Loads, renders and reports one draw-feed ad through the TTAdSdk mediation API, using type 6 for
 * its event data, request queue and ad info. loadAd and showAd store the target container and
 * queue this object with a StateListener on an AdRequestQueue. load issues the SDK request and
 * answers the queue's callback with a UniqueValueHolder whose uuid was sent as the slot's ext.
 * notifySuccess keeps that holder, accepts only express ads and renders them. The render listener
 * then places the view in the container and reports show and click events through eventReport,
 * reading the shared holder and container through the static accessors.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.adcommon.error.AdErrorCode;
import com.ads.event.AdEventData;
import com.ads.info.AdInfo;
import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;
import java.util.Locale;

import app.report.AdListener;

import app.ads.events.AdEventRecorder;

import ad.mediation.AdSession;

import app.holder.UniqueValueHolder;

import adconfig.AdFrequencyStore;

import app.ads9.AdRequestQueue;

import bid.AdBidSink;

import app.text.FogDecoder;

import app.ad.AppUtils;

import ads.dispatch.EcpmHelper;

import app.ads.manager.AdSdkManager;

import app.ads.select.AdDispatcher;

import callback.StateListener;

import app.webbridge3.AdShowable;

import app.ads10.AdCallback;

public class DrawFeedAdSlot extends AdSession implements AdShowable, AdListener, AdRequestQueue.Loader<UniqueValueHolder<TTDrawFeedAd>, StateListener> {
    /**
     * Target view group for the rendered ad; it is set on every loadAd call and read when
     * rendering succeeds and when the show event registers it as a float view.
     */
    private ViewGroup container;
    private final AdRequestQueue<UniqueValueHolder<TTDrawFeedAd>, StateListener> loader;
    /**
     * Holder of the loaded ad, set in notifySuccess; it is null until then, which destroy checks
     * for.
     */
    private UniqueValueHolder<TTDrawFeedAd> ad;
    /**
     * The same object as the inherited eventData, so fields set on it here travel with every
     * reportEvent call.
     */
    private AdEventData eventReport;
    /**
     * Field initializers run after the superclass constructor returns, so this refers to the same
     * AdInfo object as the inherited adInfo, and setAdType changes that shared object.
     */
    private final AdInfo adData = adInfo;

    public DrawFeedAdSlot(AdRequest adConfig, AdSourceInfo sourceInfo, Activity activity) {
        super(adConfig, sourceInfo, activity, false);
        eventData = this.eventReport = AdEventData.create(adConfig, 6, this.getSourceInfo());
        this.eventReport.extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = this.getSourceInfo().getChannel();
        String adId = this.getSourceInfo().getAdId();
        // A null ad id is replaced with an empty string before the queue is built.
        this.loader = new AdRequestQueue<>(channel, 6, adId == null ? "" : adId);
        this.adData.setAdType(6);
    }

    /**
     * Builds the express render listener for one ad and one StateListener; it captures both, plus
     * this slot's container, event data and holder.
     */
    private MediationExpressRenderListener createRenderListener(TTDrawFeedAd drawAd, StateListener listener) {
        return new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                // The view and size arguments are ignored and the ad's own view is used; if that
                // view is null, nothing is attached and the listener is not told.
                View adView = drawAd.getAdView();
                if (adView != null) {
                    // A view can have only one parent, so addView would throw if the ad view were
                    // still attached elsewhere; it is detached first.
                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(adView);
                    }

                    // Clearing the container first keeps a single ad view in it after repeated
                    // renders.
                    container.removeAllViews();
                    container.addView(adView);
                }

            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                AdErrorCode error = AdErrorCode.DRAW_RENDER_FAILED;
                // The failure text is formatted from the error's message, the SDK code and the SDK
                // message, using a pattern from FogDecoder.
                String errorMessage = String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage(), code, message);
                StateListener callback = listener;
                if (callback != null) {
                    callback.onError(error.getErrorCode(), errorMessage);
                }

            }

            @Override
            public void onAdShow() {
                // Registers the container as a float view at the moment the ad is shown.
                AdDispatcher.addFloatView(getContainer(DrawFeedAdSlot.this));
                MediationAdEcpmInfo showInfo = EcpmHelper.getFeedShowEcpm(drawAd);
                String slotId = null;
                String platform = null;
                // showInfo describes the mediated source that was shown. Its platform is
                // normalized from the SDK name and the custom SDK name, and slot id and platform
                // go into eventReport only when that platform is non-empty.
                if (showInfo != null) {
                    slotId = showInfo.getSlotId();
                    platform = AppUtils.normalizeLanguage(showInfo.getSdkName(), showInfo.getCustomSdkName());
                    if (!AppUtils.isNullOrEmpty(platform)) {
                        eventReport.platform(platform).codeId(slotId).extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                String ecpm = null;
                // ecpm is written whenever show info exists, even with an empty platform; with no
                // show info, slotId, platform and ecpm stay null for every later call.
                if (showInfo != null) {
                    ecpm = showInfo.getEcpm();
                    eventReport.ecpm(ecpm);
                }

                // The holder's uuid is the ext sent with the request in load, which ties this show
                // to that request when the request id is resolved.
                applyEcpmInfo(DrawFeedAdSlot.getAd(DrawFeedAdSlot.this).getUuid(), showInfo, platform);
                String requestId = resolveRequestId(DrawFeedAdSlot.getAd(DrawFeedAdSlot.this).getUuid(), showInfo, platform);
                eventReport.requestId(requestId);
                // Best-ecpm info fills the load-side fields, so the report carries both the best
                // loaded source and the shown one.
                MediationAdEcpmInfo bestInfo = EcpmHelper.getFeedBestEcpm(drawAd);
                if (bestInfo != null) {
                    String bestPlatform = AppUtils.normalizeLanguage(bestInfo.getSdkName(), bestInfo.getCustomSdkName());
                    eventReport.loadRequestId(resolveRequestId(DrawFeedAdSlot.getAd(DrawFeedAdSlot.this).getUuid(), bestInfo, bestPlatform)).loadCodeId(bestInfo.getSlotId()).loadPlatform(bestPlatform).loadEcpm(bestInfo.getEcpm());
                }

                // All eventReport fields are set above before reportEvent sends it. The listener
                // is notified last, after impression, frequency and bid reporting.
                fillAdData(requestId, slotId, ecpm, platform);
                AdEventRecorder.getInstance().recordImpression(requestId, 6, ecpm, platform);
                reportEvent(eventReport, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                AdFrequencyStore.recordEcpm(eventReport.getType(), platform, ecpm);
                AdBidSink.reportShow(DrawFeedAdSlot.getAd(DrawFeedAdSlot.this), requestId, ecpm, null);
                if (listener != null) {
                    listener.onFinished(adData);
                }

            }

            @Override
            public void onAdClick() {
                String platform = null;
                MediationAdEcpmInfo showInfo = EcpmHelper.getFeedShowEcpm(drawAd);
                if (showInfo != null) {
                    platform = AppUtils.normalizeLanguage(showInfo.getSdkName(), showInfo.getCustomSdkName());
                }

                // The request id is resolved the same way as on show, so the click and the
                // impression share it.
                String requestId = resolveRequestId(DrawFeedAdSlot.getAd(DrawFeedAdSlot.this).getUuid(), showInfo, platform);
                AdEventRecorder.getInstance().recordClick(requestId, 6, platform);
                reportEvent(eventReport, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                // When the platform equals a FogDecoder constant, the second channel stored on
                // adData is reported in its place; a null platform takes the else branch because
                // equals returns false for null.
                if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                    AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(), 6);
                } else {
                    AdSdkManager.getInstance().reportAdEvent(platform, 6);
                }

                if (listener != null) {
                    listener.onLoaded(adData);
                }

            }
        };
    }

    @Override
    public void notifyError(int code, String message, StateListener listener) {
        // Every error routed here is reported with its message before the listener, if any, is
        // told.
        this.reportEvent(this.eventReport, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), message);
        if (listener != null) {
            listener.onError(code, message);
        }

    }

    @Override
    public void load(AdRequestQueue.Callback2<UniqueValueHolder<TTDrawFeedAd>> callback) {
        // Without an activity no native loader can be created, so the queue's callback gets a load
        // error at once.
        if (this.getActivity() == null) {
            AdErrorCode error = AdErrorCode.DRAW_LOAD_ERROR;
            if (callback != null) {
                callback.onError3(error.getErrorCode(), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // The holder is created before the request so its uuid can travel in the slot's ext
            // and be matched later.
            UniqueValueHolder holder = new UniqueValueHolder<>();
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.getActivity());
            // Requests exactly one ad sized from adConfig's width and height, with mediation
            // extras for muted autoplay video and a download confirm policy, bid notification on,
            // and the device id as the user id.
            AdSlot adSlot = (new AdSlot.Builder()).setCodeId(this.getSourceInfo().getAdId()).setImageAcceptedSize(this.adConfig.getAdWidth(), this.adConfig.getAdHeight()).setAdCount(1).setExt(holder.getUuid()).setMediationAdSlot((new MediationAdSlot.Builder()).setExtraObject(FogDecoder.decode(new byte[]{}, new byte[]{}), (new VideoOption.Builder()).setAutoPlayMuted(true).setAutoPlayPolicy(1).build()).setExtraObject(FogDecoder.decode(new byte[]{}, new byte[]{}), (new RequestParameters.Builder()).downloadAppConfirmPolicy(2).build()).setBidNotify(true).build()).setUserID(AdSdkManager.getInstance().getDeviceId()).build();
            adNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
                @Override
                public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                    // Only the first ad is kept; with a null callback the loaded ad is dropped and
                    // the holder stays empty.
                    if (ads != null && !ads.isEmpty()) {
                        if (callback != null) {
                            TTDrawFeedAd drawAd = ads.get(0);
                            holder.setValue(drawAd);
                            callback.onSuccess2(getSourceInfo().getAdId(), holder);
                        }
                    } else {
                        AdErrorCode error = AdErrorCode.DRAW_EMPTY_AD;
                        if (callback != null) {
                            callback.onError3(error.getErrorCode(), error.getMessage());
                        }
                    }

                }

                @Override
                public void onError(int code, String message) {
                    AdErrorCode error = AdErrorCode.DRAW_LOAD_ERROR;
                    // Built the same way as the render failure text, from the error's message, the
                    // SDK code and the SDK message.
                    String errorMessage = String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage(), code, message);
                    if (callback != null) {
                        callback.onError3(error.getErrorCode(), errorMessage);
                    }

                }
            });
        }
    }

    @Override
    public void loadAd(ViewGroup group, @NonNull StateListener listener, boolean resume) {
        // The request is reported before it is queued, on every call including repeats.
        this.reportEvent(this.eventReport, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.container = group;
        // A fresh load pauses the queue before adding the request; showAd passes resume as true
        // and so never pauses it.
        if (!resume) {
            this.loader.pause();
        }

        this.loader.addRequest(this, listener);
    }

    @Override
    public void showAd(ViewGroup group, @NonNull StateListener listener) {
        this.loadAd(group, listener, true);
    }

    @Override
    public void destroy() {
        // Does nothing before a successful load, or when the holder has no ad.
        if (ad != null && ad.getValue() != null) {
            ad.getValue().destroy();
        }
    }

    @Override
    public void setAdCallback(@NonNull AdCallback callback) {
        // Queues this slot with an AdCallback instead of a StateListener.
        this.loader.addCallbackRequest(this, callback);
    }

    @Override
    public void notifySuccess(UniqueValueHolder<TTDrawFeedAd> holder, StateListener listener) {
        // The holder is kept even when its value is null, so getAd and destroy always see the
        // latest one.
        this.ad = holder;
        TTDrawFeedAd drawAd = holder.getValue();
        if (drawAd == null) {
            AdErrorCode error = AdErrorCode.DRAW_UNKNOWN_ERROR;
            this.notifyError(error.getErrorCode(), error.getMessage(), listener);
        } else {
            MediationNativeManager mediationManager = drawAd.getMediationManager();
            // A missing mediation manager is treated as an unknown error, the same as a null ad.
            if (mediationManager != null) {
                if (mediationManager.isExpress()) {
                    // The render listener must be set before render() so its success or failure
                    // reaches the StateListener; the bid is submitted with the best ecpm and cache
                    // list before rendering starts.
                    drawAd.setExpressRenderListener(this.createRenderListener(drawAd, listener));
                    AdBidSink.submitBid(holder, mediationManager.getBestEcpm(), mediationManager.getCacheList());
                    drawAd.render();
                } else {
                    // Non-express ads are rejected. The best ecpm's slot id, SDK name and custom
                    // SDK name, joined by spaces, are appended straight after the error message:
                    // slot s1 from SDK a with custom name b adds "s1 a b".
                    MediationAdEcpmInfo bestEcpm = mediationManager.getBestEcpm();
                    String details = "";
                    if (bestEcpm != null) {
                        details = bestEcpm.getSlotId() + " " + bestEcpm.getSdkName() + " " + bestEcpm.getCustomSdkName();
                    }

                    AdErrorCode error = AdErrorCode.DRAW_TYPE_ERROR;
                    this.notifyError(error.getErrorCode(), error.getMessage() + details, listener);
                }
            } else {
                AdErrorCode error = AdErrorCode.DRAW_UNKNOWN_ERROR;
                this.notifyError(error.getErrorCode(), error.getMessage(), listener);
            }
        }

    }

    /**
     * Static accessors let the anonymous render listener read this slot's holder and container;
     * getAd returns a raw type.
     */
    public static UniqueValueHolder getAd(DrawFeedAdSlot slot) {
        return slot.ad;
    }

    public static ViewGroup getContainer(DrawFeedAdSlot slot) {
        return slot.container;
    }
}
