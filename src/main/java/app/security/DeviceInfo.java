package app.security;

import org.json.JSONObject;

import app.util2.UrlChecker;

/**
 * Reports app events to the server, fire and forget.
 */
public class DeviceInfo {

    public static void reportEventWithoutCallback(String event, JSONObject data) {
        UrlChecker.getHelper().postEvent(event, data);
    }
}
