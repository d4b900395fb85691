package app.sdk;

import android.app.Application;

import com.sdk.init.SdkManager;

import app.launcher.AppInitializer;

/**
 * Ad module entry, initialised once the user has agreed.
 */
public class AdManager {

    private static Application application;

    public static void initialize(Application context) {
        application = context;
        AppInitializer.init(context, SdkManager.getInstance().getSettings());
    }
}
