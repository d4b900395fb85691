package app.security;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.UrlChecker;

/**
 * Reports app events to the server, fire and forget.
 */
public class DeviceInfo {

    // The device-security service's answer for this device, which the ad reports carry
    public static JSONObject getDeviceInfo() {
        JSONObject info = new JSONObject();
        SecurityToken token = SecurityDevice.getInstance().getDeviceToken();
        try {
            info.put("code", token == null ? -1 : token.code);
            info.put("token", token == null || token.token == null ? "" : token.token);
        } catch (JSONException ignore) {
        }
        return info;
    }

    public static void reportEventWithoutCallback(String event, JSONObject data) {
        UrlChecker.getHelper().postEvent(event, data);
    }
}
