package appinfo;

import android.content.Context;

import com.common.util.context.ContextHolder;

import app.core.AppPrefs;
import app.media.MapAuthManager;
import app.core.DeviceUtil;

/**
 * App info and switches.
 */
public class AppInfo {

    public static int getVersionCode() {
        return DeviceUtil.getVersionCode(ContextHolder.context);
    }

    public static String getAppName() {
        Context context = ContextHolder.context;
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Whether the app's ad switch is on (the switch the banner view reads through AdFacade.canShowAd); the map
     * pages pair it with the channel switch, AppPrefs.isEnabled.
     */
    public static boolean isOpen() {
        return AppPrefs.getInstance().isAdsEnabled();
    }

    public static boolean isFloatingEnabled() {
        return AppPrefs.getInstance().isEnabled();
    }

    /**
     * Whether a page still waits on the device's position.
     */
    public static boolean isLocating() {
        return MapAuthManager.getInstance().getLocationData().hasObservers();
    }
}
