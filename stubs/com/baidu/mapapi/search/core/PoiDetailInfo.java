// Stand-in for the detail of a Baidu search place.
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {

    // metres from the search centre (nearby searches)
    public int distance;
    public String tag;

    public String getTag() {
        return tag;
    }
}
