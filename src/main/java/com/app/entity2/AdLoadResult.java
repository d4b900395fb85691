/*
 * Immutable record of one ad load: whether it succeeded, its ecpm stored as text, and the ad type.
 * getEcpm turns the text into a number.
 */
package com.app.entity2;

import text.StringDecoder;

public class AdLoadResult {

    private final boolean isSuccess;
    private final String ecpm;
    private final int adType;

    public int getAdType() {
        return adType;
    }

    /**
     * Parses the stored text on each call. A null or non-numeric value throws inside parseDouble
     * and is turned into 0, so "12.5" gives 12.5, while "abc" or null gives 0.0.
     */
    public double getEcpm() {
        double ctEcpm;
        try {
            ctEcpm = Double.parseDouble(ecpm);
        }catch
        (Exception exception){
            ctEcpm = 0;
        }
        return ctEcpm;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public AdLoadResult(boolean isSuccess, String ecpm, int adType) {
        this.isSuccess = isSuccess;
        this.ecpm = ecpm;
        this.adType = adType;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + isSuccess +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adType +
                '}';
    }
}
