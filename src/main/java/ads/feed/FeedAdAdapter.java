/*
 * Loads one feed ad through the ad SDK's mediation layer and shows it inside a container supplied
 * by the caller. showAd and loadAd record an event and queue a request on an AdRequestQueue, with
 * this adapter as its loader. load fetches a single ad and hands it to the queue's callback, and
 * notifySuccess or notifyError receive the result together with the StateListener. notifySuccess
 * accepts only express-rendered ads: it wires the dislike and render listeners, submits bid data
 * and starts rendering. The render listener then places the view, reports show and click events
 * with eCPM data and forwards them to the listener; the ad holder, container and event record are
 * shared across all these callbacks.
 */
package ads.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.adcommon.error.AdErrorCode;
import com.ads.event.AdEventData;
import com.ads.info.AdInfo;
import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;
import java.util.Locale;

import ad.mediation.AdSession;
import app.ad.AppUtils;
import app.ads.manager.AdSdkManager;
import app.ads.select.AdDispatcher;
import app.ads9.AdRequestQueue;
import app.ads10.AdCallback;
import app.webbridge3.AdShowable;
import callback.StateListener;
import app.holder.UniqueValueHolder;
import app.report.AdListener;
import app.text.FogDecoder;
import adconfig.AdFrequencyStore;
import ads.dispatch.EcpmHelper;
import app.ads.events.AdEventRecorder;
import bid.AdBidSink;

public class FeedAdAdapter extends AdSession implements AdShowable, AdListener, AdRequestQueue.Loader<UniqueValueHolder<TTFeedAd>, StateListener> {
    /**
     * Holder last passed to notifySuccess; destroy and the click and show callbacks read its value
     * and uuid, so they depend on notifySuccess having run first.
     */
    private UniqueValueHolder<TTFeedAd> feedAd;
    /**
     * Replaced on every loadAd call, so the dislike, show and render callbacks use whichever
     * container was passed most recently.
     */
    private ViewGroup adContainer;
    private final AdRequestQueue<UniqueValueHolder<TTFeedAd>, StateListener> loader;
    private AdEventData eventRecord;
    /**
     * Captures the inherited adInfo at construction; this is the object passed to the listener's
     * onRemoved, onLoaded and onFinished.
     */
    private final AdInfo adData = adInfo;

    public FeedAdAdapter(AdRequest adConfig, AdSourceInfo placement, Activity activity) {
        super(adConfig, placement, activity, false);
        // The same event record is assigned to both the inherited eventData and eventRecord, so
        // both names refer to one object.
        eventData = eventRecord = AdEventData.create(adConfig, 0, getSourceInfo());
        eventRecord.extValue(FogDecoder.decode(
                        (new byte[]{}),
                        new byte[]{}));

        String platform = getSourceInfo().getChannel();
        String groupId = getSourceInfo().getAdId();
        // A missing ad id becomes an empty group id for the queue rather than null.
        if (groupId == null) groupId = "";

        loader = new AdRequestQueue<>(platform, 0, groupId);
        adData.setAdType(0);
    }

    @Override
    public void load(final AdRequestQueue.Callback2<UniqueValueHolder<TTFeedAd>> callback) {

        Activity activity = getActivity();
        // Without an activity no ad native can be created, so the load fails at once through the
        // callback with the load-error code.
        if (activity == null) {
            final AdErrorCode error = AdErrorCode.FEED_LOAD_ERROR;

            if (callback != null) {
                callback.onError3(error.getErrorCode(), FogDecoder.decode(
                                (new byte[]{}),
                                new byte[]{}));
            }

            return;
        }

        // The holder's uuid is sent as the slot's ext value before any ad exists, and it is used
        // again by resolveRequestId when show and click events are reported.
        final UniqueValueHolder<TTFeedAd> holder = new UniqueValueHolder<>();

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);

        // Requests one ad sized to the request's width and height for both express and image
        // rendering. Muted-autoplay video options and the frequency limits for this event type are
        // attached as mediation extras, and bid notification is enabled.
        ttAdNative.loadFeedAd(new AdSlot.Builder()
                .setCodeId(getSourceInfo().getAdId())
                .setExpressViewAcceptedSize(adConfig.getAdWidth(), adConfig.getAdHeight())
                .setImageAcceptedSize(adConfig.getAdWidth(), adConfig.getAdHeight())
                .setAdCount(1)
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .setExt(holder.getUuid())
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject(FogDecoder.decode(
                                (new byte[]{}),
                                new byte[]{}),
                                new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build())
                        .setExtraObject(FogDecoder.decode(
                                (new byte[]{}),
                                (new byte[]{})),
                                AdFrequencyStore.getAdLimits(eventRecord.getType()))
                        .setBidNotify(true)
                        .build())
                .build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                final AdErrorCode error = AdErrorCode.FEED_LOAD_ERROR;

                // The decoded format string receives the error message, the SDK error code and the
                // SDK message, in that order.
                String msg = String.format(Locale.getDefault(),
                        FogDecoder.decode(
                                (new byte[]{}),
                                new byte[]{}),
                        error.getMessage(), errCode, errMsg);

