package app.sdk;

import android.app.Application;

/**
 * Ad module entry, initialised once the user has agreed.
 */
public class AdManager {

    private static Application application;

    public static void initialize(Application context) {
        application = context;
    }
}
