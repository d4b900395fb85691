// Stand-in for the Baidu map SDK's map creation options.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    int mapType = BaiduMap.MAP_TYPE_NORMAL;
    boolean zoomControlsEnabled = true;
    boolean scaleControlEnabled = true;
    LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;

    public BaiduMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControlEnabled = enabled;
        return this;
    }

    public BaiduMapOptions logoPosition(LogoPosition position) {
        logoPosition = position;
        return this;
    }
}
