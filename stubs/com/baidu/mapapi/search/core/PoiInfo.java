// Stand-in for a Baidu search place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String uid;
    public String name;
    public String address;
    public String city;
    public String province;
    public String area;
    public LatLng location;
    public int distance;
    public PoiDetailInfo poiDetailInfo;

    public PoiInfo() {
    }

    public PoiInfo(StubPlaces.Entry e, LatLng from) {
        uid = StubPlaces.uid(e);
        name = e.name;
        address = e.address;
        city = e.city;
        // Province gets the city name in this stub; the SDK gives the province.
        province = e.city;
        area = e.district;
        location = e.location;
        poiDetailInfo = new PoiDetailInfo();
        poiDetailInfo.tag = e.kind.equals("place") ? e.category : e.kind.equals("stop") ? "公交车站" : "公交线路";
        if (e.kind.equals("line")) {
            name = StubPlaces.lineTitle(e);
        }
        if (e.kind.equals("stop")) {
            // a stop's address names the lines that call there, as the search service gives it
            StringBuilder lines = new StringBuilder();
            for (StubPlaces.Entry line : StubPlaces.lines(e.city, null, e.name)) {
                lines.append(lines.length() > 0 ? ";" : "").append(line.name);
            }
            address = lines.toString();
        }
        if (from != null && location != null) {
            distance = (int) com.baidu.mapapi.utils.DistanceUtil.getDistance(from, e.location);
            poiDetailInfo.distance = distance;
        }
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public PoiDetailInfo getPoiDetailInfo() {
        return poiDetailInfo;
    }
}
