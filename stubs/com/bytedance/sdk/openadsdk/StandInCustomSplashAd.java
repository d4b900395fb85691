// Stand-in for the Pangle GroMore mediation SDK: a splash ad that a custom network won: its view is a frame the
// custom loader shows its ad into once it is on screen; the loader's events become the app's splash callbacks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.bytedance.sdk.openadsdk.mediation.manager.StandInMediationManager;

import standin.ads.StandInAds;

class StandInCustomSplashAd implements CSJSplashAd {
    private final MediationSplashManager manager;
    private final FrameLayout view;
    private SplashAdListener listener;
    private boolean closed;

    StandInCustomSplashAd(Context context, StandInMediation.Winner winner) {
        manager = new StandInMediationManager(winner.slotId, winner.network, winner.ecpm());
        view = new FrameLayout(context);
        StandInAds.whenShown(view, () -> ((MediationCustomSplashLoader) winner.loader).showAd(view));
        winner.onEvent(new MediationCustomLoader.Events() {
            @Override
            public void onLoad(MediationCustomLoader loader, boolean success, double price, int code, String message) {
            }

            @Override
            public void onEvent(String event, Object arg) {
                if (listener == null) {
                    return;
                }
                if ("show".equals(event)) {
                    listener.onSplashAdShow(StandInCustomSplashAd.this);
                } else if ("click".equals(event)) {
                    listener.onSplashAdClick(StandInCustomSplashAd.this);
                } else if (("close".equals(event) || "skip".equals(event)) && !closed) {
                    closed = true;
                    listener.onSplashAdClose(StandInCustomSplashAd.this, StandInSplashAd.CLOSE_SKIP);
                }
            }
        });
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
