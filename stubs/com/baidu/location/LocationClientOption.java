// Stand-in for the Baidu location client's options: kept; the stand-in client reads the scan span and the
// coordinate type (an unknown or empty one leaves the default, gcj02, as the SDK does).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    String coorType = "gcj02";
    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGnss(boolean open) {
    }

    public void setCoorType(String coorType) {
        if ("gcj02".equals(coorType) || "bd09".equals(coorType) || "bd09ll".equals(coorType)) {
            this.coorType = coorType;
        }
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }
}
