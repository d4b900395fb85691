/*
 * Reads device-state signals: su binaries at fixed paths, the global ADB setting, the sticky
 * battery broadcast, the active network's transport, the accessibility settings and a hooking
 * bridge class. putEnvironmentInfo writes only the root and ADB results into a caller's JSON
 * object. The other checks are called on their own. collectXposedInfo marks a DeviceSecurityInfo
 * when the bridge class shows up in the current call stack.
 */
package app.util7;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.app.data.bean.DeviceSecurityInfo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the device's environment says about its use: root, USB debugging, charging, Wi-Fi, accessibility
 * services and hooking frameworks.
 */
public class EnvironmentDetector {

    /**
     * The device counts as rooted if any one of these files exists. None of them is ever run.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};
    private static final String HOOK_BRIDGE = "de.robv.android.xposed.XposedBridge";

    public static void putEnvironmentInfo(Context context, JSONObject data) {
        try {
            // A JSONException from put is ignored, so data may hold only the first key.
            data.put("rooted", isRooted());
            data.put("adb", isAdbEnabled(context));
        } catch (JSONException ignore) {
        }
    }

    public static boolean isRooted() {
        boolean rooted = false;
        for (String path : SU_PATHS) {
            // The loop keeps checking every path and ORs the results, so a single hit makes the
            // answer true.
            rooted |= new File(path).exists();
        }
        return rooted;
    }

    public static boolean isAdbEnabled(Context context) {
        // Defaults to 0 when the setting is missing, so an absent value reads as disabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static boolean isPluggedIn(Context context) {
        // Registering a null receiver returns the current sticky battery intent without listening.
        // EXTRA_PLUGGED is 0 on battery and nonzero for any power source.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager, no active network or no capabilities, the result is false.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }

    public static String getAccessibilityServices(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // Never returns null. An unset or empty setting becomes the empty string.
        return TextUtils.isEmpty(services) ? "" : services;
    }

    // A hooking framework is loaded in this process
    public static boolean isFrameworkHooked() {
        try {
            // Resolves only when that class can be loaded from this process's class loader.
            Class.forName(HOOK_BRIDGE);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // A hooking framework's frames stand in the current call stack
    public static void collectXposedInfo(DeviceSecurityInfo info) {
        // A fresh Throwable captures the current stack. The first matching frame sets the hook
        // flag and stops the loop. With no match, info is left as it was and is never set to
        // false.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (element.getClassName().startsWith(HOOK_BRIDGE)) {
                info.setHook(true);
                return;
            }
        }
    }
}
