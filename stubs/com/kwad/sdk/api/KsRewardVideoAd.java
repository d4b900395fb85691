// Stand-in for the Kuaishou ad SDK: a loaded reward video; it plays full screen, at its end the reward is verified.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

import standin.ads.StandInAds;

/**
 * Never calls onVideoPlayError, which the Kuaishou SDK calls when playback fails, and ignores the
 * play config.
 */
public class KsRewardVideoAd extends BaseKSAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        super(posId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        StandInAds.fullScreen(activity, listener::onVideoPlayStart, listener::onAdClicked,
                () -> {
                    listener.onVideoSkipToEnd(0);
                    listener.onPageDismiss();
                },
                () -> {
                    listener.onVideoPlayEnd();
                    listener.onRewardVerify();
                    listener.onPageDismiss();
                });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onRewardVerify(Map<String, Object> extraInfo);
    }
}
