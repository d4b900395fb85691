// Stand-in for the Baidu real-time nearby bus request.
package com.baidu.mapsdkplatform.realtimebus.realtimebusoption;

import com.baidu.mapapi.model.LatLng;

public class RealTimeNearbyBusOption {

    int cityId;
    LatLng latLng;

    public void setCityID(int cityId) {
        this.cityId = cityId;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
