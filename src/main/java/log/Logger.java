package log;

import android.util.Log;

/**
 * The app's error log: hands the message and its cause to Android's log.
 */
public class Logger {

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
