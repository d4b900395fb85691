package com.app.entity;

import com.baidu.location.BDLocation;

/**
 * A located position, or the error of a failed location.
 */
public class LocationInfo {
    private int errorCode;
    private String errorMsg;
    private String coorType;
    private double latitude;
    private double longitude;
    private String city;
    private String cityCode;

    public LocationInfo() {
    }

    public LocationInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public LocationInfo(BDLocation location) {
        if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation) {
            errorCode = location.getLocType();
        }
        coorType = location.getCoorType();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        city = location.getCity();
        cityCode = location.getCityCode();
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public boolean isInValid() {
        return errorCode != 0 || (latitude == 0 && longitude == 0);
    }
}
