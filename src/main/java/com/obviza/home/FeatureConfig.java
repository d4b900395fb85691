/*
 * Holds a flat set of feature and ad switches, counts, intervals and codes as plain mutable
 * fields, read and written through getters and setters. No method checks ranges, nulls or
 * combinations, so any value a caller sets is stored as given and every reader sees it at once.
 * Fields in the first block start from explicit defaults, while fields declared further down have
 * no initializer and start at Java defaults: false, 0, 0L or null. Nothing here is synchronized,
 * so an instance shared between threads relies on its callers for ordering.
 */
package com.obviza.home;

import app.strings.StringDecoder;

public class FeatureConfig {

    private boolean onSwitch = false;
    /**
     * pullUpNumber and pullUpInterval are two independent ints. Nothing links them, so callers
     * that treat one as a count within the other's window must keep them consistent themselves,
     * and zero or negative values are stored as they are.
     */
    private int pullUpNumber = 10;
    private int pullUpInterval = 1800;
    private boolean resNotice = false;
    private int splash2Time = 30;
    private boolean openModuleSplash = true;
    private int speedUpInterval = 240;
    /**
     * maxPacketTimes starts at 3 and accepts any int, including 0 or negative values; readers
     * decide what such a limit means.
     */
    private int maxPacketTimes = 3;
    /**
     * Fields named with an is prefix get setters without it, such as setNativeWithdraw and
     * setSupportAutoSign, which assign the field directly; this is the usual bean naming for
     * boolean properties.
     */
    private boolean isNativeWithdraw = true;
    /**
     * hideInteractionAfterSigningNew defaults to true and is a separate field from
     * hideInteractionAfterSigning further down, which starts false. Setting one never changes the
     * other, so check which accessor a caller uses.
     */
    private boolean hideInteractionAfterSigningNew = true;
    private boolean showFullScreenInstead = true;
    private boolean autoShowWithdrawDialog = true;
    private boolean autoPlayVideoTheNextDay = false;

    /**
     * Computed through StringDecoder.decode each time an instance is constructed, so every new
     * FeatureConfig runs the decode again. setFragmentPackAdCode replaces the value afterwards and
     * also accepts null.
     */
    private String fragmentPackAdCode = StringDecoder.decode(new byte[]{}, new byte[]{});

    private boolean isSupportAutoSign = true;
    /**
     * Kept as a String rather than a number, so whoever reads it must parse it and handle text in
     * an unexpected form. Like fragmentPackAdCode, its starting value comes from
     * StringDecoder.decode.
     */
    private String occurrenceOfVideoInterval = StringDecoder.decode(new byte[]{}, new byte[]{});

    private boolean carouseEndsShowingAd = false;
    private boolean isShowReceivePacketTips = true;
    /**
     * The class does not tie receivePacketTipsInterval to isShowReceivePacketTips, so turning the
     * tips off leaves the interval unchanged at whatever it was, 120 by default.
     */
    private int receivePacketTipsInterval = 120;
    private boolean closeMissionCompleted = false;
    private boolean isRewardVideo =true;
    private boolean isDoubleNewcomerReward = true;
    private int rewardSplashDelayTime = 3;
    private boolean isOpenCharacter = false;

    /**
     * The getter for isDoubleNewcomerReward is here and its setter is much further down; both act
     * on the same field, which defaults to true.
     */
    public boolean isDoubleNewcomerReward() {
        return isDoubleNewcomerReward;
    }

    public int getRewardSplashDelayTime() {
        return rewardSplashDelayTime;
    }

    public boolean isCarouseEndsShowingAd() {
        return carouseEndsShowingAd;
    }

    public void setCarouseEndsShowingAd(boolean carouseEndsShowingAd) {
        this.carouseEndsShowingAd = carouseEndsShowingAd;
    }

    public boolean isOnSwitch() {
        return onSwitch;
    }

    public void setOnSwitch(boolean onSwitch) {
        this.onSwitch = onSwitch;
    }

    public int getPullUpNumber() {
        return pullUpNumber;
    }

    public void setPullUpNumber(int pullUpNumber) {
        this.pullUpNumber = pullUpNumber;
    }

    public int getPullUpInterval() {
        return pullUpInterval;
    }

    public void setPullUpInterval(int pullUpInterval) {
        this.pullUpInterval = pullUpInterval;
    }

    public boolean isResNotice() {
        return resNotice;
    }

    public void setResNotice(boolean resNotice) {
        this.resNotice = resNotice;
    }

    public int getSplash2Time() {
        return splash2Time;
    }

    public void setSplash2Time(int splash2Time) {
        this.splash2Time = splash2Time;
    }

