package com.app.region.model;

import com.app.entity.LocationInfo;

/**
 * A city of the bundled city list (grouped by province), and the location it stands for once picked.
 */
public class City {
    public String name;
    public double latitude;
    public double longitude;

    public LocationInfo transform() {
        LocationInfo info = new LocationInfo();
        info.setCity(name);
        info.setLatitude(latitude);
        info.setLongitude(longitude);
        return info;
    }
}
