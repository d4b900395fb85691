// Stand-in for the Tencent GDT (YLH) ad SDK: a load error.
package com.qq.e.comm.util;

import standin.ads.StandInAds;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The no fill or error that a test has set. */
    public static AdError standIn() {
        return new AdError(StandInAds.errorCode(), StandInAds.errorMessage());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
