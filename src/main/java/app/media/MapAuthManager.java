package app.media;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.app.entity.LocationInfo;
import com.shared.bean.LocationDetail;

import app.location.MapLocationManager;
import app.permission.PermissionHelper;

/**
 * Entry to the map side of the app: the location manager, the last position and city, and their results.
 */
public class MapAuthManager {

    private static final MapAuthManager INSTANCE = new MapAuthManager();

    private final MutableLiveData<LocationDetail> locationData = new MutableLiveData<>();

    private final MutableLiveData<LocationInfo> locationResult = new MutableLiveData<>();

    private final Storage storage = new Storage();

    private final MapLocationManager config = new MapLocationManager();

    // The city of the last position
    private String authKey;

    public static MapAuthManager getInstance() {
        return INSTANCE;
    }

    public Storage getStorage() {
        return storage;
    }

    public MapLocationManager getConfig() {
        return config;
    }

    public MutableLiveData<LocationDetail> getLocationData() {
        return locationData;
    }

    public void setLocationData(LocationDetail location) {
        locationData.postValue(location);
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String city) {
        authKey = city;
    }

    public MutableLiveData<LocationInfo> getLocationResult() {
        return locationResult;
    }

    public void setApprovalResult(LocationInfo info) {
        locationResult.postValue(info);
    }

    public boolean hasPermission(Activity activity) {
        return PermissionHelper.hasGroupFivePermissions(activity);
    }

    public class Storage {

        private Context context;

        public void init(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
