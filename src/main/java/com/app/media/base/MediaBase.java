package com.app.media.base;

/**
 * A playable media item: where it plays from, the file name it is saved under, and whether it plays muted.
 */
public abstract class MediaBase {

    public abstract boolean getIsMuteStatus();

    public abstract String getFileName();

    public abstract String getUrl();
}
