/*
 * Video entry used as a media item that extends MediaBase and overrides its URL, file name and
 * mute-status methods. It adds display data (covers, title, nickname, like info), playback and
 * selection flags, a remaining time and an unlock state. Unlock is read through a global switch:
 * while unlocking is disabled, every item reads as unlocked regardless of its stored flag. The
 * nested Star holds a like flag and a count. All state lives in plain mutable fields set by the
 * setters, and both classes are Serializable.
 */
package com.app.video;

import com.app.media.base.MediaBase;

import java.io.Serializable;

import app.text.FogDecoder;

import config.AppInfo;

public class VideoItem extends MediaBase implements Serializable {

    private int id;
    private String cover;
    private String detailcover;
    private String title;
    private String nickname;
    private String video;
    /**
     * Like info. It may be null until set, and toString then prints "null".
     */
    private Star star;
    private int labelId;
    /**
     * Marked deprecated, but isLocalData still returns it and toString still prints it.
     */
    @Deprecated
    private boolean localData;

    /**
     * Kept separate from localData with its own getter and setter. toString does not show it.
     */
    private boolean tmpLocalData;

    /**
     * Starts true, so an item stays playable until setCanPlay(false) is called.
     */
    private boolean canPlay = true;


    private boolean isSelect;

    /**
     * Starts at zero and is stored as given, with no range checked here.
     */
    private int remainTime = 0;
    /**
     * Raw stored unlock state. Read it through isUnlock, which ignores it while unlocking is
     * disabled.
     */
    private boolean isUnlock;

    /**
     * Starts false. Both getIsMuteStatus and isMute return this one field.
     */
    private boolean isMute = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCover() {
        return cover;
    }

    public String getDetailcover() {
        return detailcover;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean getIsMuteStatus() {
        return isMute;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getNickname() {
        return nickname;
    }

    public Star getStar() {
        return star;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getFileName() {
        // Title and id joined by a hyphen: title "Clip" with id 7 gives "Clip-7", and a null title
        // gives "null-7".
        return getTitle() + "-" + getId();
    }

    @Override
    public String getUrl() {
        // The media URL is the video field, so getUrl and getVideo always return the same value.
        return video;
    }

    public String getVideo() {
        return video;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public boolean isLocalData() {
        return localData;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isTmpLocalData() {
        return tmpLocalData;
    }

    /**
     * 是否已解锁
     *
     * @return 未启用解锁时一律为 true, 否则为已保存的解锁状态
     */
    public boolean isUnlock() {
        // When the global switch is off, a stored false is ignored: after setUnlock(false),
        // isUnlock() still returns true.
        if (!AppInfo.isUnlockEnabled()) {
            // 未启用解锁时一律视为已解锁
            return true;
        }
        return isUnlock;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDetailcover(String detailcover) {
        this.detailcover = detailcover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLocalData(boolean localData) {
        this.localData = localData;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStar(Star star) {
        this.star = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmpLocalData(boolean tmpLocalData) {
        this.tmpLocalData = tmpLocalData;
    }

    /**
     * Stores the raw flag, which only takes effect while unlocking is enabled.
     */
    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public void setVideo(String video) {
        this.video = video;
    }


    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    @Override
    public String toString() {
        // Joins fields between decoded labels, with a quote after each string field. isSelect,
        // remainTime, isUnlock, isMute and tmpLocalData are left out.
        return FogDecoder.decode(new byte[]{}, new byte[]{}) + id +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + cover + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + detailcover + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + video + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + nickname + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + star +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + labelId +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + localData +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + canPlay +
                '}';
    }

    /**
     * Like data for a video: a like flag and a count.
     */
    public static class Star implements Serializable {

        private boolean islike;
        /**
         * Stored as a long, so counts beyond the int range still fit.
         */
        private long count;

        public long getCount() {
            return count;
        }

        public boolean isIslike() {
            return islike;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setIslike(boolean islike) {
            this.islike = islike;
        }

        @Override
        public String toString() {
            // Prints the like flag and the count between decoded labels, ending with a closing
            // brace.
            return FogDecoder.decode(new byte[]{}, new byte[]{}) + islike +
                    FogDecoder.decode(new byte[]{}, new byte[]{}) + count +
                    '}';
        }
    }


}
