/*
 * Wraps a Baidu RewardVideoAd as a mediation custom reward video. load creates the bidding helper
 * and then builds, configures and loads the ad on ThreadPool. The listener maps the SDK's show,
 * click, close, completion and skip events to mediation callbacks, reports load success with a
 * price, and turns reward verification into a MediationRewardItem built from the slot. Showing
 * reports a win to the helper, while receiveBidResult reports only losses.
 */
package you.yylxtour.xing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;

import app.text.FogDecoder;

import app.display.DisplayUtils;

import app.ads12.AdBiddingHelper;

import ad.thread.ThreadPool;

public class BdyylxtourVideo extends MediationCustomRewardVideoLoader {
    /**
     * Written on a pool thread by loadRewardVideoAd and read by the show, ready and bid methods.
     */
    private RewardVideoAd rewardVideoAd;
    private AdBiddingHelper adWrapper;

    // 从RewardVideoAd中获取广告数据
    private String getAdData() {
        try {
            // Returns null when the ad has not been created yet or when the read fails in any way.
            if (rewardVideoAd != null) {
                return (String) rewardVideoAd.getAdDataForKey(FogDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 上报广告竞价结果
     *
     * @param isWin true：竞价成功,否则请竞价失败
     */
    private void reportBidResult(boolean isWin) {
        //广告竞价失败
        if (!isWin) {
            //上报竞价结果
            if (adWrapper != null) {
                // Only losses are sent here; a win is reported from displayAd.
                adWrapper.reportResult(rewardVideoAd, false);
            }
        }
    }

    private void displayAd() {
        //上报竞价结果
        if (adWrapper != null) {
            // The win is reported before readiness is checked, so it is sent even when show is
            // skipped.
            adWrapper.reportResult(rewardVideoAd, true);
        }
        // show runs only when the SDK says the ad is ready.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show();
        }
    }

    //加载RewardVideo广告
    private void loadRewardVideoAd(AdSlot adSlot, Context mContext,
                                   MediationCustomServiceConfig serviceConfig) {
        RewardVideoAd.RewardVideoAdListener listener = new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void playCompletion() {
                // Full playback is reported as completion; the reward itself comes through
                // onRewardVerify.
                callRewardVideoComplete();
            }

            @Override
            public void onAdShow() {
                callRewardVideoAdShow();
            }

            @Override
            public void onAdClick() {
                callRewardVideoAdClick();
            }

            @Override
            public void onAdClose(float playScale) {
                // The play scale the SDK passes is not forwarded to mediation.
                callRewardVideoAdClosed();
            }

            @Override
            public void onAdFailed(String reason) {
                // No SDK code is given here, so -1 is passed with the reason text.
                callLoadFail(-1, reason);
            }

            @Override
            public void onAdLoaded() {
                try {
                    // The price is 93 percent of the ECPM level, e.g. "200" gives 186.0. If
                    // parsing or setting the user ID throws, success is reported without a price.
                    double ecpm = Double.parseDouble(rewardVideoAd.getECPMLevel());
                    String data = getAdData();
                    adWrapper.setUserId(data);
                    callLoadSuccess(ecpm * 0.93);
                } catch (Exception e) {
                    callLoadSuccess();
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, Map<String,Object> map) {
                //激励发放回调
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        // Passes the SDK's verification flag through unchanged.
                        return rewardVerify;
                    }

                    @Override
                    public float getAmount() {
                        // Amount and name come from the mediation slot, falling back to 0 and an
                        // empty name when there is no slot; the SDK's map is not used.
                        return adSlot != null ? adSlot.getRewardAmount() : 0;
                    }

                    @Override
                    public String getRewardName() {
                        return adSlot != null ? adSlot.getRewardName() : "";
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }
                });
            }

            @Override
            public void onAdSkip(float v) {
                callRewardVideoSkippedVideo();
            }
        };

        //创建激励视频对象
        rewardVideoAd = new RewardVideoAd(mContext, serviceConfig.getADNNetworkSlotId(), listener, false);

        RequestParameters.Builder builder = new RequestParameters.Builder();
        // A null slot skips the slot settings and the user ID, leaving default request parameters.
        if (adSlot != null) {
            DisplayUtils.applySlotParams(adSlot, builder);
            String userID = adSlot.getUserID();
            // The slot's user ID is forwarded only when it is neither null nor empty.
            if (!TextUtils.isEmpty(userID)) {
                rewardVideoAd.setUserId(userID);
            }
        }
        RequestParameters requestParameters = builder.build();
        // Parameters are set before load, so the request carries them.
        rewardVideoAd.setRequestParameters(requestParameters);

        //加载激励视频广告
        rewardVideoAd.load();
    }

    //广告是否准备就绪，可展示
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Null means not created yet; a created ad that is not ready, including one still loading,
        // is reported as expired.
        if (rewardVideoAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } else if (rewardVideoAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
    }

    //加载广告
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        //初始化竞价包装类
        adWrapper = new AdBiddingHelper(adSlot);
        // The helper is created on the calling thread before the pool task starts, so listeners
        // and bid reports find it.
        ThreadPool.execute(() -> loadRewardVideoAd(adSlot, context, serviceConfig));
    }

    //广告竞价结果通知
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        //上报广告竞价失败
        ThreadPool.executeThenPost(() -> reportBidResult(win));
    }

    //展示广告
    @Override
    public void showAd(Activity activity) {
        ThreadPool.executeThenPost(this::displayAd);
    }
}
