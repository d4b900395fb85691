/*
 * Adapts an ATInterstitial ad to the mediation session. handleEvent and setAdCallback hand this
 * adapter to an AdRequestQueue as its Loader. load fetches a new ad and reports the result to the
 * queue's Callback2. notifySuccess shows a ready ad with a display listener bound to the given
 * StateListener. That listener fills bid details into the shared eventRecord, records impressions
 * and clicks with AdEventRecorder, and forwards them to the StateListener. Closing the ad or its
 * close view runs finish, which cleans up once.
 */
package app.ads8;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.ads.event.AdEventData;
import com.ads.info.AdInfo;
import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;

import app.ad.AppUtils;

import app.ads.events.AdEventRecorder;

import app.ads.manager.AdSdkManager;

import app.ads9.AdRequestQueue;

import app.ads10.AdCallback;

import app.core3.AdEventHandler;

import app.report.AdListener;

import app.text.FogDecoder;

import ad.mediation.AdSession;

import callback.StateListener;

import app.loader.AdLoader;

import app.log.Log2;

public class InterstitialAdapter extends AdSession implements AdEventHandler, AdListener, AdRequestQueue.Loader<ATInterstitial, StateListener> {

    /**
     * Built on the activity; receives the close-view listener when the ad shows and is stopped and
     * released by finish.
     */
    private final AdLoader loader;

    /**
     * Queue created from the channel, the type 3 and the ad unit id; requests from handleEvent and
     * setAdCallback go through it.
     */
    private final AdRequestQueue<ATInterstitial, StateListener> loadManager;

    /**
     * Reassigned on every load; the load listener reads this field, not a captured instance, when
     * checking isAdReady.
     */
    public ATInterstitial interstitial;

    /**
     * Makes finish run its cleanup and onUpdated at most once per adapter, even when both the
     * close callback and the close view fire.
     */
    private boolean closed;

    /**
     * The same object is also assigned to the inherited eventData in the constructor, so updates
     * here are seen through both fields.
     */
    private AdEventData eventRecord;

    /**
     * Field initializers run after super(...) returns, so this holds whatever adInfo the
     * superclass constructor left.
     */
    private final AdInfo adData = adInfo;


    public InterstitialAdapter(AdRequest adRequest, AdSourceInfo adConfig, Activity activity) {
        super(adRequest, adConfig, activity, false);
        loader = new AdLoader(activity);
        // One event record is created per adapter and shared with the inherited eventData field.
        eventData = eventRecord = AdEventData.create(adRequest, 3, this.getSourceInfo());
        eventRecord.extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String networkId = this.getSourceInfo().getChannel();
        String adUnit = this.getSourceInfo().getAdId();
        // A null ad id becomes "" before it reaches the queue.
        adUnit = adUnit == null ? "" : adUnit;
        loadManager = new AdRequestQueue<>(networkId, 3, adUnit);
    }

