/*
 * Shares one location result through LiveData. update only stores the result and clears the
 * failure count, and notifyChanged publishes the stored result, so observers see a new value only
 * after notifyChanged runs.
 */
package app.ads.mix;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.entity.LocationInfo;

/**
 * Holds the newest location result for the whole app.
 */
public class CacheViewModel {

    private static CacheViewModel instance;

    private final MutableLiveData<LocationInfo> liveData = new MutableLiveData<>();
    private LocationInfo pending;
    private int failureCount;

    public static synchronized CacheViewModel getInstance(Context context) {
        if (instance == null) {
            instance = new CacheViewModel();
        }
        return instance;
    }

    public LiveData<LocationInfo> getLiveData() {
        return liveData;
    }

    public void update(LocationInfo info) {
        pending = info;
        failureCount = 0;
    }

    public void notifyChanged() {
        // postValue delivers on the main thread; before any update, the value posted is null.
        liveData.postValue(pending);
    }

    public void recordFailure() {
        failureCount++;
    }
}
