// Stand-in for the Pangle (CSJ/GroMore) ad SDK: a filled splash ad, either the stand-in's own (the placeholder view
// with a skip control) or the one a custom network won (a frame the custom loader shows its ad into once it is on
// screen); what either reports becomes the app's splash callbacks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.bytedance.sdk.openadsdk.mediation.manager.StandInMediationManager;

import standin.ads.StandInAds;

class StandInSplashAd implements CSJSplashAd {
    /** Close type of a splash closed by its skip control or at the end of its time. */
    static final int CLOSE_SKIP = 1;

    private final MediationSplashManager manager;
    private final View view;
    private SplashAdListener listener;
    private boolean closed;

    StandInSplashAd(Context context, String codeId) {
        manager = new StandInMediationManager(codeId);
        view = StandInAds.timed(context, () -> report("show"), () -> report("click"), () -> report("close"));
    }

    StandInSplashAd(Context context, StandInMediation.Winner winner) {
        manager = new StandInMediationManager(winner.slotId, winner.network, winner.ecpm());
        FrameLayout frame = new FrameLayout(context);
        view = frame;
        StandInAds.whenShown(frame, () -> ((MediationCustomSplashLoader) winner.loader).showAd(frame));
        winner.onEvent(new MediationCustomLoader.Events() {
            @Override
            public void onLoad(MediationCustomLoader loader, boolean success, double price, int code, String message) {
            }

            @Override
            public void onEvent(String event, Object arg) {
                report(event);
            }
        });
    }

    private void report(String event) {
        if (listener == null) {
            return;
        }
        if ("show".equals(event)) {
            listener.onSplashAdShow(this);
        } else if ("click".equals(event)) {
            listener.onSplashAdClick(this);
        } else if (("close".equals(event) || "skip".equals(event)) && !closed) {
            closed = true;
            listener.onSplashAdClose(this, CLOSE_SKIP);
        }
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public MediationSplashManager getMediationManager() {
        return manager;
    }
}
