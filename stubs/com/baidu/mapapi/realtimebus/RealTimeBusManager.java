// Stand-in for the Baidu real-time bus service (a server): answers each request on the main looper to the
// registered listeners.
package com.baidu.mapapi.realtimebus;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.realtimebus.nearbybus.RealTimeNearbyBusResult;
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult;
import com.baidu.mapsdkplatform.realtimebus.realtimebusoption.RealTimeBusLineOption;
import com.baidu.mapsdkplatform.realtimebus.realtimebusoption.RealTimeNearbyBusOption;

import java.util.ArrayList;
import java.util.List;

public class RealTimeBusManager {

    private static final RealTimeBusManager INSTANCE = new RealTimeBusManager();

    private final List<RealTimeBusDataListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RealTimeBusManager getInstance() {
        return INSTANCE;
    }

    public void registerRealTimeBusListener(RealTimeBusDataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The option is ignored and every listener gets an empty result; the SDK queries its service
     * with the option.
     */
    public void realTimeNearbyBusSearch(RealTimeNearbyBusOption option) {
        handler.post(() -> {
            for (RealTimeBusDataListener listener : new ArrayList<>(listeners)) {
                listener.onGetRealTimeNearbyBusDataListener(new RealTimeNearbyBusResult());
            }
        });
    }

    public void realTimeBusLineSearch(RealTimeBusLineOption option) {
        handler.post(() -> {
            for (RealTimeBusDataListener listener : new ArrayList<>(listeners)) {
                listener.onGetRealTimeBusLineDataListener(new RealTimeBusLineResult());
            }
        });
    }

    public void destroyRealTimeNearbyBus() {
        listeners.clear();
    }

    public void destroyRealTimeBusLine() {
        listeners.clear();
    }
}
