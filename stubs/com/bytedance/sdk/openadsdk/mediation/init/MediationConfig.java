// Stand-in for the Pangle (CSJ/GroMore) ad SDK: the mediation part of the init config.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Map;

/**
 * This stub stores these values and never reads them, so setting them changes nothing; the SDK
 * applies them when it initialises.
 */
public class MediationConfig {
    private MediationConfigUserInfoForSegment userInfo;
    private String publisherDid;
    private Map<String, Object> localExtra;

    public static class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            config.userInfo = userInfo;
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            config.publisherDid = publisherDid;
            return this;
        }

        public Builder setLocalExtra(Map<String, Object> localExtra) {
            config.localExtra = localExtra;
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
