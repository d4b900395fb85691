package app.logging;

import android.util.Log;

/**
 * Debug log helper of the ad layer.
 */
public class Log2 {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
