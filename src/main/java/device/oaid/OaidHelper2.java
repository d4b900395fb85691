package device.oaid;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import ad.thread.ThreadPool;
import app.openid.OpenIdHelper;

/**
 * Device ids: the OAID from the phone maker's id service (through {@link OpenIdHelper}), and the ids the
 * system itself gives.
 */
public final class OaidHelper2 {

    private static Application application;
    private static volatile String oaid;

    private OaidHelper2() {
    }

    public static void initSdk(Application app, boolean enableLog, OaidResultListener listener) {
        application = app;
        if (enableLog) {
            OaidLogger.enable();
        }
        if (listener != null) {
            fetchOaidAsync(app, new OaidCallback() {
                @Override
                public void onOAIDGetComplete(String id) {
                    listener.onResult(id, null);
                }

                @Override
                public void onOAIDGetError(Exception ex) {
                    listener.onResult("", ex);
                }
            });
        }
    }

    // A maker's id service is there to ask
    public static boolean isSupported(Context context) {
        OpenIdHelper.initProvider(context);
        return OpenIdHelper.provider != null;
    }

    // The maker's service is asked off the main thread; the answer comes back through the callback
    public static void requestOaid(Context context, OaidCallback callback) {
        ThreadPool.execute(() -> {
            String id = OpenIdHelper.getOpenId(context);
            if (TextUtils.isEmpty(id)) {
                OaidLogger.log("no OAID");
                callback.onOAIDGetError(new IllegalStateException("no id service on this device"));
            } else {
                oaid = id;
                callback.onOAIDGetComplete(id);
            }
        });
    }

    public static void fetchOaidAsync(Context context, OaidCallback callback) {
        requestOaid(context, callback);
    }

    public static String loadOaid() {
        return oaid;
    }

    // AAID and VAID come from the maker's service only: none answers them here
    public static String loadAaid() {
        return null;
    }

    public static String loadAaidLegacy() {
        return null;
    }

    public static String loadVaid() {
        return null;
    }

    public static String loadUdid(Context context) {
        return null;
    }

    @SuppressLint("HardwareIds")
    public static String loadSerialNumber(Context context) {
        return Build.SERIAL;
    }

    @SuppressLint("HardwareIds")
    public static String loadAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // A random id made once for this install and kept in the app's preferences
    public static String loadGuid() {
        if (application == null) {
            return null;
        }
        SharedPreferences prefs = application.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        String guid = prefs.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString("guid", guid).apply();
        }
        return guid;
    }
}
