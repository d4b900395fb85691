package permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * One-off flags kept in the app's preferences.
 */
public class PermissionUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean checkPermission(Context context, String key) {
        return checkPermission(context, key, false);
    }

    public static boolean checkPermission(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean isPermissionGranted(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void requestPermission(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void revokePermission(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
