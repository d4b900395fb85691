/*
 * Builds the JSON body of a device report from the Context held by AdSdkManager: OS level,
 * package, screen size, make, model, device identifiers, two stored counters, network and app
 * info, a WebView user agent and, unless the SDK token is listed, environment details. Caller
 * extras in ext only add keys that are not already set. As in the ad event report, a separate
 * device and session object is stringified into one value, and any failure returns the partly
 * filled jsObj.
 */
package com.sdk.bean;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.app.model.BaseJsonBuilder;
import com.adsdk.core.device.DeviceInfoProvider;

import java.util.Map;

import org.json.JSONObject;

import app.ad.AppUtils;

import app.ads.select.AppInfoUtils;

import display.DimensionUtils;

import json.JsonUtils;

import app.prefs.PrefsUtil;
import app.network.NetworkStatus;

import app.util7.EnvironmentDetector;

import app.ads.manager.AdSdkManager;

import app.security.DeviceInfo;

import app.text.FogDecoder;

public class DeviceReport extends BaseJsonBuilder {

    private boolean isFullAttribute;
    private String oaid;
    private Map<String, Object> ext;

    public Map<String, Object> getExt() {
        return ext;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isFullAttribute() {
        return isFullAttribute;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public void setFullAttribute(boolean fullAttribute) {
        isFullAttribute = fullAttribute;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            Context context = AdSdkManager.getInstance().getContext();

            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getPlaceholder(context));

            // SDK level and screen size are sent as strings, through "" + concatenation, not as
            // numbers.
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), "" + Build.VERSION.SDK_INT);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), "" + DimensionUtils.getScreenWidth(context));
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), "" + DimensionUtils.getScreenHeight(context));
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAndroidId(context));
            // A null oaid makes put remove the key, so it is simply absent.
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), isFullAttribute);
            // Both counters are read from preferences, with 0 as the default when nothing is
            // stored.
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), PrefsUtil.getInt(context, FogDecoder.decode(new byte[]{}, new byte[]{}), 0));
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), PrefsUtil.getInt(context, FogDecoder.decode(new byte[]{}, new byte[]{}), 0));

            NetworkStatus.putNetworkInfo(context, jsObj);

            AppInfoUtils.fillAppInfo(context, jsObj);

            // Any failure while creating the WebView or reading its user agent is ignored, so only
            // that key goes missing.
            try {
                WebView webView = new WebView(context);
                WebSettings webSettings = webView.getSettings();
                String ua = webSettings.getUserAgentString();
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), ua);
                webView.destroy();
            } catch (Throwable ignored) {
            }

            // Environment details are skipped for tokens that isInHashList accepts.
            if (!AppUtils.isInHashList(context, AdSdkManager.getInstance().getDeviceSdkToken())) {
                EnvironmentDetector.putEnvironmentInfo(context, jsObj);
            }


            if (ext != null) {
                for (Map.Entry<String, Object> map : ext.entrySet()) {
                    // Unlike the ad event report's extras, these never overwrite keys already
                    // written.
                    if (!jsObj.has(map.getKey())) {
                        jsObj.put(map.getKey(), map.getValue());
                    }
                }
            }

            // Same security block as the ad event report, but without the readiness flag.
            JSONObject securityInfo = DeviceInfo.getDeviceInfo();

            securityInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoProvider.getInstance().getDeviceId());
            securityInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getSdkName());
            securityInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getVersionCode());
            String sessionKey = AdSdkManager.getInstance().appInfoProvider.getSessionKey();
            securityInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), (!JsonUtils.isEmpty(sessionKey) ? sessionKey : ""));

            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), securityInfo.toString());

        } catch (Throwable t) {
            // Printed only; the returned report lacks every key after the failing step.
            t.printStackTrace();
        }

        return jsObj;
    }
}
