/*
 * Holds an application-wide Context. If none was set, it is fetched lazily from
 * ActivityThreadHelper.getApplication.
 */
package app.util9;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private AppContext() {
    }

    public static Context getContext() {
        if (appContext == null) {
            // Stays null if the reflective lookup fails, so later calls try again.
            appContext = ActivityThreadHelper.getApplication();
        }
        return appContext;
    }

    public static void setContext(Context context) {
        // Stores the application context rather than the given one. Passing null clears it, so the
        // next getContext falls back to reflection.
        appContext = context != null ? context.getApplicationContext() : null;
    }
}
