/*
 * Location value built in four ways: empty, from an error code and message, from a Baidu
 * BDLocation fix, or from a picked search suggestion. isInValid is the single check callers use.
 * It treats any nonzero error code, or a position of exactly 0,0, as unusable. Only the BDLocation
 * constructor sets the coordinate type, city code and country. Only the suggestion constructor
 * sets the uid.
 */
package com.app.entity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * A located position, or the error of a failed location.
 */
public class LocationInfo {
    /**
     * Zero means no error; fields left unset also default to 0, which isInValid relies on.
     */
    private int errorCode;
    private String errorMsg;
    private String coorType;
    private double latitude;
    private double longitude;
    private String city;
    private String cityCode;
    private String country;
    private String uid;

    public LocationInfo() {
    }

    public LocationInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public LocationInfo(BDLocation location) {
        // GPS and network fixes leave errorCode at 0. Any other location type is stored as the
        // error code, but the coordinates are still copied.
        if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation) {
            errorCode = location.getLocType();
        }
        coorType = location.getCoorType();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        city = location.getCity();
        cityCode = location.getCityCode();
        country = location.getCountry();
    }

    // A picked place (a suggestion) as a location
    public LocationInfo(SuggestionResult.SuggestionInfo info) {
        uid = info.uid;
        city = info.city;
        // A suggestion without a point leaves latitude and longitude at 0, so isInValid reports it
        // invalid.
        if (info.pt != null) {
            latitude = info.pt.latitude;
            longitude = info.pt.longitude;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * For example, a GPS fix at 0,0 or an error-constructed instance (coordinates never set) is
     * invalid, and a fix at 31.2,121.5 with errorCode 0 is valid.
     */
    public boolean isInValid() {
        return errorCode != 0 || (latitude == 0 && longitude == 0);
    }
}
