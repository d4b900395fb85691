// Stand-in for the Pangle GroMore mediation SDK: a reward video that a custom network won: showing it shows the
// custom loader's ad; the loader's events (its reward too) become the app's reward-video callbacks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.bytedance.sdk.openadsdk.mediation.manager.StandInMediationManager;

class StandInCustomRewardVideoAd implements TTRewardVideoAd {
    private final MediationRewardManager manager;
    private final MediationCustomRewardVideoLoader loader;
    private RewardAdInteractionListener listener;

    StandInCustomRewardVideoAd(StandInMediation.Winner winner) {
        manager = new StandInMediationManager(winner.slotId, winner.network, winner.ecpm());
        loader = (MediationCustomRewardVideoLoader) winner.loader;
        winner.onEvent(new MediationCustomLoader.Events() {
            @Override
            public void onLoad(MediationCustomLoader loader, boolean success, double price, int code, String message) {
            }

            @Override
            public void onEvent(String event, Object arg) {
                if (listener != null) {
                    dispatch(event, arg);
                }
            }
        });
    }

    private void dispatch(String event, Object arg) {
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
                MediationRewardItem item = (MediationRewardItem) arg;
                listener.onRewardVerify(item.rewardVerify(), (int) item.getAmount(), item.getRewardName(), 0, "");
                listener.onRewardArrived(item.rewardVerify(), 0, new Bundle());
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
        loader.showAd(activity);
    }
}
