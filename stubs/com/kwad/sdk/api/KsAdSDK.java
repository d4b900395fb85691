// Stand-in for the Kuaishou ad SDK: entry point. No ad service is reached: its loader fills with the shared
// placeholder (standin.ads.StandInAds), or answers the no fill or error that a test has set.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static String getSDKVersion() {
        return "0.0.0";
    }

    public static void init(Context context, SdkConfig config) {
        if (config.getAppId() != null && !config.getAppId().isEmpty()) {
            loadManager = new KsLoadManager();
        }
    }

    /** Null until an init with an app id. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
