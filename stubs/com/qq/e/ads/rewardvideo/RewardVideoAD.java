// Stand-in for the Tencent GDT (YLH) ad SDK: reward video. It plays as the full-screen placeholder; at its end the
// reward comes (with a transaction id) and it closes; its skip control closes it without the reward.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.StandInGdtAd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.ads.StandInAds;

public class RewardVideoAD extends StandInGdtAd {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        super(posId);
        this.listener = listener;
    }

    public void loadAD() {
        load(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, listener::onError);
    }

    public void showAD(Activity activity) {
        StandInAds.fullScreen(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, listener::onADClose, () -> {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString());
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
