// Stand-in for the Pangle GroMore mediation SDK: the view ids of a self-rendered native ad's layout.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder implements IMediationViewBinder {
    public final int mediaViewId;

    public MediationViewBinder(int mediaViewId) {
        this.mediaViewId = mediaViewId;
    }

    @Override
    public int getMediaViewId() {
        return mediaViewId;
    }
}
