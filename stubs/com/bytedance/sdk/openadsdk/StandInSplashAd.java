// Stand-in for the Pangle (CSJ/GroMore) ad SDK: a filled splash ad, the placeholder view with a skip control.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.bytedance.sdk.openadsdk.mediation.manager.StandInMediationManager;

import standin.ads.StandInAds;

class StandInSplashAd implements CSJSplashAd {
    /** Close type of a splash closed by its skip control or at the end of its time. */
    static final int CLOSE_SKIP = 1;

    private final MediationSplashManager manager;
    private final View view;
    private SplashAdListener listener;

    StandInSplashAd(Context context, String codeId) {
        manager = new StandInMediationManager(codeId);
        view = StandInAds.timed(context,
                () -> {
                    if (listener != null) {
                        listener.onSplashAdShow(this);
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onSplashAdClick(this);
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onSplashAdClose(this, CLOSE_SKIP);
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
