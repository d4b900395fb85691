/*
 * Represents a bus stop with an id, a name, a distance and the transit lines that stop there,
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. The line list goes through TransitLine.CREATOR.
 */
package com.ralnoren.izudiwu;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.entity2.TransitLine;

import java.util.ArrayList;
import java.util.Objects;

public class BusStation implements Parcelable {
    public String uid;
    public String station;
    public int distance;
    public ArrayList<TransitLine> stopBusList;

    public BusStation(){

    }

    /**
     * Equality looks only at uid, so two stops with the same uid but different names or lines
     * compare equal. Two null uids also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BusStation station = (BusStation) o;
        return Objects.equals(uid, station.uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.station);
        dest.writeInt(this.distance);
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // missing list survives the round trip as null.
        dest.writeTypedList(stopBusList);
    }

    public BusStation(Parcel in) {
        this.uid = in.readString();
        this.station = in.readString();
        this.distance = in.readInt();
        this.stopBusList = in.createTypedArrayList(TransitLine.CREATOR);
    }

    /**
     * Lets Android rebuild instances and arrays of this type from a Parcel by going through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<BusStation> CREATOR = new Parcelable.Creator<BusStation>() {
        @Override
        public BusStation createFromParcel(Parcel source) {
            return new BusStation(source);
        }

        @Override
        public BusStation[] newArray(int size) {
            return new BusStation[size];
        }
    };
}
