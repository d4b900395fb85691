/*
 * Wraps an AnyThink rewarded video in the app's ad session, request queue and listener interfaces.
 * The constructor builds one event record and one request queue, keyed by channel, type 4 and ad
 * id. show and showAd report an event, start the timeout timer and enqueue the listener with this
 * object as the queue's Loader. load creates and loads the SDK ad and reports the result through
 * the queue callback. notifySuccess shows a ready ad under the listener from createRewardListener,
 * which forwards reward, impression, click and close events to the StateListener and fills bid
 * details into the shared adEvent.
 */
package ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.ads.config.AdConfigBean;
import com.ads.event.AdEventData;
import com.ads.info.AdInfo;
import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.ralnoren.uwewoy.AdTemplate;

import java.util.HashMap;
import java.util.Map;

import app.report.AdListener;

import app.ads.events.AdEventRecorder;

import instance.AdInstance;

import app.text.FogDecoder;

import app.logging.Log2;

import app.ads9.AdRequestQueue;

import app.ads11.FloatingViewController;

import app.ads10.AdCallback;

import app.ads.select.AdDispatcher;

import app.ad.AppUtils;

import app.ads.manager.AdSdkManager;

import ad.mediation.AdSession;

import callback.StateListener;

/**
 * Rewarded video adapter backed by the AnyThink SDK.
 */
