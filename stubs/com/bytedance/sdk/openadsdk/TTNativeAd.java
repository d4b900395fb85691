// Stand-in for the Pangle (CSJ/GroMore) ad SDK: a loaded ad (never produced by the stand-in).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTNativeAd {
    MediationBaseManager getMediationManager();

    interface AdInteractionListener {
    }
}
