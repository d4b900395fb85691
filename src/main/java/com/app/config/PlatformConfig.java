/*
 * Holds a cid, an auto-close time and three platform selectors, and normalises the selectors when
 * they are set. The switch platform may only be 1 or 2, while the two others accept 0 to 2, where
 * 0 means closed. The lower-case-s accessors store and read the switch value without these checks.
 * Each getCid method appends a decoded suffix to a non-empty cid.
 */
package com.app.config;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.text.FogDecoder;

public class PlatformConfig implements Serializable {

    public static final int PLATFORM_CLOSE = 0;
    public static final int PLATFORM_1 = 1;
    public static final int PLATFORM_2 = 2;

    @IntDef({PLATFORM_CLOSE, PLATFORM_1, PLATFORM_2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatformValue {
    }

    @IntDef({PLATFORM_1, PLATFORM_2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SPlatformValue {
    }

    private String cid;
    private int sPlatform = PLATFORM_1;//开关平台
    private int f1Platform;//正反平台 默认0

    private int f2Platform;//自领平台

    public PlatformConfig() {
    }

    /**
     * Sends each platform value through its validating setter, so out-of-range input is corrected.
     * For example, sPlatform 5 becomes 1 and f1Platform -1 becomes 0.
     */
    public PlatformConfig(String cid, int autoCloseSecond, int sPlatform, int f1Platform, int f2Platform) {
        this.cid = cid;
        this.setSPlatform(sPlatform);
        this.setF1Platform(f1Platform);
        this.setF2Platform(f2Platform);
        this.setAutoCloseSecond(autoCloseSecond);
    }

    private int autoCloseSecond;//关闭时间


    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getsPlatform() {
        return sPlatform;
    }

    /**
     * Repairs a stored 0 to PLATFORM_1 before returning it, which covers a value written through
     * setsPlatform. Other out-of-range values written that way are returned unchanged.
     */
    @SPlatformValue
    public int getSPlatform() {
        if (sPlatform == 0) {
            sPlatform = PLATFORM_1;
        }
        return sPlatform;
    }

    /**
     * A null or empty cid gives an empty string rather than the bare suffix.
     */
    public String getCidS() {
        if (TextUtils.isEmpty(cid)) return "";
        return cid + FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Any value other than 1 or 2 falls back to PLATFORM_1; for example, 0 and 3 both store 1.
     */
    public void setSPlatform(int sPlatform) {
        if (sPlatform != PLATFORM_1 && sPlatform != PLATFORM_2) {
            this.sPlatform = PLATFORM_1;
        }else {
            this.sPlatform = sPlatform;
        }
    }

    public void setsPlatform(int sPlatform) {
        this.sPlatform = sPlatform;
    }

    @PlatformValue
    public int getF1Platform() {
        return f1Platform;
    }

    public void setF1Platform(int f1Platform) {
        this.f1Platform = validatePlatform(f1Platform);
    }

    @PlatformValue
    public int getF2Platform() {
        return f2Platform;
    }

    public void setF2Platform(int f2Platform) {
        this.f2Platform = validatePlatform(f2Platform);
    }

    public int getAutoCloseSecond() {
        return autoCloseSecond;
    }

    public void setAutoCloseSecond(int autoCloseSecond) {
        this.autoCloseSecond = autoCloseSecond;
    }

    public String getCidF1() {
        if (TextUtils.isEmpty(cid)) return "";
        return cid + FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getCidF2() {
        if (TextUtils.isEmpty(cid)) return "";
        return cid + FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Maps anything below 0 or above 2 to PLATFORM_CLOSE, so 7 becomes 0, while 0, 1 and 2 are
     * kept.
     */
    private int validatePlatform(int platform) {
        if (platform < PLATFORM_CLOSE || platform > PLATFORM_2) {
            return PLATFORM_CLOSE;
        }
        return platform;
    }
}
