// Stand-in for the Alicom fusion-auth SDK (a phone-verification service, not rebuilt): one event's code and text.
package com.alicom.fusion.auth.error;

public class AlicomFusionEvent {

    private final String errorCode;
    private final String errorMsg;

    public AlicomFusionEvent(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
