// Stand-in for the Pangle GroMore mediation SDK: constants of the custom-adapter API.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    /** What a custom adapter answers when the SDK asks whether its ad can still show. */
    public enum AdIsReadyStatus {
        AD_IS_READY, AD_IS_NOT_READY, AD_IS_EXPIRED, ADN_NO_READY_API
    }
}
