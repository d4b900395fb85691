// Stand-in for the Pangle GroMore mediation SDK: base of a custom reward-video adapter.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public final void callRewardVideoAdShow() {
        event("show", null);
    }

    public final void callRewardVideoAdClick() {
        event("click", null);
    }

    public final void callRewardVideoAdClosed() {
        event("close", null);
    }

    public final void callRewardVideoComplete() {
        event("complete", null);
    }

    public final void callRewardVideoSkippedVideo() {
        event("skip", null);
    }

    public final void callRewardVideoError() {
        event("error", null);
    }

    public final void callRewardVideoRewardVerify(MediationRewardItem item) {
        reward(item);
    }
}
