package com.app.base.bean;

public class CloudConfig {

    private String appCloudId;
    private String ktAppId;
    private String ktAppSecret;
    private String tencentSrId;
    private String tencentToken;
    private boolean isShieldReviewer;
    private String shieldReviewerReasons;


    public String getAppCloudId() {
        return appCloudId;
    }

    public String getKtAppId() {
        return ktAppId;
    }

    public String getKtAppSecret() {
        return ktAppSecret;
    }

    public String getShieldReviewerReasons() {
        return shieldReviewerReasons;
    }

    public String getTencentSrId() {
        return tencentSrId;
    }

    public String getTencentToken() {
        return tencentToken;
    }


    public boolean isShieldReviewer() {
        return isShieldReviewer;
    }

    public void setAppCloudId(String appCloudId) {
        this.appCloudId = appCloudId;
    }

    public void setKtAppId(String ktAppId) {
        this.ktAppId = ktAppId;
    }

    public void setKtAppSecret(String ktAppSecret) {
        this.ktAppSecret = ktAppSecret;
    }

    public void setShieldReviewer(boolean shieldReviewer) {
        isShieldReviewer = shieldReviewer;
    }

    public void setShieldReviewerReasons(String shieldReviewerReasons) {
        this.shieldReviewerReasons = shieldReviewerReasons;
    }

    public void setTencentSrId(String tencentSrId) {
        this.tencentSrId = tencentSrId;
    }

    public void setTencentToken(String tencentToken) {
        this.tencentToken = tencentToken;
    }
}