    public boolean isOpenModuleSplash() {
        return openModuleSplash;
    }

    public void setOpenModuleSplash(boolean openModuleSplash) {
        this.openModuleSplash = openModuleSplash;
    }

    public int getSpeedUpInterval() {
        return speedUpInterval;
    }

    public void setSpeedUpInterval(int speedUpInterval) {
        this.speedUpInterval = speedUpInterval;
    }

    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    public void setMaxPacketTimes(int maxPacketTimes) {
        this.maxPacketTimes = maxPacketTimes;
    }

    public boolean isNativeWithdraw() {
        return isNativeWithdraw;
    }

    public void setNativeWithdraw(boolean nativeWithdraw) {
        isNativeWithdraw = nativeWithdraw;
    }

    public boolean isHideInteractionAfterSigningNew() {
        return hideInteractionAfterSigningNew;
    }

    public void setHideInteractionAfterSigningNew(boolean hideInteractionAfterSigningNew) {
        this.hideInteractionAfterSigningNew = hideInteractionAfterSigningNew;
    }

    public boolean isShowFullScreenInstead() {
        return showFullScreenInstead;
    }

    public void setShowFullScreenInstead(boolean showFullScreenInstead) {
        this.showFullScreenInstead = showFullScreenInstead;
    }

    public boolean isAutoShowWithdrawDialog() {
        return autoShowWithdrawDialog;
    }

    public void setAutoShowWithdrawDialog(boolean autoShowWithdrawDialog) {
        this.autoShowWithdrawDialog = autoShowWithdrawDialog;
    }

    public boolean isAutoPlayVideoTheNextDay() {
        return autoPlayVideoTheNextDay;
    }

    public void setAutoPlayVideoTheNextDay(boolean autoPlayVideoTheNextDay) {
        this.autoPlayVideoTheNextDay = autoPlayVideoTheNextDay;
    }

    public String getFragmentPackAdCode() {
        return fragmentPackAdCode;
    }

    public void setFragmentPackAdCode(String fragmentPackAdCode) {
        this.fragmentPackAdCode = fragmentPackAdCode;
    }

    public boolean isSupportAutoSign() {
        return isSupportAutoSign;
    }

    public void setSupportAutoSign(boolean supportAutoSign) {
        isSupportAutoSign = supportAutoSign;
    }

    public String getOccurrenceOfVideoInterval() {
        return occurrenceOfVideoInterval;
    }

    public void setOccurrenceOfVideoInterval(String occurrenceOfVideoInterval) {
        this.occurrenceOfVideoInterval = occurrenceOfVideoInterval;
    }

    public boolean isShowReceivePacketTips() {
        return isShowReceivePacketTips;
    }

    public void setShowReceivePacketTips(boolean showReceivePacketTips) {
        isShowReceivePacketTips = showReceivePacketTips;
    }

    public int getReceivePacketTipsInterval() {
        return receivePacketTipsInterval;
    }

    public void setReceivePacketTipsInterval(int receivePacketTipsInterval) {
        this.receivePacketTipsInterval = receivePacketTipsInterval;
    }

    public boolean isCloseMissionCompleted() {
        return closeMissionCompleted;
    }

    public void setCloseMissionCompleted(boolean closeMissionCompleted) {
        this.closeMissionCompleted = closeMissionCompleted;
    }

    public boolean isRewardVideo() {
        return isRewardVideo;
    }

    public void setRewardVideo(boolean rewardVideo) {
        isRewardVideo = rewardVideo;
    }

    public void setDoubleNewcomerReward(boolean doubleNewcomerReward) {
        isDoubleNewcomerReward = doubleNewcomerReward;
    }

    public void setRewardSplashDelayTime(int rewardSplashDelayTime) {
        this.rewardSplashDelayTime = rewardSplashDelayTime;
    }

    public boolean isOpenCharacter() {
        return isOpenCharacter;
    }

    public void setOpenCharacter(boolean openCharacter) {
        isOpenCharacter = openCharacter;
    }

    /**
     * newcomerAdCode and newcomerAllAdCode are declared near the end of the class without
     * initializers, so these getters return null until a setter has run, and callers need a null
     * check.
     */
    public String getNewcomerAdCode() {
        return newcomerAdCode;
    }

    public void setNewcomerAdCode(String newcomerAdCode) {
        this.newcomerAdCode = newcomerAdCode;
    }

    public String getNewcomerAllAdCode() {
        return newcomerAllAdCode;
    }

    public void setNewcomerAllAdCode(String newcomerAllAdCode) {
        this.newcomerAllAdCode = newcomerAllAdCode;
    }

