/*
 * Pairs each splash failure with a numeric code from 40001 to 40004 and an English message, both
 * read through the getters.
 */
package com.adstatus.error;

/**
 * Errors of a splash ad.
 */
public enum SplashErrorCode {
    /**
     * Nothing here maps an int back to a constant, so finding one by its code means scanning
     * values().
     */
    SPLASH_LOAD_ERROR(40001, "splash ad load failed"),
    SPLASH_RENDER_ERROR(40002, "splash ad render failed"),
    SPLASH_CONTAINER_INVISIBLE(40003, "splash container is not visible"),
    SPLASH_UNKNOWN_ERROR(40004, "splash ad unknown error");

    private final int errorCode;
    private final String message;

    SplashErrorCode(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
