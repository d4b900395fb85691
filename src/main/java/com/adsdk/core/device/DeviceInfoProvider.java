/*
 * Creates a singleton eagerly that builds a JSON string of brand, model, OS release and device id,
 * asking AdSdkManager for the id on every call.
 */
package com.adsdk.core.device;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.manager.AdSdkManager;

/**
 * The device as the request logs describe it.
 */
public class DeviceInfoProvider {

    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return AdSdkManager.getInstance().getDeviceId();
    }

    public String getDeviceInfo() {
        JSONObject info = new JSONObject();
        // put declares JSONException only for a null key or a non-finite number, and neither can
        // occur with these string values. On Android, a null device id removes that key instead of
        // storing null.
        try {
            info.put("brand", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("os", Build.VERSION.RELEASE);
            info.put("device_id", getDeviceId());
        } catch (JSONException ignore) {
        }
        return info.toString();
    }
}
