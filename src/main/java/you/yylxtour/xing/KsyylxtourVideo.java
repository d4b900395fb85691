/*
 * Adapts a rewarded-video ad from the KsAdSDK load manager to the mediation framework's custom
 * reward-video loader. load creates an AdBidHelper from the slot and runs loadRewardVideo on
 * ThreadPool. That method resolves a numeric placement id and requests ads. It keeps the first
 * returned ad in rewardVideoAd, wires the ad's playback events to the framework's call* callbacks,
 * binds it to the helper and reports its eCPM. showAd plays the stored ad with the orientation and
 * muted values captured at load time. isReadyCondition and the bid-result handling read the same
 * stored ad, so they only see an ad after a successful load.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.KsSceneIdResolver;

import ad.bidding.AdBidHelper;

import app.text.FogDecoder;

import ad.thread.ThreadPool;

/**
 * 自定义激励视频广告加载器
 * 负责加载、展示和回调激励视频广告
 */
public class KsyylxtourVideo extends MediationCustomRewardVideoLoader {
    
    /** 激励视频广告实例 */
    private KsRewardVideoAd rewardVideoAd;
    
    /** 广告屏幕方向，2 为横屏 */
    private int orientation;
    
    /** 是否静音 */
    private boolean muted;
    
    /** 竞价管理器 */
    private AdBidHelper bidManager;

