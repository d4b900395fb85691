/*
 * Carries the parameters of one ad request, which are set only through Builder because every field
 * is protected and has no setter. Builder writes straight into one AdRequest it creates up front.
 * build therefore returns that same object each time, and a builder call made after build still
 * changes the request already handed out. Subclasses such as AdSlot use the protected fields to
 * offer their own builder.
 */
package com.ads.request;

/**
 * Ad request: the ad code of a slot and the accepted view size.
 */
public class AdRequest {
    /**
     * These are the values for orientation. The field stays 0 when orientation() is never called,
     * which matches neither constant.
     */
    public static final int VIDEO_ORIENTATION_VERTICAL = 1;
    public static final int VIDEO_ORIENTATION_HORIZONTAL = 2;
    protected String adCode;
    protected int adWidth;
    protected int adHeight;
    /**
     * Builder has no method for splashShakeBtn, rewardAmount or rewardName, so through it they
     * keep false, 0 and null.
     */
    protected boolean splashShakeBtn;
    protected String actionId;
    protected String taskId;
    protected int rewardAmount;
    protected String rewardName;
    protected int orientation;
    protected boolean showAdClose;
    /**
     * Builder can set userId, showType and interactionType, but this class has no getter for them.
     */
    protected String userId;
    protected String showType;
    protected int interactionType;

    public String getAdCode() {
        return adCode;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public boolean isSplashShakeBtn() {
        return splashShakeBtn;
    }

    public String getActionId() {
        return actionId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public boolean isShowAdClose() {
        return showAdClose;
    }

    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder adCode(String adCode) {
            request.adCode = adCode;
            return this;
        }

        /**
         * Width and height are stored as given, with no unit conversion or range check, so a 0
         * stays 0.
         */
        public Builder adViewAcceptedSize(int width, int height) {
            request.adWidth = width;
            request.adHeight = height;
            return this;
        }

        public Builder userId(String userId) {
            request.userId = userId;
            return this;
        }

        public Builder showType(String showType) {
            request.showType = showType;
            return this;
        }

        public Builder interactionType(int interactionType) {
            request.interactionType = interactionType;
            return this;
        }

        public Builder actionId(String actionId) {
            request.actionId = actionId;
            return this;
        }

        public Builder taskId(String taskId) {
            request.taskId = taskId;
            return this;
        }

        public Builder showAdClose(boolean showAdClose) {
            request.showAdClose = showAdClose;
            return this;
        }

        public Builder orientation(int orientation) {
            request.orientation = orientation;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
