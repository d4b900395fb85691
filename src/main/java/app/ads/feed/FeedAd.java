/*
 * Loads one native feed ad through the ad SDK's mediation layer, keeps it, binds it to caller
 * views and reports its error, click and show events. Requests enter through
 * setInteractionListener or setAdCallback, which hand this object to an AdRequestQueue keyed by
 * channel and ad id. load sends the SDK request and packs the first returned ad into a
 * UniqueValueHolder; notifySuccess stores that holder and the listener in feedAd and loadCallback.
 * registerViewForInteraction, destroy and the interaction listener read those two fields, so they
 * only act on an ad after notifySuccess has run, and events are logged against the one AdEventData
 * tracker built in the constructor.
 */
package app.ads.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.adcommon.error.AdErrorCode;
import com.ads.event.AdEventData;
import com.ads.info.AdInfo;
import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;
import java.util.Locale;

import ad.mediation.AdSession;
import adconfig.AdFrequencyStore;
import ads.dispatch.EcpmHelper;
import app.ad.AppUtils;
import app.ads.NativeAdRegistrar;
import app.ads10.AdCallback;
import app.ads.events.AdEventRecorder;
import app.ads.manager.AdSdkManager;
import app.ads9.AdRequestQueue;
import app.holder.UniqueValueHolder;
import app.report.AdListener;
import app.text.FogDecoder;
import bid.AdBidSink;
import display.DimensionUtils;

/**
 * 信息流广告
 */
