/*
 * Parcelable pair of a uid and a title string, so it can pass between Android components in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stop of a bus line: its uid and its name.
 */
public class UserInfo implements Parcelable {
    public String uid;
    public String title;

    public UserInfo(String uid, String title) {
        this.uid = uid;
        this.title = title;
    }

    /**
     * Reads uid and then title, the order writeToParcel wrote them; swapping either side would
     * swap the two values.
     */
    protected UserInfo(Parcel in) {
        uid = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds the object from a Parcel;
     * newArray sizes arrays of it.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
