// Stand-in for the AnyThink (TopOn) ad SDK: init. The stand-in's ads fill whether or not it was initialised.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    private static String appId;

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }

    public static String getSDKVersionName() {
        return "0.0.0";
    }
}
