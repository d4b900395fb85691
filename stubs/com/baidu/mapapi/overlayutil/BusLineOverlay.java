// Stand-in for the Baidu demo's bus line overlay: the line through its stations, a marker at each.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.busline.BusLineResult;

public class BusLineOverlay extends RouteOverlayGroup {

    public BusLineOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(BusLineResult result) {
        line.clear();
        stops.clear();
        if (result != null && result.getStations() != null) {
            for (BusLineResult.BusStation station : result.getStations()) {
                line.add(station.getLocation());
                stops.add(station.getLocation());
            }
        }
    }
}
