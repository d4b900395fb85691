// Stand-in for the bus ride of a Baidu transit step.
package com.baidu.mapapi.search.core;

import java.io.Serializable;
import java.util.List;

public class BusInfo implements Serializable {

    public String name;
    public String departureStation;
    public String arriveStation;
    public String departureTime;
    public String arriveTime;
    public String directText;
    public int stopNum;
    public List<RouteNode> passStops;

    public String getName() {
        return name;
    }

    // 0 bus, 1 subway
    public int getType() {
        // Always 0 here, so every ride reads as a bus; the SDK gives the ride's own type.
        return 0;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public String getArriveStation() {
        return arriveStation;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getDirectText() {
        return directText;
    }

    public int getStopNum() {
        return stopNum;
    }

    public List<RouteNode> getPassStopInfoList() {
        return passStops;
    }
}
