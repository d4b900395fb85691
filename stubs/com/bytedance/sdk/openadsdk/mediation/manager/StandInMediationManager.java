// Stand-in for the Pangle GroMore mediation SDK: mediation info of an ad that the stand-in filled; one source,
// the stand-in itself (with the eCPM of the request's slot) or the custom network that won the bidding.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.ads.StandInAds;

public class StandInMediationManager implements MediationSplashManager, MediationRewardManager, MediationNativeManager {
    private final MediationAdEcpmInfo ecpm;
    private boolean express;

    public StandInMediationManager(String slotId) {
        this(slotId, "pangle", StandInAds.ecpm(slotId));
    }

    /** The info of an ad that a network won the bidding with. */
    public StandInMediationManager(String slotId, String sdkName, String ecpmValue) {
        String requestId = UUID.randomUUID().toString();
        ecpm = new MediationAdEcpmInfo() {
            @Override
            public String getSdkName() {
                return sdkName;
            }

            @Override
            public String getCustomSdkName() {
                return "";
            }

            @Override
            public String getSlotId() {
                return slotId;
            }

            @Override
            public String getEcpm() {
                return ecpmValue;
            }

            @Override
            public int getReqBiddingType() {
                return 1;
            }

            @Override
            public String getRequestId() {
                return requestId;
            }

            @Override
            public Map<String, Object> getCustomData() {
                return new HashMap<>();
            }
        };
    }

    /** A feed ad's: whether the network renders it. */
    public StandInMediationManager express(boolean express) {
        this.express = express;
        return this;
    }

    @Override
    public boolean isExpress() {
        return express;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    @Override
    public MediationAdEcpmInfo getBestEcpm() {
        return ecpm;
    }

    @Override
    public List<MediationAdEcpmInfo> getCacheList() {
        return Collections.singletonList(ecpm);
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
