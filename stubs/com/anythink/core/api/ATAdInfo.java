// Stand-in for the AnyThink (TopOn) ad SDK: info of a shown ad (never produced by the stand-in).
package com.anythink.core.api;

public class ATAdInfo {
    private String showId;
    private int networkFirmId;
    private String networkPlacementId;
    private double ecpm;
    private int bidType;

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
