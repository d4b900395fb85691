// Stand-in for the AnyThink (TopOn) ad SDK: info of a shown ad.
package com.anythink.core.api;

public class ATAdInfo {
    private String showId;
    private int networkFirmId;
    private String networkPlacementId;
    private double ecpm;
    private int bidType;

    public ATAdInfo() {
    }

    /** A shown stand-in ad: one show id, the placement and its eCPM (in yuan, as the SDK reports it). */
    public ATAdInfo(String placementId, double ecpm) {
        this.showId = java.util.UUID.randomUUID().toString();
        this.networkPlacementId = placementId;
        this.ecpm = ecpm;
    }

    public String getShowId() {
        return showId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getBidType() {
        return bidType;
    }
}
