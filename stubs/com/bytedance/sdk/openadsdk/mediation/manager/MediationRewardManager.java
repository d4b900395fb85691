// Stand-in for the Pangle GroMore mediation SDK: mediation info of a loaded reward video.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager extends MediationBaseManager {
}
