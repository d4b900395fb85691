/*
 * Holds check-in, first-reward and new-user settings as plain fields, some public and some behind
 * getters and setters, together with a list of name/value notice entries. A few methods turn
 * integer video-type codes into yes/no answers. getCountdown picks between two countdown fields
 * and falls back to a fixed value. No method checks or changes more than one field at a time, so
 * callers must keep related values consistent themselves.
 */
package com.ralnoren.izudiwu;

import java.util.List;

public class CheckinConfig {
    private boolean checkinIsOpen;
    private int checkinKeepDays;
    private int checkinTimes;
    public boolean isDoubleCheckin;
    private int checkinRemain;
    public int checkVideoType;
    private int checkinFromGeneral;
    public boolean checkinCloseAD;
    private int checkinCloseAble;
    private int checkinCountdown;
    private List<Integer> checkinCoinList;

    private int firstStatus;
    private int firstCountdown;
    private int firstReward;
    private String firstTitle;
    private List<QfqNoticeModel> noticeList;

    public int npWithdraw;
    public boolean unShowAfterNp;
    /**
     * countdown and npCountdown are combined only in getCountdown, which treats zero or negative
     * values as unset.
     */
    private int countdown;
    public boolean isNpCloseBtn;
    private boolean ischeckin;
    private boolean isautocheckin;
    private int npCountdown;
    private int npVideoType;
    private boolean isAutoGetVideo;
    private boolean isAutoEjectWindow;
    private boolean isDisplayRPBtn;
    public List<Integer> checkinList;
    public int dwVideoType;
    public boolean activate;

    /**
     * Stores one notice entry as a name string and a value string, each with a plain getter and
     * setter.
     */
    public static class QfqNoticeModel {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Only a checkVideoType of -1 means no video for check-in. Any other value, including the
     * default 0, counts as having a video.
     */
    public boolean noVideo4Checkin() {
        return checkVideoType == -1;
    }

    /**
     * Only the value 2 selects a full-screen video. Together with the method above, -1 and 2 are
     * the only values that make either method true, and no value makes both true.
     */
    public boolean showFullScreen4Checkin() {
        return checkVideoType == 2;
    }

    /**
     * For new users, both 3 and -1 mean no video, unlike checkVideoType, where only -1 does.
     */
    public boolean isNoVideo4NewCommer() {
        return npVideoType == 3 || npVideoType == -1;
    }

    /**
     * Shares npVideoType with isNoVideo4NewCommer: a value of 2 makes this true and that one
     * false, while 0 makes both false.
     */
    public boolean isShowFullScreenVideo() {
        return npVideoType == 2;
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    /**
     * Uses countdown when it is positive, otherwise npCountdown when that is positive, otherwise
     * 8. For example, countdown 0 and npCountdown 5 give 5, and both at 0 or below give 8, so the
     * result is always at least 1.
     */
    public int getCountdown() {
        if (countdown > 0)
            return countdown;
        else if (npCountdown > 0)
            return npCountdown;
        return 8;
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public int getNpVideoType() {
        return npVideoType;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
    }
}
