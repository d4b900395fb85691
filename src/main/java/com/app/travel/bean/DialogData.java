/*
 * Parcelable dialog content made of an action, title, body text and two item labels, written to
 * and read from a Parcel as five strings.
 */
package com.app.travel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogData implements Parcelable {

    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(action);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(item0);
        parcel.writeString(item1);
    }

    /**
     * Android calls this creator to rebuild an instance from a Parcel and to allocate arrays of
     * the given size.
     */
    public static final Parcelable.Creator<DialogData> CREATOR = new Parcelable.Creator<DialogData>() {
        public DialogData createFromParcel(Parcel source) {
            return new DialogData(source);  //using parcelable constructor
        }

        public DialogData[] newArray(int size) {
            return new DialogData[size];
        }
    };

    public DialogData() {
    }


    public DialogData(Parcel in) {
        action=in.readString();
        title=in.readString();
        content=in.readString();
        item0=in.readString();
        item1=in.readString();

    }

}
