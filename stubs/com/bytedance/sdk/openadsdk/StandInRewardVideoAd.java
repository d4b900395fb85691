// Stand-in for the Pangle (CSJ/GroMore) ad SDK: a filled reward video. It plays as the placeholder over the whole
// screen (a dialog); at the end of its time the reward is verified and it closes, its skip control closes it
// without the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.bytedance.sdk.openadsdk.mediation.manager.StandInMediationManager;

import standin.ads.StandInAds;

class StandInRewardVideoAd implements TTRewardVideoAd {
    private final MediationRewardManager manager;
    private RewardAdInteractionListener listener;

    StandInRewardVideoAd(String codeId) {
        manager = new StandInMediationManager(codeId);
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
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(StandInAds.timed(activity,
                () -> listener.onAdShow(),
                () -> listener.onAdVideoBarClick(),
                () -> {
                    listener.onSkippedVideo();
                    dialog.dismiss();
                    listener.onAdClose();
                },
                () -> {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, "", 0, "");
                    listener.onRewardArrived(true, 0, new Bundle());
                    dialog.dismiss();
                    listener.onAdClose();
                }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
