// Stand-in for the Pangle GroMore mediation SDK: mediation info of a loaded feed ad (express or self-rendered).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();
}
