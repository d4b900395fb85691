package app.util7;

import android.content.Context;
import android.provider.Settings;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the logs record about the device's environment: a rooted device, USB debugging.
 */
public class EnvironmentDetector {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    public static void putEnvironmentInfo(Context context, JSONObject data) {
        boolean rooted = false;
        for (String path : SU_PATHS) {
            rooted |= new File(path).exists();
        }
        boolean adb = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
        try {
            data.put("rooted", rooted);
            data.put("adb", adb);
        } catch (JSONException ignore) {
        }
    }
}
