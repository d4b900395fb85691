// Stand-in for the device-security (anti-fraud) SDK: no security service is reached here, so init reports that the
// service can't be reached (never the success code 10000) and the device token is empty.
package net.security.device.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SecurityDevice {
    /** The code init reports without its service. */
    public static final int NO_SERVICE = 10008;
    private static final SecurityDevice INSTANCE = new SecurityDevice();

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, SecurityInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinish(NO_SERVICE));
    }

    public SecurityToken getDeviceToken() {
        SecurityToken token = new SecurityToken();
        token.code = NO_SERVICE;
        return token;
    }
}
