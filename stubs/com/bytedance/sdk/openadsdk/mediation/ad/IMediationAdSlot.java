// Stand-in for the Pangle GroMore mediation SDK: the mediation options of a request, as a custom adapter reads them.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationAdSlot {
    boolean isMuted();
}
