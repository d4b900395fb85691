/*
 * Adapts an AnyThink NativeAd to the mediation SDK's custom native ad as an express ad. The
 * constructor forwards the AnyThink impression, click and video events to the matching call*
 * notifications, and stores the impression's ATAdInfo in the AdSlotWrapper first. render() fills
 * the one ATNativeAdView through ThreadPool.executeThenPost and getExpressView() returns it.
 * onDestroy() releases that view the same way, and the field is null from then on.
 */
package com.app.feature.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import adslot.AdSlotWrapper;

import ad.thread.ThreadPool;

public class NativeAdWrapper extends MediationCustomNativeAd {

    private final NativeAd nativeAd;
    private ATNativeAdView adView;
    private final AdSlotWrapper impressionListener;

    public NativeAdWrapper(NativeAd nativeAd, Context context, AdSlotWrapper impressionListener) {
        this.impressionListener = impressionListener;
        this.nativeAd = nativeAd;
        this.adView = new ATNativeAdView(context);
        // Declares this custom ad as an express ad, which matches the render() and
        // getExpressView() pair below.
        setExpressAd(true);
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                // The ad info reaches the AdSlotWrapper before callAdShow(), so it is already set
                // when the show is reported.
                impressionListener.setAdInfo(entity);
                callAdShow();
            }
            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                callAdClick();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                callVideoStart();
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                callVideoCompleted();
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int i) {

            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean isDeeplinkSuccess) {

            }
        });
    }

    /**
     * 渲染模板广告视图，完成后调用 {@link #callRenderSuccess(float, float)} 回调渲染成功。
     */
    @Override
    public void render() {
        ThreadPool.executeThenPost(this::renderAdView);
    }

    private void renderAdView() {
        try {
            // Renders into adView and then binds it with prepare(). Any exception is swallowed, so
            // callRenderSuccess(0, 0) below runs whether or not these steps succeeded.
            nativeAd.renderAdContainer(adView, null);
            adView.setVisibility(View.VISIBLE);
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nativeAd.prepare(adView, null);
        } catch (Exception ignored) {
        }

        callRenderSuccess(0, 0);
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    /**
     * 返回渲染好的模板广告View。
     */
    @Override
    public View getExpressView() {
        return adView;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The ad is ready only while it is present and reports itself valid; an invalid ad is
        // reported as expired rather than not ready.
        if (nativeAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } else if (!nativeAd.isValid()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Parent teardown runs first, and then the view is released through ThreadPool rather than
        // inline.
        ThreadPool.executeThenPost(this::destroyAdView);
    }

    private void destroyAdView() {
        if (adView != null) {
            adView.destory();
            // Clearing the field turns a repeated destroy into a no-op, and getExpressView()
            // returns null afterwards.
            adView = null;
        }
    }

}
