package com.client.ui.common;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.mmkv.MMKV;
import app.ads.manager.AdSdkManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.text.FogDecoder;

import app.callback3.LoadCallback;

import app.security.DeviceInfo;

import app.util2.UrlChecker;

public class ScreenCaptureWatcher {
    private final CaptureCallback captureCallback;

    public ScreenCaptureWatcher() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            captureCallback = new CaptureCallback();
        } else {
            captureCallback = null;
        }
    }

    public void registerCaptureCallback(Activity activity) {
        if (captureCallback != null && activity != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return;
            }
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), captureCallback);
        }
    }

    public void unregisterCaptureCallback(Activity activity) {
        if (captureCallback != null && activity != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return;
            }
            activity.unregisterScreenCaptureCallback(captureCallback);
        }
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public static class CaptureCallback implements Activity.ScreenCaptureCallback {
        private long lastInvokeTime;

        @Override
        public void onScreenCaptured() {
            if (System.currentTimeMillis() - lastInvokeTime < 1000) {
                return;
            }
            lastInvokeTime = System.currentTimeMillis();
            String deviceId = AdSdkManager.getInstance().getDeviceId();
            JSONObject props = new JSONObject();
            try {
                props.put(FogDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            } catch (Throwable ignored) {

            }
            DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), props);
            if (MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                return;
            }

            Map<String, Object> platformSpecific = new HashMap<>();
            platformSpecific.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
            UrlChecker.getHelper().uploadParams(platformSpecific, new LoadCallback() {
                @Override
                public void onSuccess(String data) {
                    MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
                }

                @Override
                public void onError(int code, String message, String errorMessage) {
                }
            });
        }
    }
}
