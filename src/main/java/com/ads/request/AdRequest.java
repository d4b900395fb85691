package com.ads.request;

/**
 * Ad request: the ad code of a slot and the accepted view size.
 */
public class AdRequest {
    protected String adCode;
    protected int adWidth;
    protected int adHeight;
    protected boolean splashShakeBtn;
    protected String actionId;
    protected String taskId;
    protected int rewardAmount;
    protected String rewardName;
    protected int orientation;
    protected boolean showAdClose;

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

        public Builder adViewAcceptedSize(int width, int height) {
            request.adWidth = width;
            request.adHeight = height;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
