package realtime;

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult;

/**
 * Takes the real-time positions of the buses of one line.
 */
public interface RealTimeBusLineListener {
    void onGetRealTimeBusLineDataListener(RealTimeBusLineResult result);
}
