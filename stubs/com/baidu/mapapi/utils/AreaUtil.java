// Stand-in for the Baidu map SDK's area helper: area in square metres of the box between two corners.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class AreaUtil {

    public static double calculateArea(LatLng northeast, LatLng southwest) {
        LatLng corner = new LatLng(northeast.latitude, southwest.longitude);
        return DistanceUtil.getDistance(northeast, corner) * DistanceUtil.getDistance(corner, southwest);
    }
}
