package com.app.entity;

/**
 * A located position, or the error of a failed location.
 */
public class LocationInfo {
    private int errorCode;
    private String errorMsg;
    private String coorType;
    private double latitude;
    private double longitude;

    public LocationInfo() {
    }

    public LocationInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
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
