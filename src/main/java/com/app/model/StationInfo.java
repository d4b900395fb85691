/*
 * Pairs a station name with a transit line; the constructor sets both, but both stay public and
 * can be changed.
 */
package com.app.model;

import com.app.entity2.TransitLine;

public class StationInfo {
    public String station;
    public TransitLine mBusLineSimpleInfo;

    public StationInfo(String station, TransitLine mBusLineSimpleInfo) {
        this.station = station;
        this.mBusLineSimpleInfo = mBusLineSimpleInfo;
    }
}
