/*
 * Receives the result of a reward video ad load: the loaded TTRewardVideoAd, or an error code and
 * message.
 */
package app.ads7;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.ads10.AdMarker;

public interface RewardVideoCallback extends AdMarker {
    void onRewardVideoAdLoad(TTRewardVideoAd ad);
    void onRewardVideoAdError(int code, String message);
}
