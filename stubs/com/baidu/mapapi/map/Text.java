// Stand-in for the Baidu map SDK's text label.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Text extends Overlay {

    String text;
    LatLng position;
    int fontColor;
}
