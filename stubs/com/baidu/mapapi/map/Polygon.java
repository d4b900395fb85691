// Stand-in for the Baidu map SDK's polygon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polygon extends Overlay {

    List<LatLng> points;
    int fillColor;
    Stroke stroke;
}
