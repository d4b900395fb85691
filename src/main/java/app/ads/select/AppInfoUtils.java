/*
 * Writes the app's version name, first install time and last update time (in milliseconds since
 * the epoch) into the given JSON object. A failure ends the writing silently, leaving any keys
 * already put.
 */
package app.ads.select;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONObject;

/**
 * The app's own install facts for the device report.
 */
public class AppInfoUtils {

    public static void fillAppInfo(Context context, JSONObject data) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            data.put("version_name", info.versionName);
            data.put("first_install_time", info.firstInstallTime);
            data.put("last_update_time", info.lastUpdateTime);
        } catch (Exception ignore) {
        }
    }
}
