// Stand-in for the Pangle GroMore mediation SDK: base of a custom splash adapter; the mediation shows the winner
// into the splash view it hands the app.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomSplashLoader extends MediationCustomLoader {
    public abstract void showAd(ViewGroup container);

    public final void callSplashAdShow() {
        event("show", null);
    }

    public final void callSplashAdClicked() {
        event("click", null);
    }

    public final void callSplashAdDismiss() {
        event("close", null);
    }

    public final void callSplashAdSkip() {
        event("skip", null);
    }
}