public class FeedAd extends AdSession implements NativeAdRegistrar, AdListener,
        AdRequestQueue.Loader<UniqueValueHolder<TTFeedAd>, NativeAdRegistrar.AdEventListener> {
    /**
     * Holder of the loaded SDK ad, set in notifySuccess and null until then; its UUID is sent as
     * the request's ext value in load and is passed again to the eCPM lookups in onAdShow.
     */
    private UniqueValueHolder<TTFeedAd> feedAd;
    private final AdRequestQueue<UniqueValueHolder<TTFeedAd>, NativeAdRegistrar.AdEventListener> loader;
    /**
     * Listener given to notifySuccess; it receives errors from registerViewForInteraction and
     * click callbacks from the SDK listener.
     */
    private NativeAdRegistrar.AdEventListener loadCallback;

    /**
     * Event record used by every report in this class; the constructor also stores it in the
     * inherited eventData, and onAdShow fills in platform, slot, eCPM and request ids before
     * reporting.
     */
    private AdEventData tracker;

    /**
     * Field initialisers run after the superclass constructor returns, so this holds the same
     * AdInfo reference the base class put in adInfo; adType is set to 0 on it below.
     */
    private final AdInfo adData = adInfo;

    public FeedAd(AdRequest config, AdSourceInfo sourceInfo, Activity activity) {
        super(config, sourceInfo, activity, false);
        (eventData = this.tracker = AdEventData.create(config, 0, getSourceInfo()))
                .extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
        final String key = getSourceInfo().getChannel();
        final String slotId = getSourceInfo().getAdId();
        // Queue keyed by the source channel and ad id; a null ad id is passed as an empty string.
        this.loader = new AdRequestQueue<UniqueValueHolder<TTFeedAd>, NativeAdRegistrar.AdEventListener>(
                key,
                0,
                slotId == null ? "" : slotId
        );
        adData.setAdType(0);
    }

    /**
     * The caller's listener argument is not forwarded: the SDK gets a new listener from
     * createInteractionListener, so clicks and shows reach loadCallback and the tracker instead.
     * With no ad held, or if the SDK call throws anything, FEED_UNKNOWN_ERROR is sent to
     * loadCallback through notifyError.
     */
    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                            List<View> creativeViews, List<View> otherViews,
                                            TTNativeAd.AdInteractionListener listener,
                                            IMediationViewBinder binder) {
        if (feedAd == null || feedAd.getValue() == null) {
            AdErrorCode error = AdErrorCode.FEED_UNKNOWN_ERROR;
            notifyError(error.getErrorCode(), error.getMessage(), loadCallback);
            return;
        }
        try {
            feedAd.getValue().registerViewForInteraction(activity, container, clickViews,
                    creativeViews, otherViews, createInteractionListener(), binder);
        } catch (Throwable t) {
            AdErrorCode error = AdErrorCode.FEED_UNKNOWN_ERROR;
            notifyError(error.getErrorCode(), error.getMessage(), loadCallback);
        }
    }

    /**
     * Logs the error message on the tracker before telling the listener; with a null listener only
     * the log entry is made.
     */
    @Override
    public void notifyError(int errorCode, String errorMsg, NativeAdRegistrar.AdEventListener listener) {
        reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
        if (listener != null) {
            listener.onError(errorCode, errorMsg);
        }
    }

    /**
     * Sends one SDK feed request and answers through the queue callback: onError3 when no activity
     * is available, when the SDK fails or when it returns no ads, and onSuccess2 with the ad id
     * and a filled holder otherwise.
     */
    @Override
    public void load(final AdRequestQueue.Callback2<UniqueValueHolder<TTFeedAd>> callback) {
        Activity activity = getActivity();
        if (activity == null) {
            AdErrorCode error = AdErrorCode.FEED_LOAD_ERROR;
            if (callback != null) {
                callback.onError3(error.getErrorCode(), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Created before the request so its UUID can be set as the slot's ext value; the same UUID
        // is later passed to applyEcpmInfo and resolveRequestId in onAdShow.
        final UniqueValueHolder<TTFeedAd> holder = new UniqueValueHolder<TTFeedAd>();
        // Width is converted from dp to pixels while the configured height is passed as is; the ad
        // count is 1, so only the first list element is used. The mediation slot adds muted
        // autoplay video options, the frequency limits for the tracker's ad type, and asks for bid
        // notification.
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(
                new AdSlot.Builder()
                        .setCodeId(getSourceInfo().getAdId())
                        .setImageAcceptedSize(
                                DimensionUtils.dpToPx(activity, adConfig.getAdWidth()),
                                adConfig.getAdHeight()
                        )
                        .setAdCount(1)
                        .setUserID(AdSdkManager.getInstance().getDeviceId())
                        .setExt(holder.getUuid())
                        .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setExtraObject(FogDecoder.decode(new byte[]{}, new byte[]{}), new VideoOption.Builder()
                                        .setAutoPlayMuted(true)
                                        .setAutoPlayPolicy(1)
                                        .build())
                                .setExtraObject(FogDecoder.decode(new byte[]{}, new byte[]{}), AdFrequencyStore.getAdLimits(tracker.getType()))
                                .setBidNotify(true)
                                .setMuted(true)
                                .build())
                        .build(),
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        AdErrorCode error = AdErrorCode.FEED_LOAD_ERROR;
                        // The SDK's own code and message are formatted into the text together with
                        // the generic load-error message.
                        String errorMsg = String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage(), i, s);
                        if (callback != null) {
                            callback.onError3(error.getErrorCode(), errorMsg);
                        }
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        // A null or empty list is reported as FEED_EMPTY_AD, not as a success
                        // without an ad.
                        if (list == null || list.isEmpty()) {
                            AdErrorCode error = AdErrorCode.FEED_EMPTY_AD;
                            if (callback != null) {
                                callback.onError3(error.getErrorCode(), error.getMessage());
                            }
                            return;
                        }
                        // The holder is filled only when a callback exists; with a null callback
                        // the loaded ad is dropped.
                        if (callback != null) {
                            holder.setValue(list.get(0));
                            callback.onSuccess2(getSourceInfo().getAdId(), holder);
                        }
                    }
                }
        );
    }

    /**
     * Releases the SDK ad but leaves the holder in feedAd, so later calls still see a holder whose
     * ad has been destroyed.
     */
    @Override
    public void destroy() {
        if (feedAd != null) {
            TTFeedAd ad = feedAd.getValue();
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    /**
     * Queues a request that waits with an AdCallback instead of a NativeAdRegistrar listener; this
     * object is still passed as the loader.
     */
    @Override
    public void setAdCallback(@NonNull AdCallback callback) {
        loader.addCallbackRequest(this, callback);
    }

    /**
     * Listener handed to the SDK at registration; it reads feedAd, loadCallback and tracker when
     * each event fires rather than capturing their values.
     */
    private TTNativeAd.AdInteractionListener createInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                // The shown ad's eCPM info decides which channel name the click is reported under;
                // with no info, no channel report is made.
                MediationAdEcpmInfo ecpm = EcpmHelper.getNativeShowEcpm(ad);
                if (ecpm != null) {
                    String platform = AppUtils.normalizeLanguage(ecpm.getSdkName(), ecpm.getCustomSdkName());
                    String tac = FogDecoder.decode(new byte[]{}, new byte[]{});
                    // When the normalised platform equals the fixed name from FogDecoder, the
                    // click goes under the AdInfo's second channel; any other platform name is
                    // reported as it is.
                    if (tac.equals(platform)) {
                        AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(), 0);
                    } else {
                        // 其他平台的广告
                        AdSdkManager.getInstance().reportAdEvent(platform, 0);
                    }
                }
                // The caller is told after the reports, and only if notifySuccess supplied a
                // listener.
                if (loadCallback != null) {
                    loadCallback.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

            }

            // Fills the tracker from the shown and best eCPM data, then records the impression,
            // event, eCPM and show reports; when no holder is set, platform, requestId and ecpm
            // stay null and those reports run with nulls.
            @Override
            public void onAdShow(TTNativeAd ad) {
                String platform = null;
                String requestId = null;
                String ecpm = null;
                if (feedAd != null) {
                    // The local name shadows the field; the SDK ad is read from the outer
                    // instance's holder.
                    TTFeedAd feedAd = FeedAd.this.feedAd.getValue();
                    // 获取到展现的广告的eCPM信息
                    MediationAdEcpmInfo ecpmInfo = EcpmHelper.getFeedShowEcpm(feedAd);
                    if (ecpmInfo != null) {
                        // 展现的渠道
                        platform = AppUtils.normalizeLanguage(ecpmInfo.getSdkName(), ecpmInfo.getCustomSdkName());
                        // Platform, slot id and ext are written only for a non-empty platform, but
                        // the eCPM is stored on the tracker either way.
                        if (!AppUtils.isNullOrEmpty(platform)) {
                            tracker.platform(platform)
                                    .codeId(ecpmInfo.getSlotId())
                                    .extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // 记录本次的Ecpm
                        ecpm = ecpmInfo.getEcpm();
                        tracker.ecpm(ecpm);
                    }
                    // Both calls use the holder UUID that load sent as the request's ext value, so
                    // show data and request id refer to the same request.
                    applyEcpmInfo(getFeedAd(FeedAd.this).getUuid(), ecpmInfo, platform);
                    requestId = resolveRequestId(getFeedAd(FeedAd.this).getUuid(), ecpmInfo, platform);
                    tracker.requestId(requestId);
                    // The best eCPM info from EcpmHelper fills the load-side fields, kept apart
                    // from the shown ad's values written above.
                    MediationAdEcpmInfo ecpmInfo2 = EcpmHelper.getFeedBestEcpm(feedAd);
                    if (ecpmInfo2 != null) {
                        String platform2 = AppUtils.normalizeLanguage(ecpmInfo2.getSdkName(), ecpmInfo2.getCustomSdkName());
                        String loadRequestId = resolveRequestId(getFeedAd(FeedAd.this).getUuid(), ecpmInfo2, platform2);
                        tracker.loadRequestId(loadRequestId)
                                .loadCodeId(ecpmInfo2.getSlotId())
                                .loadPlatform(platform2)
                                .loadEcpm(ecpmInfo2.getEcpm());
                    }
                }
                // 展现上报
                AdEventRecorder.getInstance().recordImpression(requestId, 5, ecpm, platform);
                reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                AdFrequencyStore.recordEcpm(tracker.getType(), platform, ecpm);
                AdBidSink.reportShow(getFeedAd(FeedAd.this), requestId, ecpm, null);
            }
        };
    }

    /**
     * Static accessor to the private holder, used by the show listener; it returns the raw type
     * and null before notifySuccess.
     */
    public static UniqueValueHolder getFeedAd(FeedAd ad) {
        return ad.feedAd;
    }

    /**
     * Static accessor to the listener stored by notifySuccess; null until then.
     */
    public static NativeAdRegistrar.AdEventListener getLoadCallback(FeedAd ad) {
        return ad.loadCallback;
    }

    /**
     * Logs the request on the tracker, then enqueues this object as loader with the listener
     * waiting for its result.
     */
    @Override
    public void setInteractionListener(final NativeAdRegistrar.AdEventListener listener) {
        reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
        loader.addRequest(this, listener);
    }

    @Override
    public void notifySuccess(UniqueValueHolder<TTFeedAd> data, NativeAdRegistrar.AdEventListener listener) {
        // Holder and listener are stored before the checks, so an express ad or a missing
        // mediation manager still leaves them in place for registerViewForInteraction and destroy.
        feedAd = data;
        TTFeedAd ad = data.getValue();
        loadCallback = listener;
        final MediationNativeManager manager = ad.getMediationManager();
        if (manager != null) {
            // Express ads are refused with FEED_TYPE_ERROR; only the non-express path submits the
            // bid and hands the ad to the listener.
            if (manager.isExpress()) {
                AdErrorCode error = AdErrorCode.FEED_TYPE_ERROR;
                if (listener != null) {
                    listener.onError(error.getErrorCode(), error.getMessage());
                }
                return;
            }
            // Bid data is submitted before the listener sees the ad.
            AdBidSink.submitBid(data, manager.getBestEcpm(), manager.getCacheList());
            // 缓存成功，回调出去
            if (listener != null) {
                listener.onAdEvent(ad);
            }
            return;
        }
        // 中介组件为空
        AdErrorCode error = AdErrorCode.FEED_UNKNOWN_ERROR;
        if (listener != null) {
            listener.onError(error.getErrorCode(), error.getMessage());
        }
    }
}
