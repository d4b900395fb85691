// Stand-in for the Baidu map SDK's polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

    List<LatLng> points;
    int width;
    int color;

    public List<LatLng> getPoints() {
        return points;
    }

    boolean focus;

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
