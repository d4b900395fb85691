// Stand-in for the Pangle (CSJ/GroMore) ad SDK: a self-rendered feed ad that the stand-in filled: registering the
// app's views puts the placeholder (the ad's mark) into the container; it shows once on screen, and a tap on it or
// on a click view clicks it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.StandInMediationManager;

import java.util.List;

import standin.ads.StandInAds;

class StandInFeedAd implements TTFeedAd {
    private final MediationNativeManager manager;

    StandInFeedAd(String codeId) {
        manager = new StandInMediationManager(codeId);
    }

    @Override
    public MediationNativeManager getMediationManager() {
        return manager;
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           AdInteractionListener listener, IMediationViewBinder binder) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        container.addView(StandInAds.placeholder(activity, () -> listener.onAdShow(this),
                () -> listener.onAdClicked(container, this)));
    }

    @Override
    public void destroy() {
    }
}
