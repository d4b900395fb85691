package you.yylxtour.xing;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.nativeads.ks.wrapper.KsNativeWrapper;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.app.feature.KsFeedAdWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.KsSceneIdResolver;

import ad.bidding.AdBidHelper;

import ad.thread.ThreadPool;

import text.Strings;

public class KsyylxtourNative extends MediationCustomNativeLoader {

    private KsFeedAd feedAd;
    private KsNativeAd nativeAd;
    private KsFeedAdWrapper feedWrapper;
    private KsNativeWrapper nativeWrapper;
    private AdBidHelper adHelper;

    private void loadAd(MediationCustomServiceConfig config, AdSlot slot, Context context) {
        long sceneId = KsSceneIdResolver.resolveSceneId(config.getADNNetworkSlotId());
        if (sceneId == 0) {
            callLoadFail(101, Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            callLoadFail(102, Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        KsScene scene = new KsScene.Builder(sceneId).width(slot.getImgAcceptedWidth()).adNum(1).build();
        if (isNativeAd()) {
            loadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    callLoadFail(code, msg);
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        callLoadFail(103, Strings.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    List<KsNativeWrapper> nativeWrapperList = new ArrayList<>();
                    nativeAd = ads.get(0);
                    nativeWrapper = new KsNativeWrapper(context, adHelper, nativeAd);
                    if (isBidding()) {
                        double ecpm = nativeAd.getECPM();
                        if (ecpm < 0) {
                            ecpm = 0;
                        }
                        nativeWrapper.setBiddingPrice(ecpm);
                    }
                    nativeWrapperList.add(nativeWrapper);
                    adHelper.bindAd(nativeAd);
                    callLoadSuccess(nativeWrapperList);
                }
            });
        } else {
            loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    callLoadFail(code, msg);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        callLoadFail(103, Strings.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    List<KsFeedAdWrapper> feedWrapperList = new ArrayList<>();
                    feedAd = ads.get(0);
                    feedWrapper = new KsFeedAdWrapper(context, adHelper, feedAd);
                    if (isBidding()) {
                        double ecpm = feedAd.getECPM();
                        if (ecpm < 0) {
                            ecpm = 0;
                        }
                        feedWrapper.setBiddingPrice(ecpm);
                    }
                    feedWrapperList.add(feedWrapper);
                    adHelper.bindAd(feedAd);
                    callLoadSuccess(feedWrapperList);
                }
            });
        }
    }

    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot slot, MediationCustomServiceConfig config) {
        adHelper = new AdBidHelper(slot);
        ThreadPool.execute(() -> loadAd(config, slot, context));
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        ThreadPool.executeThenPost(() -> onBidResult(win));
    }

    private void onBidResult(boolean win) {
        if (!win && adHelper != null) {
            if (feedAd != null) {
                adHelper.reportAd(feedAd);
            }
            if (nativeAd != null) {
                adHelper.reportAd(nativeAd);
            }
        }
    }

}
