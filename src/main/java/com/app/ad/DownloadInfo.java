/*
 * Bundles the parameters of a download into a Parcelable so they can cross Android component
 * boundaries: a URL, a file name, a callback, an extra options string, an int progress interval
 * and an auto-install flag. writeToParcel and the Parcel constructor must write and read the six
 * fields in the same order. CREATOR is how Android rebuilds the object from a Parcel.
 */
package com.app.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *   封装下载参数
 */
public class DownloadInfo implements Parcelable {
    /**
     * Leaves disAutoInstall at 0; the interval argument is stored in progress.
     */
    public DownloadInfo(String url, String fileName, String callBack, String other, int interval) {
        this.pkUrl = url;
        this.pkName = fileName;
        this.pgCallback = callBack;
        this.jsonOpt = other;
        this.progress = interval;
        this.disAutoInstall = 0;
    }

    public DownloadInfo(String url, String fileName, String callBack, String other, int interval, int disAutoInstall) {
        this.pkUrl = url;
        this.pkName = fileName;
        this.pgCallback = callBack;
        this.jsonOpt = other;
        this.progress = interval;
        this.disAutoInstall = disAutoInstall;
    }

    public String pkUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkUrl);
        dest.writeString(pkName);
        dest.writeString(pgCallback);
        dest.writeString(jsonOpt);
        dest.writeInt(progress);
        dest.writeInt(disAutoInstall);
    }
    /**
     * Reads in exactly the order writeToParcel writes: four strings, then progress, then
     * disAutoInstall. Reordering either side shifts every later field.
     */
    public DownloadInfo(Parcel in){
        pkUrl = in.readString();
        pkName = in.readString();
        pgCallback = in.readString();
        jsonOpt = in.readString();
        progress = in.readInt();
        disAutoInstall = in.readInt();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public String pkName;
    public String pgCallback;
    public String jsonOpt;
    public int progress;
    public int disAutoInstall;

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }
        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
