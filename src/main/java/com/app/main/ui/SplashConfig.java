/*
 * Mutable settings object for the splash screen: load and error tips, permission refusal tips,
 * switches for the bottom icon and app name, timeouts, a retry count and the splash activity
 * class. Fields are reached only through plain getters and setters with no validation, so any
 * value, including a negative timeout, is stored as given. Unset fields keep the Java defaults (0,
 * false, null), except the four fields that have explicit initial values.
 */
package com.app.main.ui;

import android.app.Activity;

import com.zaltafen.abo.ui.ConfigGateActivity;

public class SplashConfig {

    /**
     * Defaults to 0, and no setter checks its range.
     */
    private int autoRetryTimes;
    //是否缓存开屏并复用
    private boolean shouldCache = false;
    //开屏加载提示
    private String loadSplashTips;
    /**
     * Like loadSplashTips, this is null unless it is set by its setter or by the three-string
     * constructor.
     */
    private String reloadSplashTips;
    private String loadSplashErrorTips;
    //拒绝授权信息
    private String phonePermissionTips;
    /**
     * Null until setStoragePermissionTips is called, because neither constructor sets it.
     */
    private String storagePermissionTips;
    //在开屏底部是否显示App icon
    private boolean showIconInSplashBottom;
    //在开屏底部是否显示App name
    private boolean showAppNameInSplashBottom;
    //是否支持开屏超时，默认开启
    private boolean supportTimeoutStarted = true;
    //开屏最长的超时时间
    private long maxTimeout = 30 * 1000;
    /**
     * Defaults to 0 and is kept apart from maxTimeout (30000 by default); nothing in this class
     * compares one to the other or limits one by the other.
     */
    private long loadSplashTimeout;
    //是否原生逻辑加载开屏
    private boolean isOriginalLogicLoadSplash;
    /**
     * Defaults to 0 until set.
     */
    private long multiSplashInterruptTime;
    //是否暂停启动开屏，默认不暂停
    private boolean isPauseStartSplash;
    //是否必须同意协议，默认为是
    private boolean mustAgreeProtocol = true;
    //未设置时使用 PortraitActivity
    private Class<? extends Activity> splashActivity;

    /**
     * Leaves every field at its initializer, for example maxTimeout at 30000 and mustAgreeProtocol
     * at true.
     */
    public SplashConfig() {}

    public int getAutoRetryTimes() {
        return autoRetryTimes;
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public long getMaxTimeout() {
        return maxTimeout;
    }

    public long getMultiSplashInterruptTime() {
        return multiSplashInterruptTime;
    }

    public String getPhonePermissionTips() {
        return phonePermissionTips;
    }

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public Class<? extends Activity> getSplashActivity() {
        // Read into a local once, so the null check and the return use the same value. When no
        // class was set, the fallback is ConfigGateActivity.
        Class<? extends Activity> splashActivity = this.splashActivity;
        return splashActivity == null ? ConfigGateActivity.class : splashActivity;
    }

    public String getStoragePermissionTips() {
        return storagePermissionTips;
    }

    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    public boolean isOriginalLogicLoadSplash() {
        return isOriginalLogicLoadSplash;
    }

    public boolean isPauseStartSplash() {
        return isPauseStartSplash;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public boolean isShowAppNameInSplashBottom() {
        return showAppNameInSplashBottom;
    }

    public boolean isShowIconInSplashBottom() {
        return showIconInSplashBottom;
    }

    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    public void setAutoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public void setMultiSplashInterruptTime(long multiSplashInterruptTime) {
        this.multiSplashInterruptTime = multiSplashInterruptTime;
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public void setOriginalLogicLoadSplash(boolean isOriginalLogicLoadSplash) {
        this.isOriginalLogicLoadSplash = isOriginalLogicLoadSplash;
    }

    public void setPauseStartSplash(boolean isPauseStartSplash) {
        this.isPauseStartSplash = isPauseStartSplash;
    }

    public void setPhonePermissionTips(String phonePermissionTips) {
        this.phonePermissionTips = phonePermissionTips;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setShowAppNameInSplashBottom(boolean showAppNameInSplashBottom) {
        this.showAppNameInSplashBottom = showAppNameInSplashBottom;
    }

    /**
     * The only setter that returns this, so only it can start a chain:
     * setShowIconInSplashBottom(true).setShouldCache(false) compiles, but nothing can follow
     * setShouldCache because it returns void.
     */
    public SplashConfig setShowIconInSplashBottom(boolean showIconInSplashBottom) {
        this.showIconInSplashBottom = showIconInSplashBottom;
        return this;
    }

    /**
     * Passing null brings back the ConfigGateActivity fallback in getSplashActivity.
     */
    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void setStoragePermissionTips(String storagePermissionTips) {
        this.storagePermissionTips = storagePermissionTips;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }

    /**
     * Sets only the three load tips; every other field keeps the same defaults as with the
     * no-argument constructor.
     */
    public SplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }
}
