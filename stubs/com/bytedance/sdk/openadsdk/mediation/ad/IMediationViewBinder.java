// Stand-in for the Pangle GroMore mediation SDK: which views of a self-rendered native ad hold what.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationViewBinder {
    int getMediaViewId();
}
