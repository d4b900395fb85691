package com.app.entity;

/**
 * Which ad a mixed (multi-type) request finally showed.
 */
public class MixAdResult {
    private String realShowAdCodeId;
    private int showAdType;

    public String getRealShowAdCodeId() {
        return realShowAdCodeId;
    }

    public void setRealShowAdCodeId(String realShowAdCodeId) {
        this.realShowAdCodeId = realShowAdCodeId;
    }

    public int getShowAdType() {
        return showAdType;
    }

    public void setShowAdType(int showAdType) {
        this.showAdType = showAdType;
    }
}
