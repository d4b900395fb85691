// Stand-in for the Baidu real-time bus line request.
package com.baidu.mapsdkplatform.realtimebus.realtimebusoption;

import com.baidu.mapapi.model.LatLng;

public class RealTimeBusLineOption {

    int cityId;
    LatLng latLng;
    String uid;

    public RealTimeBusLineOption setCityID(int cityId) {
        this.cityId = cityId;
        return this;
    }

    public RealTimeBusLineOption setLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public RealTimeBusLineOption setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