                if (callback != null) {
                    callback.onError3(error.getErrorCode(), msg);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {

                // Only the first ad in the list is kept, and a null or empty list is reported as
                // an empty-ad error. With a null callback the ad is not stored in the holder
                // either.
                if (list != null && !list.isEmpty()) {

                    if (callback != null) {
                        TTFeedAd ttFeedAd = list.get(0);
                        holder.setValue(ttFeedAd);
                        callback.onSuccess2(getSourceInfo().getAdId(), holder);
                    }

                } else {

                    final AdErrorCode error = AdErrorCode.FEED_EMPTY_AD;

                    if (callback != null) {
                        callback.onError3(error.getErrorCode(), error.getMessage());
                    }

                }
            }
        });
    }

    @Override
    public void showAd(ViewGroup container, @NonNull StateListener listener) {
        loadAd(container, listener, true);
    }

    @Override
    public void destroy() {
        // Does nothing if no ad has been loaded yet or the holder has no value.
        if (feedAd != null) {
            TTFeedAd ad = feedAd.getValue();
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    @Override
    public void notifySuccess(UniqueValueHolder<TTFeedAd> holder, StateListener listener) {
        // The holder is stored before the null check, so destroy and later callbacks still see it
        // when the ad is missing.
        this.feedAd = holder;
        TTFeedAd ttFeedAd = holder.getValue();
        if (ttFeedAd == null) {
            final AdErrorCode error = AdErrorCode.FEED_UNKNOWN_ERROR;
            notifyError(error.getErrorCode(), error.getMessage(), listener);
            return;
        }

        MediationNativeManager mediationNativeManager = ttFeedAd.getMediationManager();
        if (mediationNativeManager != null) {
            // Express ads render into their own view; the dislike callback is attached only when
            // an activity is still available.
            if (mediationNativeManager.isExpress()) {

                Activity activity = getActivity();
                if (activity != null) {
                    ttFeedAd.setDislikeCallback(activity, createDislikeCallback(listener));
                }

                MediationExpressRenderListener renderListener = createRenderListener(ttFeedAd, listener);
                ttFeedAd.setExpressRenderListener(renderListener);

                // The best eCPM and the cached candidates are submitted as bid data before render
                // is started.
                MediationAdEcpmInfo bestEcpm = mediationNativeManager.getBestEcpm();
                AdBidSink.submitBid(holder, bestEcpm, mediationNativeManager.getCacheList());
                ttFeedAd.render();

            } else {

                // Only express (template-rendered) feed ads are supported
                MediationAdEcpmInfo showEcpm = mediationNativeManager.getBestEcpm();
                // For example, a best eCPM with slot s1, SDK name n and custom name c appends "s1
                // n c" to the error message, and nothing is appended when no best eCPM exists.
                String bestEcpmInfo = "";
                if (showEcpm != null) {
                    bestEcpmInfo = showEcpm.getSlotId() + " " + showEcpm.getSdkName() + " " + showEcpm.getCustomSdkName();
                }
                final AdErrorCode error = AdErrorCode.FEED_TYPE_ERROR;
                String msg = error.getMessage() + bestEcpmInfo;
                notifyError(error.getErrorCode(), msg, listener);

            }
        } else {
            // A missing mediation manager is reported the same way as a missing ad.
            final AdErrorCode error = AdErrorCode.FEED_UNKNOWN_ERROR;
            notifyError(error.getErrorCode(), error.getMessage(), listener);
        }
    }

    @Override
    public void setAdCallback(@NonNull AdCallback adCallback) {
        // Callback registration is handed to the queue together with this adapter.
        loader.addCallbackRequest(this, adCallback);
    }

    @Override
    public void notifyError(int code, String msg, StateListener listener) {
        // Each error passed here is recorded on the event record with its message before the
        // listener, which may be null, is told.
        reportEvent(eventRecord, FogDecoder.decode(
                        (new byte[]{}),
                        new byte[]{}),
                FogDecoder.decode(
                        (new byte[]{}),
                        new byte[]{}), msg);

        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull StateListener dislikeListener, boolean first) {
        // An event is recorded for every load or show request before anything is queued.
        reportEvent(eventRecord, FogDecoder.decode(
                        (new byte[]{}),
                        new byte[]{}),
                FogDecoder.decode(
                        (new byte[]{}),
                        new byte[]{}), "");

        this.adContainer = container;

        // A repeated request pauses the queue before asking for the next ad
        if (!first) {
            loader.pause();
        }
        loader.addRequest(this, dislikeListener);
    }

    private TTAdDislike.DislikeInteractionCallback createDislikeCallback(final StateListener listener) {
        return new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onSelected(int index, String s, boolean enforce) {

                // Choosing a dislike reason clears the container and passes the ad info to
                // onRemoved; onCancel and onShow do nothing.
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }

                if (listener != null) {
                    listener.onRemoved(adData);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        };
    }

    private MediationExpressRenderListener createRenderListener(final TTFeedAd ttFeedAd, final StateListener listener) {
        return new MediationExpressRenderListener() {

            @Override
            public void onRenderFail(View view, String s, int i) {

                final AdErrorCode error = AdErrorCode.FEED_RENDER_FAILED;
                // Render failures go straight to the listener rather than through notifyError, so
                // no error event is recorded for them.
                String msg = String.format(Locale.getDefault(), FogDecoder.decode(
                                (new byte[]{}),
                                new byte[]{}),
                        error.getMessage(), i, s);

                if (listener != null) {
                    listener.onError(error.getErrorCode(), msg);
                }
            }

            @Override
            public void onAdClick() {
                // The click is tagged with the eCPM of the ad actually shown; clickEcpmInfo stays
                // null when the SDK reports none.
                MediationAdEcpmInfo clickEcpm = EcpmHelper.getFeedShowEcpm(ttFeedAd);
                String clickEcpmInfo = clickEcpm != null ? AppUtils.normalizeLanguage(clickEcpm.getSdkName(), clickEcpm.getCustomSdkName()) : null;

                String clickRequestId = resolveRequestId(feedAd.getUuid(), clickEcpm, clickEcpmInfo);
                AdEventRecorder.getInstance().recordClick(clickRequestId, 5, clickEcpmInfo);

                reportEvent(eventRecord, FogDecoder.decode(
                                (new byte[]{}),
                                new byte[]{}),
                        FogDecoder.decode(
                                (new byte[]{}),
                                new byte[]{}), "");

                // When the normalized SDK name equals the decoded marker, the ad info's second
                // channel is reported instead of that name.
                if (FogDecoder.decode(
                        (new byte[]{}),
                        new byte[]{})
                        .equals(clickEcpmInfo)) {
                    AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(), 0);
                } else {
                    AdSdkManager.getInstance().reportAdEvent(clickEcpmInfo, 0);
                }

                if (listener != null) {
                    // Clicks reach the listener through onLoaded.
                    listener.onLoaded(adData);
                }
            }

            @Override
            public void onAdShow() {
                AdDispatcher.addFloatView(adContainer);
                MediationAdEcpmInfo showEcpm = EcpmHelper.getFeedShowEcpm(ttFeedAd);
                String slotId = null;
                String showEcpmInfo = null;
                String ecpm = null;
                if (showEcpm != null) {
                    slotId = showEcpm.getSlotId();
                    showEcpmInfo = AppUtils.normalizeLanguage(showEcpm.getSdkName(), showEcpm.getCustomSdkName());
                    // Platform and code id on the event record are replaced only when the
                    // normalized SDK name is non-empty, while the eCPM is set whenever show data
                    // exists.
                    if (!AppUtils.isNullOrEmpty(showEcpmInfo)) {
                        eventRecord.platform(showEcpmInfo).codeId(slotId).extValue(FogDecoder.decode(
                                (new byte[]{}),
                                new byte[]{}));
                    }
                    ecpm = showEcpm.getEcpm();
                    eventRecord.ecpm(ecpm);
                }
                // Both calls combine the holder's uuid, the same id sent as ext in load, with the
                // shown eCPM data.
                applyEcpmInfo(feedAd.getUuid(), showEcpm, showEcpmInfo);
                String reportRequestId = resolveRequestId(feedAd.getUuid(), showEcpm, showEcpmInfo);
                eventRecord.requestId(reportRequestId);

                // The best-bid data goes into the load fields of the same record, so one event
                // carries both the loaded winner and the ad actually shown.
                MediationAdEcpmInfo bestInfo = EcpmHelper.getFeedBestEcpm(ttFeedAd);
                if (bestInfo != null) {
                    String loadEcpmInfo = AppUtils.normalizeLanguage(bestInfo.getSdkName(), bestInfo.getCustomSdkName());
                    eventRecord.loadRequestId(resolveRequestId(feedAd.getUuid(), bestInfo, loadEcpmInfo))
                            .loadCodeId(bestInfo.getSlotId()).loadPlatform(loadEcpmInfo)
                            .loadEcpm(bestInfo.getEcpm());
                }

                fillAdData(reportRequestId, slotId, ecpm, showEcpmInfo);

                AdEventRecorder.getInstance().recordImpression(reportRequestId, 5, ecpm, showEcpmInfo);

                reportEvent(eventRecord, FogDecoder.decode(
                                (new byte[]{}),
                                new byte[]{}),
                        FogDecoder.decode(
                                (new byte[]{}),
                                (new byte[]{})), "");

                // The shown eCPM is stored under the same event type that load uses to fetch the
                // ad limits it attaches to its slot.
                AdFrequencyStore.recordEcpm(eventRecord.getType(), showEcpmInfo, ecpm);

                AdBidSink.reportShow(feedAd, reportRequestId, ecpm, null);

                if (listener != null) {
                    // The listener learns of the impression through onFinished.
                    listener.onFinished(adData);
                }
            }

            @Override
            public void onRenderSuccess(View view, float w, float h, boolean select) {

                // Nothing is placed when getAdView returns null.
                View adView = ttFeedAd.getAdView();
                if (adView != null) {
                    // Detach the rendered view from any previous parent before showing it
                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(adView);
                    }

                    // The container is cleared so that it holds only this ad's view; adContainer
                    // must already have been set by loadAd.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        };
    }

}
