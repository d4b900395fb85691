/*
 * Parcelable description of a transit line: its id, display name, start and end stations, price
 * range, service hours and a list of UserInfo station entries. One constructor splits a combined
 * name such as "5(A-B)" into the line name and its two end stations; another takes these already
 * split. Parcel reading and writing must keep the same field order. Equality depends on lineUid
 * alone.
 */
package com.app.entity2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.data.bean.UserInfo;

import java.util.ArrayList;

public class TransitLine implements Parcelable {
    public String lineUid; // 列表唯一Id
    public String name; // 线路名
    public String startStation;
    public String endStation;
    public float basePrice;
    public float maxPrice;
    public String startTime;
    public String endTime;
    public ArrayList<UserInfo> stationList; // 线路途径的所有站台点

    public TransitLine() {

    }

    /**
     * name must be non-null. For "5(A-B)", the text before the first "(" gives the name "5". The
     * inner part runs from after that "(" to just before the last character, giving "A-B", and
     * splitting it on "-" gives start "A" and end "B".
     */
    public TransitLine(String lineUid, String name) {
        this.lineUid = lineUid;
        if (name.contains("(")){
            int end = name.indexOf("(");
            this.name = name.substring(0, end);
            // With no "-" inside, startStation is set, then station[1] throws; the exception is
            // printed and endStation stays null. If "(" is the last character, the substring
            // throws and both stations stay null. With several "-", only the first two pieces are
            // used.
            try {
                String[] station = name.substring(end + 1, name.length() - 1).split("-");
                startStation = getStation(station[0]);
                endStation = getStation(station[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            this.name = name;
        }
    }

    /**
     * Cuts a station name at its first "(", so "A(East)" becomes "A"; a name without "(" is
     * returned as is.
     */
    private String getStation(String value){
        if (value.contains("(")){
            return value.substring(0,value.indexOf("("));
        }
        return value;
    }

    public TransitLine(String lineUid, String name, String startStation, String endStation) {
        this.lineUid = lineUid;
        this.name = name;
        this.startStation = startStation;
        this.endStation = endStation;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to one side
     * must be made to the other.
     */
    public TransitLine(Parcel in) {
        lineUid = in.readString();
        name = in.readString();
        startStation = in.readString();
        endStation = in.readString();
        basePrice = in.readFloat();
        maxPrice = in.readFloat();
        startTime = in.readString();
        endTime = in.readString();
        stationList = in.createTypedArrayList(UserInfo.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransitLine line = (TransitLine) o;
        return TextUtils.equals(lineUid,line.lineUid);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lineUid);
        dest.writeString(name);
        dest.writeString(startStation);
        dest.writeString(endStation);
        dest.writeFloat(basePrice);
        dest.writeFloat(maxPrice);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeTypedList(stationList);
    }

    /**
     * Used by Android to rebuild single instances and arrays of them from a Parcel.
     */
    public static final Creator<TransitLine> CREATOR = new Creator<TransitLine>() {
        @Override
        public TransitLine createFromParcel(Parcel in) {
            return new TransitLine(in);
        }

        @Override
        public TransitLine[] newArray(int size) {
            return new TransitLine[size];
        }
    };
}
