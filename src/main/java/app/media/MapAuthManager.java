package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.app.entity.LocationInfo;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.obviza.navi.BikeNaviActivity;
import com.torterel.navi.WalkNaviActivity;
import com.shared.bean.LocationDetail;

import app.ads4.MapRouteController;
import app.bridge.RouteSearchController;
import app.location.MapLocationManager;
import app.permission.PermissionHelper;
import app.ui3.ToastUtils;
import route.nav.RouteNavigator;
import routeplan.RoutePlanCallback;

/**
 * Entry to the map side of the app: the location manager, the last position and city, and their results.
 */
public class MapAuthManager {

    private static final MapAuthManager INSTANCE = new MapAuthManager();

    private final MutableLiveData<LocationDetail> locationData = new MutableLiveData<>();

    private final MutableLiveData<LocationInfo> locationResult = new MutableLiveData<>();

    private final Storage storage = new Storage();

    private final MapLocationManager config = new MapLocationManager();

    private MapRouteController loader;

    // The city of the last position
    private String authKey;

    public static MapAuthManager getInstance() {
        return INSTANCE;
    }

    public Storage getStorage() {
        return storage;
    }

    /** The route searches and the place pick that leads to route planning. */
    public MapRouteController getLoader() {
        if (loader == null) {
            loader = new RouteSearchController();
            loader.bindMapView(null);
        }
        return loader;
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

    /** Runs the action with the location permission asked first where it is missing; a grant starts location. */
    public void runWithPermission(Activity activity, Runnable action) {
        if (hasPermission(activity)) {
            action.run();
            return;
        }
        PermissionHelper.requestGroupFivePermissions(activity, (permissions, grantResults) -> {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                config.pause();
            }
            action.run();
        });
    }

    /**
     * Ties a map page's map to the route searches (their lines are drawn on it). The callback takes the map
     * SDK's key check failures; the map stand-in checks no key, so none comes.
     */
    public void requestApproval(MapView mapView, Handler.Callback callback) {
        getLoader().bindMapView(mapView);
    }

    public class Storage {

        private Context context;

        public void init(Context context) {
            this.context = context.getApplicationContext();
            RouteNavigator.getInstance().initBaiduNavi(this.context);
        }

        /** Plans a walk between the two places and starts the walk guidance on it. */
        public void launchWalk(Activity activity, SuggestionResult.SuggestionInfo start, SuggestionResult.SuggestionInfo end) {
            RouteNavigator.getInstance().navigateByWalk(activity, new LocationInfo(start), new LocationInfo(end),
                    new Guidance(activity, WalkNaviActivity.class));
        }

        /** Plans a ride (bike or e-bike, ridingType) between the two places and starts the ride guidance on it. */
        public void launchBike(Activity activity, int ridingType, SuggestionResult.SuggestionInfo start,
                               SuggestionResult.SuggestionInfo end) {
            RouteNavigator.getInstance().navigateByBike(activity, ridingType, new LocationInfo(start), new LocationInfo(end),
                    new Guidance(activity, BikeNaviActivity.class));
        }
    }

    // Opens the guidance page once the route is planned, or tells why it can't be
    private static class Guidance implements RoutePlanCallback {
        private final Activity activity;
        private final Class<? extends Activity> page;

        Guidance(Activity activity, Class<? extends Activity> page) {
            this.activity = activity;
            this.page = page;
        }

        @Override
        public void onRoutePlanSuccess() {
            activity.startActivity(new Intent(activity, page));
        }

        @Override
        public void onError(String message) {
            ToastUtils.showToast(activity, message);
        }
    }
}
