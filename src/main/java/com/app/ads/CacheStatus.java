package com.app.ads;

/**
 * Whether an ad of a type is cached, and at which ecpm.
 */
public class CacheStatus {
    private final boolean success;
    private final String ecpm;
    private final int adType;

    public CacheStatus(boolean success, String ecpm, int adType) {
        this.success = success;
        this.ecpm = ecpm;
        this.adType = adType;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getAdType() {
        return adType;
    }
}