public class RewardVideoAdapter extends AdSession
        implements AdInstance, AdListener,
        AdRequestQueue.Loader<ATRewardVideoAd, StateListener> {

    /**
     * Used as the log tag, as the message for routine events, and as the queue key when the ad id
     * is null.
     */
    private static final String EMPTY_STRING = "";

    /**
     * Created in notifySuccess only when the template flag equals "1", so it stays null otherwise
     * and every use checks for null. It is shown at play start, dismissed on play failure and
     * closed on close.
     */
    private FloatingViewController loadingDialog;
    /**
     * Built once in the constructor. showAd and setAdCallback both pass requests through it.
     */
    private final AdRequestQueue<ATRewardVideoAd, StateListener> loader;
    /**
     * The one event record for this adapter, also assigned to the inherited eventData.
     * applyBidInfo and the play-start handler change it, so later click and close reports carry
     * the platform, price and request id set at play start.
     */
    private AdEventData adEvent;
    /**
     * Field initializers run after the super constructor returns, so this holds whatever inherited
     * adInfo refers to at that point. Every listener callback receives this same object.
     */
    private final AdInfo adData = adInfo;

    public RewardVideoAdapter(AdRequest source, AdSourceInfo sourceInfo, Activity activity) {
        super(source, sourceInfo, activity, true);
        // The type value 4 is also passed to the queue, to AdDispatcher.incrementDailyCount and to
        // reportAdEvent, so all of these agree.
        eventData = this.adEvent = AdEventData.create(source, 4,
                this.getSourceInfo());
        this.adEvent.extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String adType = this.getSourceInfo().getChannel();
        String adId = this.getSourceInfo().getAdId();
        // Replacing a null ad id with an empty string gives the queue a non-null key.
        this.loader = new AdRequestQueue<>(adType, 4,
                adId == null ? EMPTY_STRING : adId);
    }

    @Override
    public void show(@NonNull StateListener listener) {
        // A plain show is a non-refresh request, so the queue is paused before the request is
        // added.
        showAd(listener, false);
    }

    @Override
    public void showAd(@NonNull StateListener listener,
                                  boolean refresh) {
        this.reportEvent(
                this.adEvent,
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                EMPTY_STRING
        );
        this.startTimeoutTimer();
        // Only a non-refresh request pauses the queue. With refresh true, the request is added
        // without a pause.
        if (!refresh) this.loader.pause();
        this.loader.addRequest(this, listener);
    }

    @Override
    public void setAdCallback(@NonNull AdCallback callback) {
        this.loader.addCallbackRequest(this, callback);
    }

    @Override
    public void load(AdRequestQueue.Callback2<ATRewardVideoAd> callback) {
        Activity activity = this.getActivity();
        // Without an activity the SDK ad cannot be built, so error 12400 goes to the callback and
        // nothing loads. With a null callback the method just returns.
        if (activity == null) {
            if (callback != null) callback.onError3(12400, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A new SDK ad object is made on each load, using the ad id from the source info.
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity,
                this.getSourceInfo().getAdId());
        // Only the loaded and failed callbacks do anything here. The other methods stay empty
        // because notifySuccess replaces this listener before showing the ad.
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (callback != null) {
                    // Hands the ready instance back with its ad id, so the queue can later pass it
                    // to notifySuccess.
                    callback.onSuccess2(RewardVideoAdapter.this.getSourceInfo().getAdId(), rewardVideoAd);
                }
            }

            @Override
            public void onAgainReward(ATAdInfo adinfo) {

            }

            @Override
            public void onAgainRewardFailed(ATAdInfo adinfo) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {

            }

            @Override
            public void onRewardFailed(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                RewardVideoAdapter.this.hideLoading();
                if (callback != null) {
                    // The message is formatted from the SDK's own code and full error text. The
                    // callback always receives 12400 as the code, whatever the SDK code was.
                    String msg = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), errorCode.getCode(), errorCode.getFullErrorInfo());
                    callback.onError3(12400, msg);
                    Log2.debug(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    Log2.debug(EMPTY_STRING, FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Log2.debug(EMPTY_STRING, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        // The device id is attached as local extra before load(), so it goes with this request.
        Map<String, Object> extra = new HashMap<>();
        extra.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getDeviceId());
        rewardVideoAd.setLocalExtra(extra);
        rewardVideoAd.load();
    }

    @Override
    public void notifySuccess(ATRewardVideoAd internalAd, StateListener callback) {
        Activity activity = this.getActivity();
        if (activity == null) {
            this.notifyError(12400, FogDecoder.decode(new byte[]{}, new byte[]{}), callback);
            return;
        }

        // If the config or its template is missing, no tips dialog is created and showing goes
        // ahead without it.
        AdConfigBean.AdConfigModel strategyModel = AdSdkManager.getInstance().getAdConfig();
        if (strategyModel != null) {
            AdTemplate useTimeInfoModel = strategyModel.getTemplate();
            // Calling equals on the literal "1" means a null flag counts as off instead of
            // throwing.
            if (useTimeInfoModel != null && "1".equals(useTimeInfoModel.getShowRewardVideoTips())) {
                loadingDialog = new FloatingViewController(activity);
                loadingDialog.enable();
            }
        }

        // A null ad, or one that is no longer ready, is reported as error 12400 instead of being
        // shown.
        if (internalAd != null && internalAd.checkAdStatus().isReady()) {
            this.hideLoading();
            // The listener is swapped before show(), so all show-time events reach
            // createRewardListener and not the load listener.
            internalAd.setAdListener(this.createRewardListener(callback));
            internalAd.show(activity);
        } else {
            this.notifyError(12400, FogDecoder.decode(new byte[]{}, new byte[]{}), callback);
        }
    }

    @Override
    public void destroy(StateListener callback) {
    }

    @Override
    public void notifyError(int code, String msg, StateListener callback) {
        // Reports a failure event carrying the given message, hides the loading state and passes
        // the message to the listener.
        this.reportEvent(
                this.adEvent,
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                FogDecoder.decode(new byte[]{}, new byte[]{}),
                msg
        );

        this.hideLoading();
        if (callback != null) callback.onError(12400, msg);
    }

    private void hideLoading() {
        // delegate is inherited and may be null. Finishing it is how this adapter ends its loading
        // state.
        if (this.delegate != null) this.delegate.finish();
    }

    /**
     * Only fills details while the event's platform equals one fixed decoded value. Once platform
     * is set to a different non-empty label, later calls change nothing. For example, a click
     * after play start keeps the values set at play start.
     */
    private void applyBidInfo(ATAdInfo info) {
        if (info == null) return;
        if (this.adEvent != null && FogDecoder.decode(new byte[]{}, new byte[]{}).equals(this.adEvent.getPlatform())) {
            String network = AppUtils.getLabelForStatus(info.getNetworkFirmId());
            if (!AppUtils.isNullOrEmpty(network)) this.adEvent.platform(network);
            // The SDK bid type is mapped 0→0, 1→2 and 2→1. Any other value leaves the bidding type
            // as it was.
            switch (info.getBidType()) {
                case 0:
                    this.adEvent.biddingType(0);
                    break;
                case 1:
                    this.adEvent.biddingType(2);
                    break;
                case 2:
                    this.adEvent.biddingType(1);
                    break;
            }
            // The eCPM is stored unscaled here. The impression at play start uses it times 100, so
            // 1.5 becomes "1.5" here and "150.0" there.
            String price = String.valueOf(info.getEcpm());
            this.adEvent.codeId(info.getNetworkPlacementId()).ecpm(price);
        }
    }

    /**
     * Listener used while the ad is shown. The callback may be null, so each forward checks it,
     * while reporting and counting still run.
     */
    private ATRewardVideoExListener createRewardListener(StateListener callback) {
        return new ATRewardVideoExListener() {
            @Override
            public void onReward(ATAdInfo info) {
                if (callback != null) {
                    // A reward sends onChanged(true) and a reward failure sends onChanged(false),
                    // both with the shared adData.
                    callback.onChanged(true, RewardVideoAdapter.this.adData);
                }
            }

            @Override
            public void onRewardFailed(ATAdInfo info) {
                if (callback != null) {
                    callback.onChanged(false, RewardVideoAdapter.this.adData);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Play start is where the impression is counted. It reads the show id, network
                // label and placement before any reporting.
                String showId = atAdInfo.getShowId();
                String network = AppUtils.getLabelForStatus(atAdInfo.getNetworkFirmId());
                String placementId = atAdInfo.getNetworkPlacementId();
                // Scaled by 100 for the impression record and adData, unlike the unscaled value
                // applyBidInfo stores.
                String price = String.valueOf(atAdInfo.getEcpm() * 100);
                // Bid details and the request id must be on adEvent before reportEvent, so that
                // this report and later ones include them.
                RewardVideoAdapter.this.applyBidInfo(atAdInfo);
                String requestId = RewardVideoAdapter.this.buildRequestId(network, showId);
                RewardVideoAdapter.this.adEvent.requestId(requestId);
                AdEventRecorder.getInstance().recordImpression(requestId, 0, price, network);
                RewardVideoAdapter.this.reportEvent(
                        RewardVideoAdapter.this.adEvent,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        EMPTY_STRING
                );
                // The daily count goes up on every play start, even when the callback is null.
                AdDispatcher.incrementDailyCount(4);
                if (callback != null) {
                    // adData is filled before onFinished, so the listener sees the request id,
                    // placement, price and network.
                    RewardVideoAdapter.this.fillAdData(requestId, placementId, price, network);
                    callback.onFinished(RewardVideoAdapter.this.adData);
                    Log2.debug(EMPTY_STRING, FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Log2.debug(EMPTY_STRING, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The loading state ends first, and then the tips dialog, if one was created, is
                // shown over the playing ad.
                RewardVideoAdapter.this.hideLoading();
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
                Log2.debug(RewardVideoAdapter.EMPTY_STRING, FogDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo info) {
                // A play failure goes through notifyError, so it is reported and the loading state
                // ends, and then the tips dialog is dismissed.
                String errorMsg = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), errorCode.getCode(), errorCode.getFullErrorInfo());
                RewardVideoAdapter.this.notifyError(12400, errorMsg, callback);
                if (loadingDialog != null) loadingDialog.dismiss();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
                // Bid details are applied before reporting, in case play start did not fill them.
                RewardVideoAdapter.this.applyBidInfo(info);
                RewardVideoAdapter.this.reportEvent(
                        RewardVideoAdapter.this.adEvent,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        EMPTY_STRING
                );
                String channelName = AppUtils.getLabelForStatus(info.getNetworkFirmId());
                AdSdkManager.getInstance().reportAdEvent(channelName, 4);
                if (callback != null) {
                    callback.onLoaded(RewardVideoAdapter.this.adData);
                    Log2.debug(EMPTY_STRING, FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Log2.debug(EMPTY_STRING, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                String showId = info.getShowId();
                // The click's request id is rebuilt from the channel label and show id, not read
                // from adEvent.
                String requestId = RewardVideoAdapter.this.buildRequestId(channelName, showId);
                AdEventRecorder.getInstance().recordClick(requestId, 0, channelName);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo info) {
                // On close the loading state ends, a close event is reported, the listener gets
                // onUpdated(false) and the tips dialog is closed.
                RewardVideoAdapter.this.hideLoading();
                RewardVideoAdapter.this.reportEvent(
                        RewardVideoAdapter.this.adEvent,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        EMPTY_STRING
                );
                if (callback != null) {
                    callback.onUpdated(false, RewardVideoAdapter.this.adData);
                    Log2.debug(EMPTY_STRING, FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Log2.debug(EMPTY_STRING, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (loadingDialog != null) loadingDialog.close();
            }

            // The remaining callbacks are left empty. In particular, load results are handled only
            // by the listener set in load.
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo paramATNetworkConfirmInfo) {

            }

            @Override
            public void onAgainReward(ATAdInfo adinfo) {

            }

            @Override
            public void onAgainRewardFailed(ATAdInfo adinfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adinfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adinfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError error, ATAdInfo adinfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo adinfo) {

            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }
        };
    }
}
