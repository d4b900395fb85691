package app.ads.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.adcore.error.AdError;
import com.adkit.config.AdConfig;
import com.adkit.source.AdSourceInfo;
import com.adkit.track.AdTracker;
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
import bidding.AdBidSink;
import display.DimensionUtils;

/**
 * 信息流广告
 */
public class FeedAd extends AdSession implements NativeAdRegistrar, AdListener,
        AdRequestQueue.Loader<UniqueValueHolder<TTFeedAd>, NativeAdRegistrar.AdEventListener> {
    private UniqueValueHolder<TTFeedAd> feedAd;
    private final AdRequestQueue<UniqueValueHolder<TTFeedAd>, NativeAdRegistrar.AdEventListener> loader;
    private NativeAdRegistrar.AdEventListener loadCallback;

    public FeedAd(AdConfig config, AdSourceInfo sourceInfo, Activity activity) {
        super(config, sourceInfo, activity, false);
        (this.tracker = AdTracker.create(config, 0, getSourceInfo()))
                .extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
        final String key = getSourceInfo().getChannel();
        final String slotId = getSourceInfo().getAdId();
        this.loader = new AdRequestQueue<UniqueValueHolder<TTFeedAd>, NativeAdRegistrar.AdEventListener>(
                key,
                0,
                slotId == null ? "" : slotId
        );
        adData.setAdType(0);
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                            List<View> creativeViews, List<View> otherViews,
                                            TTNativeAd.AdInteractionListener listener,
                                            IMediationViewBinder binder) {
        if (feedAd == null || feedAd.getValue() == null) {
            AdError error = AdError.FEED_UNKNOWN_ERROR;
            reportError(error.getErrorCode(), error.getMessage(), loadCallback);
            return;
        }
        try {
            feedAd.getValue().registerViewForInteraction(activity, container, clickViews,
                    creativeViews, otherViews, createInteractionListener(), binder);
        } catch (Throwable t) {
            AdError error = AdError.FEED_UNKNOWN_ERROR;
            reportError(error.getErrorCode(), error.getMessage(), loadCallback);
        }
    }

    @Override
    public void reportError(int errorCode, String errorMsg, NativeAdRegistrar.AdEventListener listener) {
        reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
        if (listener != null) {
            listener.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void load(final AdRequestQueue.LoadCallback<UniqueValueHolder<TTFeedAd>> callback) {
        Activity activity = getActivity();
        if (activity == null) {
            AdError error = AdError.FEED_LOAD_ERROR;
            if (callback != null) {
                callback.onLoadError(error.getErrorCode(), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final UniqueValueHolder<TTFeedAd> holder = new UniqueValueHolder<TTFeedAd>();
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
                        AdError error = AdError.FEED_LOAD_ERROR;
                        String errorMsg = String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage(), i, s);
                        if (callback != null) {
                            callback.onLoadError(error.getErrorCode(), errorMsg);
                        }
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        if (list == null || list.isEmpty()) {
                            AdError error = AdError.FEED_EMPTY_AD;
                            if (callback != null) {
                                callback.onLoadError(error.getErrorCode(), error.getMessage());
                            }
                            return;
                        }
                        if (callback != null) {
                            holder.setValue(list.get(0));
                            callback.onLoadSuccess(getSourceInfo().getAdId(), holder);
                        }
                    }
                }
        );
    }

    @Override
    public void destroy() {
        if (feedAd != null) {
            TTFeedAd ad = feedAd.getValue();
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    @Override
    public void bind(@NonNull AdCallback callback) {
        loader.enqueue(this, callback);
    }

    private TTNativeAd.AdInteractionListener createInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                MediationAdEcpmInfo ecpm = EcpmHelper.getNativeShowEcpm(ad);
                if (ecpm != null) {
                    String platform = AppUtils.normalizeLanguage(ecpm.getSdkName(), ecpm.getCustomSdkName());
                    String tac = FogDecoder.decode(new byte[]{}, new byte[]{});
                    if (tac.equals(platform)) {
                        AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(), 0);
                    } else {
                        // 其他平台的广告
                        AdSdkManager.getInstance().reportAdEvent(platform, 0);
                    }
                }
                if (loadCallback != null) {
                    loadCallback.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                String platform = null;
                String requestId = null;
                String ecpm = null;
                if (feedAd != null) {
                    TTFeedAd feedAd = FeedAd.this.feedAd.getValue();
                    // 获取到展现的广告的eCPM信息
                    MediationAdEcpmInfo ecpmInfo = EcpmHelper.getFeedShowEcpm(feedAd);
                    if (ecpmInfo != null) {
                        // 展现的渠道
                        platform = AppUtils.normalizeLanguage(ecpmInfo.getSdkName(), ecpmInfo.getCustomSdkName());
                        if (!AppUtils.isNullOrEmpty(platform)) {
                            tracker.platform(platform)
                                    .codeId(ecpmInfo.getSlotId())
                                    .extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // 记录本次的Ecpm
                        ecpm = ecpmInfo.getEcpm();
                        tracker.ecpm(ecpm);
                    }
                    applyEcpmInfo(getFeedAd(FeedAd.this).getUuid(), ecpmInfo, platform);
                    requestId = resolveRequestId(getFeedAd(FeedAd.this).getUuid(), ecpmInfo, platform);
                    tracker.requestId(requestId);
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
                AdFrequencyStore.recordShow(tracker.getType(), platform, ecpm);
                AdBidSink.sendShowBid(getFeedAd(FeedAd.this), requestId, ecpm, null);
            }
        };
    }

    public static UniqueValueHolder getFeedAd(FeedAd ad) {
        return ad.feedAd;
    }

    public static NativeAdRegistrar.AdEventListener getLoadCallback(FeedAd ad) {
        return ad.loadCallback;
    }

    @Override
    public void setInteractionListener(final NativeAdRegistrar.AdEventListener listener) {
        reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
        loader.attach(this, listener);
    }

    @Override
    public void onLoaded(UniqueValueHolder<TTFeedAd> data, NativeAdRegistrar.AdEventListener listener) {
        feedAd = data;
        TTFeedAd ad = data.getValue();
        loadCallback = listener;
        final MediationNativeManager manager = ad.getMediationManager();
        if (manager != null) {
            if (manager.isExpress()) {
                AdError error = AdError.FEED_TYPE_ERROR;
                if (listener != null) {
                    listener.onError(error.getErrorCode(), error.getMessage());
                }
                return;
            }
            AdBidSink.reportBid(data, manager.getBestEcpm(), manager.getCacheList());
            // 缓存成功，回调出去
            if (listener != null) {
                listener.onAdEvent(ad);
            }
            return;
        }
        // 中介组件为空
        AdError error = AdError.FEED_UNKNOWN_ERROR;
        if (listener != null) {
            listener.onError(error.getErrorCode(), error.getMessage());
        }
    }
}
