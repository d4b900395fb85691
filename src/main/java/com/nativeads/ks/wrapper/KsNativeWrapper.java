package com.nativeads.ks.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

import ad.bidding.AdBidHelper;
import ad.thread.ThreadPool;

/**
 * A self-rendered Kuaishou ad as the mediation's native ad: its texts go to the app's layout, and the layout's views
 * are registered with the ad for its show and clicks.
 */
public class KsNativeWrapper extends MediationCustomNativeAd {
    private final AdBidHelper bidHelper;
    private final KsNativeAd nativeAd;

    public KsNativeWrapper(Context context, AdBidHelper bidHelper, KsNativeAd nativeAd) {
        this.bidHelper = bidHelper;
        this.nativeAd = nativeAd;
        setTitle(nativeAd.getAdDescription());
        setDescription(nativeAd.getAdDescription());
        setActionText(nativeAd.getActionDescription());
        setAdImageMode(TTAdConstant.IMAGE_MODE_LARGE_IMG);
        setInteractionType(TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return nativeAd.isAdEnable() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
    }

    @Override
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             List<View> directDownloadViews, MediationViewBinder viewBinder) {
        super.registerView(activity, container, clickViews, creativeViews, directDownloadViews, viewBinder);
        ThreadPool.executeThenPost(() -> {
            if (bidHelper != null) {
                bidHelper.applyBidEcpm(nativeAd);
            }
            List<View> views = new ArrayList<>(clickViews);
            views.addAll(creativeViews);
            nativeAd.registerViewForInteraction(container, views, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    callAdClick();
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    callAdShow();
                }
            });
        });
    }
}
