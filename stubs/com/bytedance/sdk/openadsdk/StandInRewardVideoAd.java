// Stand-in for the Pangle (CSJ/GroMore) ad SDK: a filled reward video. The stand-in's own plays as the placeholder
// over the whole screen (a dialog): at the end of its time the reward is verified and it closes, its skip control
// closes it without the reward. One that a custom network won shows the custom loader's ad. What either reports
// (the custom loader's reward too) becomes the app's reward-video callbacks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.bytedance.sdk.openadsdk.mediation.manager.StandInMediationManager;

import standin.ads.StandInAds;

class StandInRewardVideoAd implements TTRewardVideoAd {
    private final MediationRewardManager manager;
    private final MediationCustomRewardVideoLoader loader;
    private RewardAdInteractionListener listener;

    StandInRewardVideoAd(String codeId) {
        manager = new StandInMediationManager(codeId);
        loader = null;
    }

    StandInRewardVideoAd(StandInMediation.Winner winner) {
        manager = new StandInMediationManager(winner.slotId, winner.network, winner.ecpm());
        loader = (MediationCustomRewardVideoLoader) winner.loader;
        winner.onEvent(new MediationCustomLoader.Events() {
            @Override
            public void onLoad(MediationCustomLoader loader, boolean success, double price, int code, String message) {
            }

            @Override
            public void onEvent(String event, Object arg) {
                if (listener != null) {
                    report(event, (MediationRewardItem) (arg instanceof MediationRewardItem ? arg : null));
                }
            }
        });
    }

    /** One event of the ad; the reward's item is null for the stand-in's own ad (verified, one unit). */
    private void report(String event, MediationRewardItem item) {
        switch (event) {
            case "show":
                listener.onAdShow();
                break;
            case "click":
                listener.onAdVideoBarClick();
                break;
            case "close":
                listener.onAdClose();
                break;
            case "complete":
                listener.onVideoComplete();
                break;
            case "skip":
                listener.onSkippedVideo();
                break;
            case "error":
                listener.onVideoError();
                break;
            case "reward":
                boolean verified = item == null || item.rewardVerify();
                listener.onRewardVerify(verified, item == null ? 1 : (int) item.getAmount(),
                        item == null ? "" : item.getRewardName(), 0, "");
                listener.onRewardArrived(verified, 0, new Bundle());
                break;
            default:
                break;
        }
    }

    @Override
    public MediationRewardManager getMediationManager() {
        return manager;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (loader != null) {
            loader.showAd(activity);
            return;
        }
        StandInAds.fullScreen(activity, () -> report("show", null), () -> report("click", null),
                () -> {
                    report("skip", null);
                    report("close", null);
                },
                () -> {
                    report("complete", null);
                    report("reward", null);
                    report("close", null);
                });
    }
}
