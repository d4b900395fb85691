// Stand-in for the Baidu bus line search (a server): the line of the stand-in data with the given uid.
// Answers arrive on the main looper, each at the listener that was set when its request was sent (requests may
// overlap), none after destroy.
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StubPlaces;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class BusLineSearch {

    private OnGetBusLineSearchResultListener listener;
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Only the uid is looked up here; the city in the option, which the SDK requires, plays no
     * part.
     */
    public boolean searchBusLine(BusLineSearchOption option) {
        BusLineResult result = new BusLineResult();
        StubPlaces.Entry line = StubPlaces.byUid(option.uid);
        if (line == null || !line.kind.equals("line")) {
            result.error = BusLineResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.CHINA);
            try {
                result.startTime = hours.parse(line.fields[4]);
                result.endTime = hours.parse(line.fields[5]);
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
            result.busLineName = StubPlaces.lineTitle(line);
            result.uid = option.uid;
            result.basePrice = result.maxPrice = Float.parseFloat(line.fields[6]);
            result.stations = new ArrayList<>();
            for (String name : line.stops) {
                StubPlaces.Entry stop = StubPlaces.stop(line.city, name);
                result.stations.add(new BusLineResult.BusStation(StubPlaces.uid(stop), stop.name, stop.location));
            }
        }
        OnGetBusLineSearchResultListener asker = listener;
        handler.post(() -> {
            if (asker != null && !destroyed) {
                asker.onGetBusLineResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        destroyed = true;
    }
}
