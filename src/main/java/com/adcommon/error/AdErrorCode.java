/*
 * Error codes of the ad loads, each pairing a numeric code with a fixed message. The hundreds
 * digit marks the ad kind: 404xx for reward video, 402xx for feed and 406xx for draw feed. Suffix
 * 01 is the load failure and 04 the unknown error in every group. Feed and draw share the meanings
 * of 02 to 05.
 */
package com.adcommon.error;

/**
 * Errors of the ad layer's loads: reward video, feed, draw feed.
 */
public enum AdErrorCode {
    /**
     * Reward video has no render-failure code, and its 02 and 03 mean not ready and play failed.
     */
    REWARD_VIDEO_LOAD_ERROR(40401, "reward video load failed"),
    REWARD_VIDEO_NOT_READY(40402, "reward video not ready"),
    REWARD_VIDEO_SHOW_ERROR(40403, "reward video play failed"),
    REWARD_VIDEO_UNKNOWN_ERROR(40404, "reward video unknown error"),
    FEED_LOAD_ERROR(40201, "feed ad load failed"),
    FEED_EMPTY_AD(40202, "feed ad load returned no ad"),
    FEED_TYPE_ERROR(40203, "feed ad is not of the rendering type asked for"),
    FEED_UNKNOWN_ERROR(40204, "feed ad unknown error"),
    FEED_RENDER_FAILED(40205, "feed ad render failed"),
    DRAW_LOAD_ERROR(40601, "draw feed ad load failed"),
    DRAW_EMPTY_AD(40602, "draw feed ad load returned no ad"),
    DRAW_TYPE_ERROR(40603, "draw feed ad is not express"),
    DRAW_UNKNOWN_ERROR(40604, "draw feed ad unknown error"),
    DRAW_RENDER_FAILED(40605, "draw feed ad render failed");

    private final int errorCode;
    private final String message;

    AdErrorCode(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * For example, FEED_EMPTY_AD returns 40202.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
