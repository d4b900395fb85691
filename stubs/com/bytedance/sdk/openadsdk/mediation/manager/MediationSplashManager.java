// Stand-in for the Pangle GroMore mediation SDK: mediation info of a loaded splash ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationSplashManager extends MediationBaseManager {
}
