/*
 * Helpers over the app's default shared preferences file, which is opened afresh on each call.
 * getString answers "" for a missing key, and remove() writes asynchronously through apply().
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and removes values of the default preferences.
 */
public class PermissionUtils {

    private static SharedPreferences prefs(Context context) {
        // The package name plus "_preferences" in private mode is the file that
        // PreferenceManager's default preferences use, so values written there are read here.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
