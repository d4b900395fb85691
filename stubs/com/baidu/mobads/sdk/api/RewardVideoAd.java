// Stand-in for the Baidu mobads ad SDK: reward video. It plays as the full-screen placeholder over the activity it
// was made with; at its end the reward is verified and it closes, its skip control closes it without the reward.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import standin.ads.StandInAds;

public class RewardVideoAd extends StandInBaiduAd {
    private final Context context;
    private final RewardVideoAdListener listener;
    private String userId;
    private RequestParameters requestParameters;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(adPlaceId);
        this.context = context;
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        load(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, (code, message) -> listener.onAdFailed(message));
    }

    public void show() {
        if (!(context instanceof Activity)) {
            listener.onAdFailed("no activity to show in");
            return;
        }
        shown();
        StandInAds.fullScreen((Activity) context, listener::onAdShow, listener::onAdClick, () -> {
            // This stub fixes the play scale at one half whatever was watched, while the SDK
            // reports the share of the video actually played.
            listener.onAdSkip(0.5f);
            listener.onAdClose(0.5f);
        }, () -> {
            listener.playCompletion();
            Map<String, Object> extra = new HashMap<>();
            extra.put("userId", userId);
            listener.onRewardVerify(true, extra);
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();

        void onRewardVerify(boolean rewardVerify, Map<String, Object> extra);
    }
}
