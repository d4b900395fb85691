package com.shared.bean;

import com.app.data.bean2.Location;
import com.baidu.location.Poi;

import java.util.List;

/**
 * The device's position with its address, as the location client last reported it.
 */
public class LocationDetail extends Location {
    public float radius;
    public float direction;
    public String locationDescribe;
    public String addr;
    public String country;
    public String province;
    public String city;
    public String cityCode;
    public String district;
    public String street;
    public String adcode;
    public String town;
    public List<Poi> poiList;
}
