// Stand-in for the Baidu bus line search answer: the line's stops, hours and fare.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Date;
import java.util.List;

public class BusLineResult extends SearchResult {

    String busLineName;
    String uid;
    Date startTime;
    Date endTime;
    float basePrice;
    float maxPrice;
    List<BusStation> stations;

    public String getBusLineName() {
        return busLineName;
    }

    public String getUid() {
        return uid;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public List<BusStation> getStations() {
        return stations;
    }

    public static class BusStation {
        final String uid;
        final String title;
        final LatLng location;

        BusStation(String uid, String title, LatLng location) {
            this.uid = uid;
            this.title = title;
            this.location = location;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public LatLng getLocation() {
            return location;
        }
    }
}
