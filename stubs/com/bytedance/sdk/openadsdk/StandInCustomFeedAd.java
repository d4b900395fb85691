// Stand-in for the Pangle GroMore mediation SDK: a feed ad that a custom network won: the first native ad its
// loader made; registering the app's views registers them with that ad, whose show and click events become the
// app's callbacks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.StandInMediationManager;

import java.util.List;

class StandInCustomFeedAd implements TTFeedAd {
    private final MediationNativeManager manager;
    private final MediationCustomNativeAd nativeAd;

    StandInCustomFeedAd(StandInMediation.Winner winner) {
        nativeAd = ((MediationCustomNativeLoader) winner.loader).getAds().get(0);
        manager = new StandInMediationManager(winner.slotId, winner.network, winner.ecpm()).express(nativeAd.isExpressAd());
    }

    @Override
    public MediationNativeManager getMediationManager() {
        return manager;
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           AdInteractionListener listener, IMediationViewBinder binder) {
        nativeAd.setEvents((event, arg) -> {
            if ("show".equals(event)) {
                listener.onAdShow(this);
            } else if ("click".equals(event)) {
                listener.onAdClicked(container, this);
            }
        });
        nativeAd.registerView(activity, container, clickViews, creativeViews, directDownloadViews,
                binder instanceof MediationViewBinder ? (MediationViewBinder) binder : new MediationViewBinder(View.NO_ID));
    }

    @Override
    public void destroy() {
        nativeAd.onDestroy();
    }
}
