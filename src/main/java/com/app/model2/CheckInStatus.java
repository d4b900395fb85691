/*
 * Check-in progress state, filled from JSON through Gson field names and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order and encoding. CREATOR is what the platform uses to rebuild instances.
 */
package com.app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckInStatus implements Parcelable {

    public int todayViewCount;

    @SerializedName("ischeck")
    public Boolean isCheck;

    @SerializedName("ismultiple")
    public boolean isMultiple;

    public boolean isMeetViewCount;

    public String message;

    public String flag;

    @SerializedName("viewcount")
    public int viewCount;

    @SerializedName("needviewcount")
    public int needViewCount;

    @SerializedName("loginday")
    public int loginDay;

    @SerializedName("needlogindays")
    public int needLoginDays;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.todayViewCount);
        // Three-state byte: 0 for null, 1 for true, 2 for false, so a null value survives the
        // round trip.
        dest.writeByte(this.isCheck == null ? (byte) 0 : this.isCheck ? (byte) 1 : (byte) 2);
        dest.writeByte(this.isMultiple ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMeetViewCount ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeString(this.flag);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.needViewCount);
        dest.writeInt(this.loginDay);
        dest.writeInt(this.needLoginDays);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Changing one order without the
     * other shifts every later value.
     */
    public CheckInStatus(Parcel in) {
        this.todayViewCount = in.readInt();
        byte tmpIsCheck = in.readByte();
        // Decodes that byte: 0 becomes null, 1 becomes true, and any other value, such as 2,
        // becomes false.
        this.isCheck = tmpIsCheck == 0 ? null : tmpIsCheck == 1;
        // Both flags are written as 1 or 0, so any non-zero byte reads back as true.
        this.isMultiple = in.readByte() != 0;
        this.isMeetViewCount = in.readByte() != 0;
        this.message = in.readString();
        this.flag = in.readString();
        this.viewCount = in.readInt();
        this.needViewCount = in.readInt();
        this.loginDay = in.readInt();
        this.needLoginDays = in.readInt();
    }

    public static final Parcelable.Creator<CheckInStatus> CREATOR = new Parcelable.Creator<CheckInStatus>() {
        @Override
        public CheckInStatus createFromParcel(Parcel source) {
            return new CheckInStatus(source);
        }

        @Override
        public CheckInStatus[] newArray(int size) {
            return new CheckInStatus[size];
        }
    };
}
