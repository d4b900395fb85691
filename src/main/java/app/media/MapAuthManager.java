package app.media;

import android.content.Context;
import android.location.LocationManager;

import androidx.lifecycle.MutableLiveData;

import com.app.data.bean2.Location;
import com.app.entity.LocationInfo;

/**
 * Entry to the map side of the app: location requests and their results.
 */
public class MapAuthManager {

    private static final MapAuthManager INSTANCE = new MapAuthManager();

    private final MutableLiveData<Location> locationData = new MutableLiveData<>();

    private final MutableLiveData<LocationInfo> locationResult = new MutableLiveData<>();

    private final Storage storage = new Storage();

    private final LocationConfig config = new LocationConfig();

    public static MapAuthManager getInstance() {
        return INSTANCE;
    }

    public Storage getStorage() {
        return storage;
    }

    public LocationConfig getConfig() {
        return config;
    }

    public MutableLiveData<Location> getLocationData() {
        return locationData;
    }

    public MutableLiveData<LocationInfo> getLocationResult() {
        return locationResult;
    }

    public void setApprovalResult(LocationInfo info) {
        locationResult.postValue(info);
    }

    public class Storage {

        private Context context;

        public void init(Context context) {
            this.context = context.getApplicationContext();
        }
    }

    public class LocationConfig {

        // Hands the newest position known to the system to the location observers
        public void requestLocation() {
            Context context = storage.context;
            if (context == null) {
                return;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return;
            }
            try {
                for (String provider : manager.getProviders(true)) {
                    android.location.Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        Location location = new Location();
                        location.latitude = last.getLatitude();
                        location.longitude = last.getLongitude();
                        locationData.postValue(location);
                        return;
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }
}
