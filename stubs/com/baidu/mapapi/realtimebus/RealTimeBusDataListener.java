// Stand-in for the Baidu real-time bus listener.
package com.baidu.mapapi.realtimebus;

import com.baidu.mapapi.realtimebus.nearbybus.RealTimeNearbyBusResult;
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult;

public interface RealTimeBusDataListener {
    void onGetRealTimeNearbyBusDataListener(RealTimeNearbyBusResult result);

    void onGetRealTimeBusLineDataListener(RealTimeBusLineResult result);
}
