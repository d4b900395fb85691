package devicetoken;

import android.content.Context;

import app.ads.manager.AdSdkManager;

public class AdUtils {

    // The device token the ad SDK registered this device under
    public static String getDeviceToken(Context context) {
        return AdSdkManager.getInstance().getDeviceId();
    }
}
