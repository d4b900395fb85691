/*
 * Parcelable pair of a callback name and an int progress; Android rebuilds it through CREATOR.
 */
package com.model.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a download started by a web page, with the page's JavaScript callback name.
 */
public class DownloadProgress implements Parcelable {

    public String pgCallback;
    public int progress;

    public DownloadProgress() {
    }

    protected DownloadProgress(Parcel in) {
        // Reads in the order writeToParcel writes, string then int; changing one order without the
        // other mixes up the fields.
        pgCallback = in.readString();
        progress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pgCallback);
        dest.writeInt(progress);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are set.
        return 0;
    }

    public static final Creator<DownloadProgress> CREATOR = new Creator<DownloadProgress>() {
        @Override
        public DownloadProgress createFromParcel(Parcel in) {
            return new DownloadProgress(in);
        }

        @Override
        public DownloadProgress[] newArray(int size) {
            return new DownloadProgress[size];
        }
    };
}
