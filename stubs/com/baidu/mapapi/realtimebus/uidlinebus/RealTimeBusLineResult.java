// Stand-in for the Baidu real-time bus line answer (the app reads none of its members).
package com.baidu.mapapi.realtimebus.uidlinebus;

public class RealTimeBusLineResult {
}
