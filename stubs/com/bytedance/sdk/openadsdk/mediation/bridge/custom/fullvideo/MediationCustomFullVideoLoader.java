// Stand-in for the Pangle GroMore mediation SDK: base of a custom full-screen video adapter.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomFullVideoLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public final void callFullVideoAdShow() {
        event("show", null);
    }

    public final void callFullVideoAdClick() {
        event("click", null);
    }

    public final void callFullVideoAdClosed() {
        event("close", null);
    }

    public final void callFullVideoComplete() {
        event("complete", null);
    }

    public final void callFullVideoSkippedVideo() {
        event("skip", null);
    }

    public final void callFullVideoError() {
        event("error", null);
    }
}
