// Stand-in for the Pangle GroMore mediation SDK: ecpm info of a mediated ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Map;

public interface MediationAdEcpmInfo {
    String getSdkName();

    String getCustomSdkName();

    String getSlotId();

    String getEcpm();

    int getReqBiddingType();

    String getRequestId();

    Map<String, Object> getCustomData();
}
