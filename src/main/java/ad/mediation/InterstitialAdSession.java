/*
 * Wraps one interstitial placement of the ATInterstitial SDK in an AdSession whose event data and
 * request queue both use ad type 5. A show request enters through onStateChanged or onStateReady,
 * which reports an event, starts the delegate timer and adds this session with the caller's
 * listener to an AdRequestQueue. The session also implements the queue's Loader side. load creates
 * and loads a new ATInterstitial and answers its callback with the ready ad or code 12300.
 * notifySuccess shows a ready ad with a listener that records impressions and clicks and forwards
 * them to the StateListener, while notifyError reports the failure and always hands 12500 to the
 * listener.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.ads.event.AdEventData;

import app.report.AdListener;

import app.text.FogDecoder;

import app.logging.Log2;

import app.ads9.AdRequestQueue;

import app.core3.AdStateListener;

import app.ads10.AdCallback;

import callback.StateListener;

import app.ad.AppUtils;

import app.ads.events.AdEventRecorder;

import app.ads.manager.AdSdkManager;

import app.ads.select.AdDispatcher;

/**
 * 插屏广告实例
 * <p>
 * 聚合三方 SDK 插屏广告。
 */
public class InterstitialAdSession
        extends AdSession
        implements AdStateListener, AdListener,
        AdRequestQueue.Loader<ATInterstitial, StateListener> {

    /**
     * Keyed by channel, ad type 5 and ad ID; it receives both listener-style and callback-style
     * requests for this session.
     */
    private final AdRequestQueue<ATInterstitial, StateListener> adLoader;
    /**
     * Reassigned on every load, so it holds the most recent ATInterstitial; the instance actually
     * shown is the one passed to notifySuccess.
     */
    public ATInterstitial interstitialAd;

    public InterstitialAdSession(AdRequest adConfig,
                                 AdSourceInfo sourceInfo,
                                 Activity activity) {
        // Passing true asks the base class for a delegate, which startTimeoutTimer, notifyError
        // and notifySuccess then finish or start.
        super(adConfig, sourceInfo, activity, true);
        // eventData must be set here, before any reportEvent, because the base helpers read it; 5
        // is the same type given to the queue and the daily counter.
        this.eventData = AdEventData
                .create(adConfig, 5, getSourceInfo());
        this.eventData.extValue(FogDecoder.decode(new byte[]{},
                new byte[]{}));
        String channel = getSourceInfo().getChannel();
        String adId = getSourceInfo().getAdId();
        // A null ad ID becomes "" so the queue always gets a non-null key; load still passes the
        // raw source value to the SDK.
        if (adId == null) {
            adId = "";
        }
        this.adLoader = new AdRequestQueue<>(
                channel,
                5,
                adId
        );
    }

    /**
     * A fresh listener is built for each show and bound to that show's StateListener, replacing
     * the one set in load.
     */
    private ATInterstitialExListener createShowListener(StateListener listener) {
        return new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                // Platform, bidding type, code ID and ecpm are refreshed first, so the click event
                // describes the ad that was shown.
                updateAdInfo(InterstitialAdSession.this, atAdInfo);
                reportEvent(eventData,
                        FogDecoder.decode(new byte[]{},
                                new byte[]{}),
                        FogDecoder.decode(new byte[]{},
                                new byte[]{}),
                        "");
                // The network firm ID is turned into a channel label, and AdSdkManager counts a
                // type-5 event under it.
                String channel = AppUtils.getLabelForStatus(atAdInfo.getNetworkFirmId());
                AdSdkManager.getInstance().reportAdEvent(channel, 5);
                if (listener != null) {
                    // The click reaches the caller through onLoaded, carrying adInfo as last
                    // filled by the show callback.
                    listener.onLoaded(adInfo);
                }
                String showId = atAdInfo.getShowId();
                // A non-empty showId is used as the click's request ID; otherwise the session's
                // generated ID is used, matching the one the show callback built.
                String requestId = buildRequestId(channel, showId);
                AdEventRecorder.getInstance().recordClick(requestId, 1, channel);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (listener != null) {
                    // A close goes to onUpdated with false and adInfo; no event is reported for
                    // it.
                    listener.onUpdated(false, adInfo);
                }
            }

            // Load outcomes are handled by the listener set in load; here a load failure does
            // nothing and a loaded callback is only logged.
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdLoaded() {
                Log2.info(FogDecoder.decode(new byte[]{},
                                new byte[]{}),
                        FogDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                String showId = atAdInfo.getShowId();
                String channel = AppUtils.getLabelForStatus(atAdInfo.getNetworkFirmId());
                String placementId = atAdInfo.getNetworkPlacementId();
                // The SDK ecpm is scaled by 100 before becoming text, so 1.5 gives "150.0"; this
                // scaled value goes to impression recording and adInfo, while applyAdInfo stores
                // the unscaled value in eventData.
                String ecpm = String.valueOf(atAdInfo.getEcpm() * 100);
                updateAdInfo(InterstitialAdSession.this, atAdInfo);
                String requestId = buildRequestId(channel, showId);
                // The request ID is stored in eventData before reportEvent, so the impression
                // event and its JSON payload carry it.
                eventData.requestId(requestId);
                AdEventRecorder.getInstance().recordImpression(requestId, 1, ecpm, channel);
                reportEvent(eventData,
                        FogDecoder.decode(new byte[]{},
                                new byte[]{}),
                        FogDecoder.decode(new byte[]{},
                                new byte[]{}),
                        "");
                // The type-5 daily count rises on every show callback, whether or not a listener
                // was given.
                AdDispatcher.incrementDailyCount(5);
                if (listener != null) {
                    // adInfo is filled only when a listener exists, just before onFinished
                    // receives it.
                    fillAdData(requestId, placementId, ecpm, channel);
                    listener.onFinished(adInfo);
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // Code and full error text are joined into one message, logged, and passed to
                // notifyError, which reports it and gives the listener 12500.
                String string = String.format(FogDecoder.decode(new byte[]{},
                                new byte[]{}),
                        adError.getCode(),
                        adError.getFullErrorInfo());
                Log2.info(FogDecoder.decode(new byte[]{},
                                new byte[]{}),
                        FogDecoder.decode(new byte[]{},
                                new byte[]{}) + string);
                notifyError(12500, string, listener);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }
        };
    }

    /**
     * 更新广告信息
     * @param u
     * @param atAdInfo
     */
    public static void updateAdInfo(InterstitialAdSession u, ATAdInfo atAdInfo) {
        // The static entry lets the anonymous listeners reach the private applyAdInfo of a given
        // session.
        u.applyAdInfo(atAdInfo);
    }

    /**
     * 应用广告信息
     * @param atAdInfo
     */
    private void applyAdInfo(ATAdInfo atAdInfo) {
        if (atAdInfo == null) {
            return;
        }
        // Fields are filled only while eventData still holds the decoded default platform; once a
        // non-empty label replaces it, later calls leave eventData as it is.
        String defaultPlatform = FogDecoder.decode(new byte[]{},
                new byte[]{});
        if (eventData != null) {
            String currentPlatform = eventData.getPlatform();
            boolean fallback = defaultPlatform.equals(currentPlatform);
            if (fallback) {
                String platform = AppUtils.getLabelForStatus(atAdInfo.getNetworkFirmId());
                if (!AppUtils.isNullOrEmpty(platform)) {
                   eventData.platform(platform);
                }

                // 将 SDK 的竞价类型映射为上报值
                int bidType = atAdInfo.getBidType();
                // SDK bid type 1 is reported as 2, 2 as 1, and 0 stays 0; any other value leaves
                // the bidding type unchanged.
                switch (bidType) {
                    case 1:
                        eventData.biddingType(2);
                        break;
                    case 2:
                        eventData.biddingType(1);
                        break;
                    case 0:
                        eventData.biddingType(0);
                        break;
                }

                String codeId = atAdInfo.getNetworkPlacementId();
                // The unscaled ecpm is used here, so 1.5 stays "1.5".
                String ecpm = String.valueOf(atAdInfo.getEcpm());
                eventData.codeId(codeId).ecpm(ecpm);
            }
        }
    }

    /**
     * 结束广告实例
     * @param u
     */
    public static void finishAdInstance(InterstitialAdSession u) {
        // Static counterpart of finishDelegate, used by the load listener.
        u.finishDelegate();
    }


    /**
     * 结束版本适配代理
     */
    private void finishDelegate() {
        if (delegate != null) {
            delegate.finish();
        }
    }

    /**
     * 加载广告
     * @param callback
     */
    @Override
    public void load(AdRequestQueue.Callback2<ATInterstitial> callback) {
        // Without a live Activity no SDK object can be created; the callback gets 12500 and
        // nothing is loaded.
        Activity activity = getActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onError3(12500,
                        FogDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return;
        }
        // A new ATInterstitial is created on every load, using the raw ad ID from the source info.
        interstitialAd = new ATInterstitial(activity, getSourceInfo().getAdId());
        // This listener deals only with load outcomes; show-time events go to the listener from
        // createShowListener, which notifySuccess sets later.
        interstitialAd.setAdListener(new ATInterstitialExListener() {

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // On load failure the delegate is finished before the callback receives 12300 with
                // the formatted message.
                finishAdInstance(InterstitialAdSession.this);
                if (callback != null) {
                    String string = String.format(FogDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            adError.getCode(),
                            adError.getFullErrorInfo());
                    callback.onError3(12300, string);
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                // A loaded callback counts as success only when isAdReady is also true; otherwise
                // it is reported as a 12300 failure.
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    if (callback != null) {
                        // The ad ID and the loaded instance go back to the callback.
                        callback.onSuccess2(getSourceInfo().getAdId(), interstitialAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onError3(12300,
                                FogDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }
        });
        // The listener is attached before load is called, so no load callback can arrive
        // unhandled.
        interstitialAd.load();
    }

    /**
     * 请求展示广告
     * @param listener
     * @param consumePreload
     */
    @Override
    public void onStateChanged(StateListener listener, boolean consumePreload) {
        // The request event is reported before the delegate timer starts and before the request is
        // queued.
        reportEvent(eventData,
                FogDecoder.decode(new byte[]{},
                        new byte[]{}),
                FogDecoder.decode(new byte[]{},
                        new byte[]{}),
                "");
        startTimeoutTimer();
        // When the caller does not consume a preloaded ad, the queue is paused before the request
        // is added.
        if (!consumePreload) {
            adLoader.pause();
        }
        // This session goes in as the loader, paired with the caller's listener.
        adLoader.addRequest(this, listener);
    }

    /**
     * 通知错误
     * @param errorCode
     * @param errorMessage
     * @param listener
     */
    @Override
    public void notifyError(int errorCode, String errorMessage, StateListener listener) {
        // The message travels as extData; the errorCode argument is not sent anywhere, and the
        // listener always gets 12500.
        reportEvent(eventData,
                FogDecoder.decode(new byte[]{},
                        new byte[]{}),
                FogDecoder.decode(new byte[]{},
                        new byte[]{}),
                errorMessage);
        // The delegate is finished on every error, including the not-ready and missing-Activity
        // cases from notifySuccess.
        finishDelegate();
        if (listener != null) {
            listener.onError(12500, errorMessage);
        }
    }

    /**
     * 展示已加载的广告
     * @param interaction
     * @param listener
     */
    @Override
    public void notifySuccess(ATInterstitial interaction, StateListener listener) {
        // The delegate is finished before any show attempt, on the success path and the error
        // paths alike.
        finishDelegate();
        Activity activity = getActivity();
        if (activity == null) {
            notifyError(12500,
                    FogDecoder.decode(new byte[]{},
                            new byte[]{}),
                    listener);
            return;
        }
        // A null or not-ready ad goes to notifyError instead of being shown.
        if (interaction != null && interaction.isAdReady()) {
            ATInterstitialExListener interactionShowCallback = createShowListener(listener);
            // The show listener replaces the load listener on this instance before show, so show
            // callbacks reach listener.
            interaction.setAdListener(interactionShowCallback);
            interaction.show(activity);
        } else {
            notifyError(12500,
                    FogDecoder.decode(new byte[]{},
                            new byte[]{}),
                    listener);
        }
    }

    @Override
    public void setAdCallback(@NonNull AdCallback adCallback) {
        // Callback-style requests go to the same queue, again with this session as the loader.
        adLoader.addCallbackRequest(this, adCallback);
    }

    @Override
    public void onStateReady(StateListener adLoadCallback) {
        // false is always passed, so a ready-state request pauses the queue just as a
        // non-consuming show request does.
        onStateChanged(adLoadCallback, false);
    }

}