    /**
     * isGuide has no explicit default, unlike most flags in the first block, so it reads false
     * until set.
     */
    public boolean isGuide() {
        return isGuide;
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
    }

    /**
     * No setter is declared here for userLabelAnchor. Its field has no initializer, so it reads
     * null unless it is assigned by some means other than these accessors.
     */
    public String getUserLabelAnchor() {
        return userLabelAnchor;
    }

    public String getFloatEntrance() {
        return floatEntrance;
    }

    public void setFloatEntrance(String floatEntrance) {
        this.floatEntrance = floatEntrance;
    }

    /**
     * tabClickInterval has no initializer and reads 0 until set, so a reader using it as a gap
     * between clicks gets no gap by default.
     */
    public int getTabClickInterval() {
        return tabClickInterval;
    }

    public void setTabClickInterval(int tabClickInterval) {
        this.tabClickInterval = tabClickInterval;
    }

    public boolean isShowInteractionAfterSplash() {
        return showInteractionAfterSplash;
    }

    public void setShowInteractionAfterSplash(boolean showInteractionAfterSplash) {
        this.showInteractionAfterSplash = showInteractionAfterSplash;
    }

    public boolean isHasWalkNotice() {
        return hasWalkNotice;
    }

    public void setHasWalkNotice(boolean hasWalkNotice) {
        this.hasWalkNotice = hasWalkNotice;
    }

    public boolean isOpenSplash2() {
        return openSplash2;
    }

    public void setOpenSplash2(boolean openSplash2) {
        this.openSplash2 = openSplash2;
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public void setShowFloatPacket(boolean showFloatPacket) {
        this.showFloatPacket = showFloatPacket;
    }

    /**
     * Fields from here down are declared after the accessors that use them, which Java allows.
     * None has an initializer, so each starts at its type's default.
     */
    private String userLabelAnchor;
    //悬浮按钮
    private String floatEntrance;
    private boolean isGuide;
    private String calendarDeeplink;

    /**
     * expiredAt is a long that defaults to 0L. The class never compares it with the current time,
     * so any expiry check belongs to its readers.
     */
    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public boolean isSupportWriteCalendar() {
        return supportWriteCalendar;
    }

    public void setSupportWriteCalendar(boolean supportWriteCalendar) {
        this.supportWriteCalendar = supportWriteCalendar;
    }

    public String getCalendarDeeplink() {
        return calendarDeeplink;
    }

    public void setCalendarDeeplink(String calendarDeeplink) {
        this.calendarDeeplink = calendarDeeplink;
    }

    private long expiredAt;
    private boolean supportWriteCalendar;
    private int tabClickInterval;
    private boolean showInteractionAfterSplash;
    private boolean hasWalkNotice;
    private boolean openSplash2;
    private boolean showFloatPacket;
    /**
     * intervalUploadBatteryStatus starts at 0 because it has no initializer; a reader that uses it
     * as a period must handle 0 itself.
     */
    private int intervalUploadBatteryStatus;
    private String newcomerAllAdCode;
    //新用户广告
    private String newcomerAdCode;
    private boolean hideInteractionAfterSigning;
    /**
     * gdtHideInteractionAfterSigning is a third independent signing flag next to
     * hideInteractionAfterSigning and hideInteractionAfterSigningNew, and each flag has its own
     * setter.
     */
    private boolean gdtHideInteractionAfterSigning;

    public boolean isShowInteractionAfterDialogClose() {
        return showInteractionAfterDialogClose;
    }

    public void setShowInteractionAfterDialogClose(boolean showInteractionAfterDialogClose) {
        this.showInteractionAfterDialogClose = showInteractionAfterDialogClose;
    }

    /**
     * showInteractionAfterDialogClose is declared between its accessors and the next ones and
     * starts false; it has no link to showInteractionAfterSplash.
     */
    private boolean showInteractionAfterDialogClose;

    public int getIntervalUploadBatteryStatus() {
        return intervalUploadBatteryStatus;
    }

    public void setIntervalUploadBatteryStatus(int intervalUploadBatteryStatus) {
        this.intervalUploadBatteryStatus = intervalUploadBatteryStatus;
    }

    public boolean isHideInteractionAfterSigning() {
        return hideInteractionAfterSigning;
    }

    public void setHideInteractionAfterSigning(boolean hideInteractionAfterSigning) {
        this.hideInteractionAfterSigning = hideInteractionAfterSigning;
    }

    public boolean isGdtHideInteractionAfterSigning() {
        return gdtHideInteractionAfterSigning;
    }

    public void setGdtHideInteractionAfterSigning(boolean gdtHideInteractionAfterSigning) {
        this.gdtHideInteractionAfterSigning = gdtHideInteractionAfterSigning;
    }
}
