/*
 * Holds the ad unit codes for each ad format (splash, interaction, full-screen interaction, reward
 * video, full-screen), plus an interaction display type and a close-button flag. These values are
 * set through chained setters and read back through getters. Each setter stores its argument and
 * returns the same instance, so a chain such as splash(...).rewardVideo(...).showAdClose(true)
 * configures one object. Codes that are never set stay null, and showAdClose stays false. The
 * object is Serializable, so it can be passed along whole.
 */
package com.app.ad;

import java.io.Serializable;

public class AdConfigBuilder implements Serializable {
    /**
     * 开屏广告Code
     */
    private String splashCode;

    /**
     * 插屏广告code
     */
    private String interactionCode;

    /**
     * 插屏全屏code
     */
    private String interactionFullCode;

    /**
     * 激励视频code
     */
    private String rewardVideoCode;

    /**
     * 全屏广告code
     */
    private String fullscreenCode;

    /**
     * 插屏展示类型
     */
    private String showType;

    private boolean showAdClose;//是否显示广告关闭。


    public boolean isShowAdClose() {
        return showAdClose;
    }

    public String getSplashCode() {
        return splashCode;
    }

    /**
     * Returns this rather than a copy, so later calls in a chain change the same object; calling
     * it twice keeps only the last code.
     */
    public AdConfigBuilder splash(String splashCode) {
        this.splashCode = splashCode;
        return this;
    }

    public AdConfigBuilder interaction(String interactionCode) {
        this.interactionCode = interactionCode;
        return this;
    }

    public AdConfigBuilder interactionFull(String interactionFullCode) {
        this.interactionFullCode = interactionFullCode;
        return this;
    }

    public AdConfigBuilder rewardVideo(String rewardVideoCode) {
        this.rewardVideoCode = rewardVideoCode;
        return this;
    }

    public AdConfigBuilder fullscreen(String fullscreenCode) {
        this.fullscreenCode = fullscreenCode;
        return this;
    }

    public AdConfigBuilder showType(String showType) {
        this.showType = showType;
        return this;
    }

    public AdConfigBuilder showAdClose(boolean showAdClose) {
        this.showAdClose = showAdClose;
        return this;
    }

    public String getInteractionCode() {
        return interactionCode;
    }

    public String getInteractionFullCode() {
        return interactionFullCode;
    }

    public String getRewardVideoCode() {
        return rewardVideoCode;
    }

    public String getFullscreenCode() {
        return fullscreenCode;
    }

    public String getShowType() {
        return showType;
    }

}
