/*
 * Wraps a KsFeedAd as the mediation layer's custom native express ad. The constructor forwards the
 * feed ad's click, show and dislike events to the mediation callbacks. render passes
 * renderFeedView to ThreadPool.executeThenPost, and renderFeedView reports the bid to AdBidHelper,
 * fetches the feed view and signals render success. getExpressView returns null until that has
 * run, and again after onDestroy.
 */
package com.app.feature;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsFeedAd;

import ad.bidding.AdBidHelper;

import ad.thread.ThreadPool;

/**
 * Wraps a KsFeedAd as a mediation custom native express ad.
 */
public class KsFeedAdWrapper extends MediationCustomNativeAd {
    private final KsFeedAd feedAd;
    private final Context context;
    private final AdBidHelper listener;
    private View expressView;

    public KsFeedAdWrapper(Context context, AdBidHelper callback, KsFeedAd customizeAd) {
        this.context = context;
        this.listener = callback;
        this.feedAd = customizeAd;

        //Monitoring advertising behavior
        setExpressAd(true);
        this.feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                callAdClick();
            }

            @Override
            public void onAdShow() {
                callAdShow();
            }

            @Override
            public void onDislikeClicked() {
                // Dislike is reported with id 0 and an empty reason; hasDislike returning true
                // tells the mediation layer this path exists.
                callDislikeSelected(0, "");
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

    @Override
    public boolean hasDislike() {
        return true;
    }


    @Override
    public View getExpressView() {
        return expressView;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // A non-null ad reports ADN_NO_READY_API rather than a ready state, so this wrapper never
        // itself declares the ad ready.
        return (feedAd == null) ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        expressView = null;
    }

    @Override
    public void render() {
        super.render();
        ThreadPool.executeThenPost(() -> renderFeedView());
    }

    private void renderFeedView() {
        if (feedAd != null) {
            if (listener != null) {
                // The bid price is applied before the view is fetched, so the listener sees the ad
                // before render success is signalled.
                listener.applyBidEcpm(feedAd);
            }
            expressView = feedAd.getFeedView(context);
            callRenderSuccess(0, 0);
        }
    }
}
