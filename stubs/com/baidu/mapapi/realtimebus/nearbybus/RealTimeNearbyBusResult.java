// Stand-in for the Baidu real-time nearby bus answer (the app reads none of its members).
package com.baidu.mapapi.realtimebus.nearbybus;

public class RealTimeNearbyBusResult {
}