    /**
     * 加载激励视频广告
     *
     * @param adSlot 广告位配置
     * @param config 自定义服务配置
     */
    private void loadRewardVideo(AdSlot adSlot, MediationCustomServiceConfig config) {
        // userId stays null when adSlot is null, and that null still goes into the callback extra
        // map below; orientation and muted then keep their current values (0 and false on a fresh
        // instance).
        String userId = null;
        if (adSlot != null) {
            // 获取广告展示参数
            orientation = adSlot.getOrientation();
            // The mute flag comes only from the mediation sub-slot; without one, muted is left
            // unchanged.
            IMediationAdSlot mediationAdSlot = adSlot.getMediationAdSlot();
            if (mediationAdSlot != null) {
                muted = mediationAdSlot.isMuted();
            }
            userId = adSlot.getUserID();
        }
        
        // 获取快手广告位ID
        long placementId = KsSceneIdResolver.resolveSceneId(config.getADNNetworkSlotId());
        // A resolved id of 0 counts as no usable placement, so the load fails with code 101 before
        // the SDK is used.
        if (placementId == 0) {
            callLoadFail(101, 
                        FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // 获取加载管理器
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // When no load manager is available, the load fails with code 102 and no request is made.
        if (loadManager == null) {
            callLoadFail(102, 
                        FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // 构建加载场景
        KsScene.Builder sceneBuilder = new KsScene.Builder(placementId);
        // The slot's user id is sent in the scene's reward-callback extra data under a single
        // decoded key; a null userId is stored as is.
        Map<String, String> callbackData = new HashMap<>();
        callbackData.put(FogDecoder.decode(new byte[]{}, new byte[]{}), userId);
        sceneBuilder.rewardCallbackExtraData(callbackData);
        
        // 加载激励视频广告
        loadManager.loadRewardVideoAd(sceneBuilder.build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                // SDK load errors are passed on unchanged, with the SDK's own code and message.
                callLoadFail(errorCode, message);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                // A null or empty list is a load failure with code 103; otherwise only the first
                // ad is used and any others are ignored.
                if (ads == null || ads.isEmpty()) {
                    callLoadFail(103, 
                               FogDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                
                // 保存广告实例
                rewardVideoAd = ads.get(0);
                
                // 设置广告交互监听器
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        callRewardVideoAdClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        callRewardVideoAdClosed();
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int extra) {
                        // Playback errors are reported through callLoadFail even though they
                        // arrive after loading, with the extra value appended to a decoded message
                        // prefix.
                        callLoadFail(errorCode, FogDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        callRewardVideoComplete();
                    }

                    @Override
                    public void onVideoSkipToEnd(long skipTime) {
                        // A skip reports only the skipped callback; completion is reported
                        // separately by onVideoPlayEnd.
                        callRewardVideoSkippedVideo();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        // The show callback is tied to the start of video playback.
                        callRewardVideoAdShow();
                    }

                    @Override
                    public void onRewardVerify() {
                        // Every verify callback is reported as verified. Amount and name are read
                        // from the captured adSlot on each call, falling back to 0 and null when
                        // the slot was null.
                        callRewardVideoRewardVerify(new MediationRewardItem() {
                            @Override
                            public boolean rewardVerify() {
                                return true;
                            }

                            @Override
                            public float getAmount() {
                                if (adSlot != null) {
                                    return adSlot.getRewardAmount();
                                }
                                return 0;
                            }

                            @Override
                            public String getRewardName() {
                                if (adSlot != null) {
                                    return adSlot.getRewardName();
                                }
                                return null;
                            }

                            @Override
                            public Map<String, Object> getCustomData() {
                                return new HashMap<>();
                            }
                        });
                    }

                    // The extra, step and map-based reward callbacks are left empty, so only the
                    // no-argument onRewardVerify produces a reward report.
                    @Override
                    public void onExtraRewardVerify(int i) {
                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {
                    }

                    @Override
                    public void onRewardVerify(Map<String, Object> map) {
                    }
                });
                
                // 计算并上报eCPM
                int eCPM = rewardVideoAd.getECPM();
                // A negative eCPM from the SDK is clamped before reporting, so -1 becomes 0 while
                // 350 is passed unchanged.
                if (eCPM < 0) {
                    eCPM = 0;
                }
                // The ad is bound to the helper before callLoadSuccess, so the binding already
                // exists when the framework reacts to the success callback.
                bidManager.bindAd(rewardVideoAd);
                callLoadSuccess(eCPM);
            }

            // Ads delivered through this callback are ignored; only onRewardVideoAdLoad stores an
            // ad.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
            }
        });
    }

    /**
     * 展示激励视频广告
     *
     * @param activity Activity实例
     */
    private void showRewardVideo(Activity activity) {
        // bidManager is null until load has run; the bid eCPM is applied before the ad is shown.
        if (bidManager != null) {
            bidManager.applyBidEcpm(rewardVideoAd);
        }
        
        // 展示激励视频
        if (rewardVideoAd != null) {
            // An orientation value of 2 selects landscape; sound is enabled exactly when the slot
            // was not muted.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(orientation == 2)
                    .videoSoundEnable(!muted)
                    .build();
            rewardVideoAd.showRewardVideoAd(activity, config);
        }
    }

    /**
     * 判断广告是否准备好
     *
     * @return 广告就绪状态
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // No loaded ad yields not ready, an ad reporting isAdEnable yields ready, and a loaded ad
        // that is no longer enabled yields expired.
        if (rewardVideoAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        if (rewardVideoAd.isAdEnable()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
    }

    /**
     * 加载广告（由穿山甲回调）
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        // Each load call replaces the helper; the request itself runs off the caller's thread
        // through ThreadPool.
        bidManager = new AdBidHelper(adSlot);
        ThreadPool.execute(() -> loadRewardVideo(adSlot, config));
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity) {
        ThreadPool.executeThenPost(() -> showRewardVideo(activity));
    }

    /**
     * 接收竞价结果
     */
    @Override
    public void receiveBidResult(boolean isWin, double winPrice, int lossReason, Map<String, Object> extraData) {
        // The superclass receives the bid result first; this adapter's own handling then runs
        // through ThreadPool.
        super.receiveBidResult(isWin, winPrice, lossReason, extraData);
        ThreadPool.executeThenPost(() -> handleBidResult(isWin));
    }

    /**
     * 处理竞价结果
     */
    private void handleBidResult(boolean isWin) {
        // Only a lost bid triggers reportAd with the stored ad. A win needs no action here, and
        // nothing happens if load never created the helper.
        if (!isWin && bidManager != null) {
            bidManager.reportAd(rewardVideoAd);
        }
    }
}
