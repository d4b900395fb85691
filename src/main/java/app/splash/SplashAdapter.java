/*
 * Wraps a splash ad from the AnyThink SDK so that the app's ad request queue can load it, show it
 * and report it. loadAd or showAd stores the host container and hands this adapter to the queue,
 * which then calls load, and later notifySuccess or notifyError with the caller's StateListener.
 * load builds the ATSplashAd and reports only the load outcome. Before showing, notifySuccess
 * swaps in a second listener that handles impression, click and dismiss callbacks. Both listeners
 * share the container, the shown flag and one event record, which they fill and report at each
 * stage.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.ads.request.AdRequest;
import com.app.slot.AdSlot;
import com.app.event.EventBuilder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.ad.AppUtils;

import app.report.AdListener;

import app.ads.events.AdEventRecorder;

import app.text.Strings.FogDecoder;

import app.webbridge3.AdHost;

import app.log.Log2;

import app.ads9.AdRequestQueue;

import app.ads10.AdHelper;

import app.ads.manager.AdSdkManager;

import app.ads10.AdCallback;

import ad.mediation.AdSession;

import callback.StateListener;

public class SplashAdapter extends AdSession implements AdHost, AdListener, AdRequestQueue.Loader<com.anythink.splashad.api.ATSplashAd, callback.StateListener> {
    /**
     * Queue that runs this adapter's load and then passes the result to notifySuccess or
     * notifyError for each queued listener.
     */
    private final AdRequestQueue<com.anythink.splashad.api.ATSplashAd, callback.StateListener> loader;
    private static final int TIMEOUT_MS = 10000;
    /**
     * Set once the first loaded ad has been shown; it blocks any further show and allows
     * onFinished to fire.
     */
    private boolean shown = false;
    private com.ads.event.AdEventData event;
    private final com.ads.info.AdInfo adData = adInfo;
    private ViewGroup container;
    public com.anythink.splashad.api.ATSplashAd splashAd;

    public SplashAdapter(AdRequest request, AdSlot slot, Activity activity) {
        super(request, slot, activity, false);
        // The same builder result is stored in both the inherited eventData field and the local
        // event field, so reports from either side go to one record.
        this.eventData = this.event = EventBuilder.create(request, 1, getSourceInfo());
        this.event.extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));

        // The queue is keyed by channel, a fixed 1 and the ad id, with an empty string used when
        // the id is null.
        loader = new AdRequestQueue<>(
                getSourceInfo().getChannel(), 1,
                getSourceInfo().getAdId() != null ? getSourceInfo().getAdId() : ""
        );
    }

    @Override
    public void load(AdRequestQueue.Callback2<com.anythink.splashad.api.ATSplashAd> result) {
        Activity activity = getActivity();
        // Without an activity the SDK object can't be built, so the request fails at once with the
        // shared code 12100.
        if (activity == null) {
            if (result != null) {
                result.onError3(12100, FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The load listener only handles the load outcome; its show, click and dismiss methods are
        // empty because notifySuccess replaces this listener before showing.
        splashAd = new com.anythink.splashad.api.ATSplashAd(activity, getSourceInfo().getAdId(), new ATSplashExListener() {
            @Override
            public void onAdLoadTimeout() {
                // When a container exists, the error is posted to it so it reaches the result on
                // that view's UI thread; before loadAd has stored a container, it is delivered
                // directly.
                if (container != null) {
                    container.post(() -> {
                        if (result != null) {
                            result.onError3(12100, FogDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                } else if (result != null) {
                    result.onError3(12100, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded(boolean isTimeOut) {
                // The result receives the ad id and the loaded ATSplashAd, which the queue later
                // passes to notifySuccess as data.
                if (result != null) result.onSuccess2(getSourceInfo().getAdId(), splashAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (result != null) {
                    // The SDK error code and full error text are formatted into the message. Every
                    // failure is still reported with the single code 12100.
                    String errorMsg = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                    if (container != null) {
                        container.post(() -> result.onError3(12100, errorMsg));
                    } else {
                        result.onError3(12100, errorMsg);
                    }
                }
            }

            @Override
            public void onAdShow(ATAdInfo entity) {}

            @Override
            public void onAdClick(ATAdInfo entity) {}

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {}

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {}

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity,
                                          ATNetworkConfirmInfo networkConfirmInfo) {}
        }, TIMEOUT_MS);

        Map<String, Object> map = new HashMap<>();
        // Local extras pass the configured ad width and height, plus one boolean flag, to the SDK
        // before loadAd starts the request.
        map.put(FogDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getAdWidth());
        map.put(FogDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getAdHeight());
        map.put(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
        splashAd.setLocalExtra(map);
        splashAd.loadAd();
    }

    @Override
    public void notifyError(int errorCode, String message, callback.StateListener listener) {
        // The error is recorded on the event first. The listener then always gets 12100, whatever
        // errorCode was passed in.
        reportEvent(event, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), message);
        if (listener != null) {
            listener.onError(12100, message);
        }
    }

    @Override
    public void notifySuccess(com.anythink.splashad.api.ATSplashAd data, callback.StateListener listener) {
        // Only the first successful result is shown. Later results for this adapter are dropped.
        if (shown) {
            return;
        }
        try {
            // 替换 SDK 内部的监听器，以便接管展示、点击和关闭回调
            Field f = data.getClass().getDeclaredField(FogDecoder.decode(new byte[]{}, new byte[]{}));
            f.setAccessible(true);
            f.set(data, createListener(listener));
        } catch (Throwable ignored) {}

        Activity activity = getActivity();
        if (activity == null) {
            notifyError(12100, FogDecoder.decode(new byte[]{}, new byte[]{}), listener);
            return;
        }

        // Shows the ad in the container that loadAd saved, then marks this adapter as shown.
        data.show(activity, container);
        shown = true;
    }

    private ATSplashExListener createListener(callback.StateListener listener) {
        return new ATSplashExListener() {
            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onAdLoaded(boolean isTimeOut) {

            }

            @Override
            public void onNoAdError(AdError errorMsg) {

            }
            @Override
            public void onAdShow(ATAdInfo entity) {
                Log2.info(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));

                String requestId = entity.getShowId();
                String platform = AppUtils.getLabelForStatus(entity.getNetworkFirmId());
                String codeId = entity.getNetworkPlacementId();
                // The SDK eCPM is scaled by 100 before it becomes a string, so 1.5 is reported as
                // "150.0". applyAdInfo stores the unscaled value instead.
                String ecpm = String.valueOf(entity.getEcpm() * 100.0);
                applyAdInfo(entity);

                // The impression id combines the platform label with the SDK show id, and the
                // click handler builds the same id, so both records can be matched.
                String uniqueRequestId = buildRequestId(platform, requestId);
                event.requestId(uniqueRequestId);
                // 记录展示事件
                AdEventRecorder.getInstance().recordImpression(
                        uniqueRequestId, 3, ecpm, platform
                );

                // View status is read from the saved container for the event's platform and
                // attached to the event before the show is reported.
                Map<String, Object> info = AdHelper.getAdStatusForView(container, event.getPlatform());
                event.collectInfo(info);
                reportEvent(event, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");

                // onFinished receives the filled adData only if the listener exists and shown is
                // already set.
                if (listener != null && shown) {
                    fillAdData(uniqueRequestId, codeId, ecpm, platform);
                    listener.onFinished(adData);
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo requestInfo) {
                Log2.info(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
                applyAdInfo(entity);

                reportEvent(event, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (listener != null) {
                    // A dismiss reaches the caller as onUpdated with false.
                    listener.onUpdated(false, adData);
                }
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                applyAdInfo(entity);
                reportEvent(event, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                String platform = AppUtils.getLabelForStatus(entity.getNetworkFirmId());
                // A click is reported to the SDK manager with the platform label and 1, and is
                // passed to the caller through onLoaded.
                AdSdkManager.getInstance().reportAdEvent(platform,1);
                if (listener != null) {
                    listener.onLoaded(adData);
                }

                String requestId = entity.getShowId();
                String uniqueRequestId = buildRequestId(platform, requestId);
                AdEventRecorder.getInstance().recordClick(
                        uniqueRequestId, 3, platform
                );
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean statue) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        };
    }

    private void applyAdInfo(ATAdInfo data) {
        if (data == null) {
            return;
        }

        // SDK details are copied onto the event only while its platform still equals one fixed
        // value. Once a real platform label has been set, later calls leave the event unchanged.
        if (event == null || !FogDecoder.decode(new byte[]{}, new byte[]{}).equals(event.getPlatform())) {
            return;
        }

        String platform = AppUtils.getLabelForStatus(data.getNetworkFirmId());
        if (!AppUtils.isNullOrEmpty(platform)) {
            event.platform(platform);
        }

        // 将 SDK 的竞价类型映射为上报使用的值
        int biddingType = data.getBidType();
        // The SDK bid types 1 and 2 are swapped for reporting: type 1 becomes 2, type 2 becomes 1,
        // and 0 stays 0. Any other value leaves the previous bidding type in place.
        switch (biddingType){
            case 0:
                event.biddingType(0);
                break;

            case 1:
                event.biddingType(2);
                break;

            case 2:
                event.biddingType(1);
                break;
        }

        String accessModel = String.valueOf(data.getEcpm());
        event.codeId(data.getNetworkPlacementId()).ecpm(accessModel);
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull callback.StateListener listener, boolean autoDisplay) {
        // The container must be non-null because its visibility is read. It is saved before the
        // visibility check, so it is kept even when the request is rejected.
        reportEvent(event, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}),"");
        // 保存容器引用，供显示使用
        this.container = container;

        if (container.getVisibility() != View.VISIBLE) {
            listener.onError(12100, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // If the caller did not ask for automatic display, the queue is paused before the request
        // is added.
        if (!autoDisplay) {
            loader.pause();
        }

        loader.addRequest(this, listener);
    }

    @Override
    public void showAd(ViewGroup container, @NonNull callback.StateListener listener) {
        // Showing is loading with autoDisplay set to false, so this path always pauses the queue
        // first.
        loadAd(container, listener, false);
    }

    @Override
    public void setAdCallback(@NonNull AdCallback listener) {
        // Adds this adapter to the queue with an AdCallback instead of a StateListener.
        loader.addCallbackRequest(this, listener);
    }

    @Override
    public void destroy() {
    }
}
