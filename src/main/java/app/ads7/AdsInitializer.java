/*
 * Passes the application to AdManager.initialize, and does nothing when it is null.
 */
package app.ads7;

import android.app.Application;

import app.sdk.AdManager;

public class AdsInitializer {
    public static void initialize(Application context) {
        if (context == null) {
            return;
        }
        AdManager.initialize(context);
    }
}
