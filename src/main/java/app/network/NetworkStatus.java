/*
 * Reads the active network from ConnectivityManager and reports it either as a short type label or
 * as connected and roaming flags written into a log JSON object; both paths use the same lookup.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's network as the logs record it.
 */
public class NetworkStatus {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is unavailable, which callers treat the same as having no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    // "wifi", "mobile" (with its subtype), or "none"
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any connected type other than Wi-Fi lands here; an LTE link, for example, yields "mobile
        // LTE".
        return "mobile " + info.getSubtypeName();
    }

    public static void putNetworkInfo(Context context, JSONObject data) {
        NetworkInfo info = activeNetwork(context);
        try {
            // With no active network both flags are written as false; a JSONException is
            // swallowed, which can leave only the first flag in data.
            data.put("connected", info != null && info.isConnected());
            data.put("roaming", info != null && info.isRoaming());
        } catch (JSONException ignore) {
        }
    }
}
