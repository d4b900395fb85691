/*
 * Builds a tracking event as JSON. A device info object is filled with the device id, SDK ready
 * flag, SDK name, version code and app key. Then any caller-supplied sensorData keys not already
 * present are merged in. The merged object is stored as a string in the inherited jsObj, next to
 * the event name. getTrackSensorData rebuilds this every call and reads the stored string back.
 */
package com.client.model;

import com.app.model.BaseJsonBuilder;
import com.adsdk.core.device.DeviceInfoProvider;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.FogDecoder;

import json.JsonUtils;

import app.security.DeviceInfo;

import app.ads.manager.AdSdkManager;

public class SensorTrackEvent extends BaseJsonBuilder{
    private JSONObject sensorData;
    private String eventName;

    // 把jsonObject1中jsonObject没有的键值复制过去
    private JSONObject writeToJson(JSONObject jsonObject,JSONObject jsonObject1) {
        if(jsonObject1 != null){
            try {
                Iterator<String> iterator = jsonObject1.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object object = jsonObject1.opt(key);
                    if (!jsonObject.has(key)) {
                        jsonObject.put(key, object);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getSensorData() {
        return sensorData;
    }

    /**
     * Each call runs the whole toJsonObj build again, and optString yields an empty string if the
     * key is absent.
     */
    public String getTrackSensorData(){
        JSONObject jsonObject = toJsonObj();
        return jsonObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setSensorData(JSONObject sensorData) {
        this.sensorData = sensorData;
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            JSONObject deviceObj = DeviceInfo.getDeviceInfo();
            String deviceId = DeviceInfoProvider.getInstance().getDeviceId();
            deviceObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), deviceId);

            boolean sdkReady = AdSdkManager.getInstance().isReady();
            deviceObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), sdkReady);

            String sdkName = AdSdkManager.getInstance().getSdkName();
            deviceObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), sdkName);

            // Converts the numeric version code to a string by concatenation.
            String code = "" + AdSdkManager.getInstance().getVersionCode();
            deviceObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), code);

            String appKey = AdSdkManager.getInstance().appInfoProvider.getAppKey();
            deviceObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(appKey) ? "" : appKey);

            // The device fields are written first, so sensorData cannot overwrite them and only
            // adds extra keys.
            writeToJson(deviceObj,sensorData);
            // Stored as serialized text rather than as a nested object.
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), deviceObj.toString());

            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}),eventName);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return jsObj;
    }
}