    @Override
    public void handleEvent(@NonNull StateListener param) {
        // Reports an event on the shared record before the request is queued.
        reportEvent(eventRecord, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
        loadManager.addRequest(this, param);
    }

    private void finish(StateListener event) {
        if (closed)
            return;
        closed = true;
        // Stops, then releases the loader, before the listener is told.
        loader.stop();
        loader.release();
        if (event != null) {
            event.onUpdated((false), adData);
        }
    }

    /**
     * Each call builds a fresh ATInterstitial for the source's ad id and reports exactly one
     * outcome through callback's onSuccess2 or onError3.
     */
    @Override
    public void load(AdRequestQueue.Callback2<ATInterstitial> callback) {
        Activity activity = getActivity();
        // Without an activity no ad is created, and the callback gets error 12300 at once.
        if (activity == null) {
            if (callback != null) {
                callback.onError3(12300, FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        interstitial = new ATInterstitial(activity, getSourceInfo().getAdId());
        interstitial.setAdListener(new ATInterstitialExListener() {

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onInterstitialAdLoaded() {
                Log2.debug((FogDecoder.decode(new byte[]{}, new byte[]{})), FogDecoder.decode(new byte[]{}, new byte[]{}));
                // A load callback alone is not enough. Success needs the current instance to
                // report isAdReady; otherwise error 12300 is sent.
                if (interstitial != null && interstitial.isAdReady()) {
                    if (callback != null) {
                        callback.onSuccess2(getSourceInfo().getAdId(), interstitial);
                    }
                } else {
                    if (callback != null) {
                        callback.onError3(12300, FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (callback != null) {
                    // The message is formatted from the SDK error code and its full error info.
                    String message = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                    callback.onError3(12300, message);
                }
            }
        });
        interstitial.load();
    }

    /**
     * Display-phase listener attached by notifySuccess after the ad has loaded, so its load
     * callbacks do nothing.
     */
    private ATInterstitialExListener createShowListener(StateListener event) {
        return new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                // Bid info is filled first so the reported event carries platform, bidding type
                // and eCPM.
                fillBidInfo(entity);
                reportEvent(eventRecord, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                String platform = AppUtils.getLabelForStatus(entity.getNetworkFirmId());
                AdSdkManager.getInstance().reportAdEvent(platform, 3);
                if (event != null) {
                    event.onLoaded(adData);
                }
                String hashId = entity.getShowId();
                // Built from the same platform label and show id as in onInterstitialAdShow.
                String requestId = buildRequestId(platform, hashId);
                AdEventRecorder.getInstance().recordClick(requestId, (2), platform);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                // The close-view listener is registered only once the ad shows;
                // adConfig.isShowAdClose is passed through, and the view argument is ignored.
                loader.setCloseListener(adConfig.isShowAdClose(), iv -> finishOnView(event, iv));
                String hashId = entity.getShowId();
                String platform = AppUtils.getLabelForStatus(entity.getNetworkFirmId());
                String slotId = entity.getNetworkPlacementId();
                // The impression price is the eCPM times 100 as text; for example, 1.5 gives
                // "150.0". fillBidInfo stores the unscaled value.
                String price = String.valueOf(entity.getEcpm() * 100);
                fillBidInfo(entity);

                String requestId = buildRequestId(platform, hashId);
                // The request id is set on the record before reportEvent, so the report includes
                // it.
                eventRecord.requestId(requestId);
                AdEventRecorder.getInstance().recordImpression(requestId, (2), price, platform);
                reportEvent(eventRecord,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        "");
                // Ad data is filled before onFinished, so the listener receives the updated
                // adData.
                fillAdData(requestId, slotId, price, platform);
                if (event != null) {
                    event.onFinished(adData);
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Normal close path; finish ignores it if the close view already finished.
                finish(event);
            }

            private void finishOnView(StateListener event, View view) {
                finish(event);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                String message = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                notifyError(12300, message, event);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

        };
    }

    @Override
    public void notifySuccess(ATInterstitial ad, StateListener event) {
        Activity activity = getActivity();
        // Showing needs a live activity and a ready ad; otherwise the listener gets error 12300
        // and nothing is shown.
        if (activity == null || ad == null || !ad.isAdReady()) {
            notifyError(12300, FogDecoder.decode(new byte[]{}, new byte[]{}), event);
            return;
        }
        // Replaces the load listener with the display listener before show, so display callbacks
        // reach this event.
        ad.setAdListener(createShowListener(event));
        ad.show(activity);
    }

    private void fillBidInfo(ATAdInfo entity) {
        if (entity == null) {
            return;
        }
        // Does nothing when eventRecord is null.
        if (eventRecord != null) {
            // Bid info is written only while the record's platform equals a fixed decoded value.
            // Once the platform is overwritten below, later calls leave the record unchanged.
            if (((FogDecoder.decode(new byte[]{}, new byte[]{}))).equals(eventRecord.getPlatform())) {
                String platform = AppUtils.getLabelForStatus(entity.getNetworkFirmId());
                if (!AppUtils.isNullOrEmpty(platform)) {
                    eventRecord.platform(platform);
                }
                int bidType = entity.getBidType();
                // Maps SDK bid types 0→0, 1→2 and 2→1; any other value leaves biddingType
                // unchanged.
                switch (bidType) {
                    case 0: {
                        eventRecord.biddingType((0));
                        break;
                    }
                    case 1: {
                        eventRecord.biddingType((2));
                        break;
                    }
                    case 2: {
                        eventRecord.biddingType((1));
                        break;
                    }
                }
                String price = String.valueOf(entity.getEcpm());
                eventRecord.codeId(entity.getNetworkPlacementId())
                        .ecpm(price);
            }
        }
    }

    @Override
    public void notifyError(int type, String error, StateListener event) {
        // Every error is reported with its message. The listener always gets code 12300, whatever
        // type is passed.
        reportEvent(eventRecord, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), error);

        if (event != null) {
            event.onError(12300, error);
        }
    }

    @Override
    public void setAdCallback(@NonNull AdCallback data) {
        // The callback is queued through the same queue as handleEvent requests, with this adapter
        // as the loader.
        loadManager.addCallbackRequest(this, data);
    }

}
