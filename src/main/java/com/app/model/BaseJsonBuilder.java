/*
 * Abstract base for objects that serialize themselves to org.json. The constructor seeds a public
 * JSONObject with the default locale's country and language, and each subclass supplies its own
 * toJsonObj. Every key comes from a FogDecoder.decode call, and JSON errors during seeding are
 * swallowed.
 */
package com.app.model;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonUtils;
import app.ads.manager.AdSdkManager;
import app.text.FogDecoder;
import app.ad.AppUtils;

public abstract class BaseJsonBuilder {
    /**
     * Created in the constructor and already holding the two locale entries before any subclass
     * constructor body runs, because Java runs the base constructor first.
     */
    public JSONObject jsObj;

    public BaseJsonBuilder() {
        jsObj = new JSONObject();
        // If either put throws, the catch leaves jsObj with whatever entries were added before the
        // failure, and construction still completes.
        try {
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault().getCountry());
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault().getLanguage());
        } catch (Exception e) {
        }
    }

    /**
     * Subclasses decide what to return; this class neither calls it nor requires that jsObj be the
     * result.
     */
    public abstract JSONObject toJsonObj();

    private JSONObject toGenernalJsonObj() {

        JSONObject jobj = new JSONObject();
        try {
            jobj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(AdSdkManager.getInstance().getSessionToken()) ? "" : AdSdkManager.getInstance().getSessionToken());
            jobj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(AdSdkManager.getInstance().getAppIdString()) ? "" : AdSdkManager.getInstance().getAppIdString());
            jobj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            jobj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(AppUtils.getVersionName(AdSdkManager.getInstance().getContext())) ? "" : AppUtils.getVersionName(AdSdkManager.getInstance().getContext()));
            jobj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getSdkName());
            jobj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(AdSdkManager.getInstance().getDeviceId()) ? "" : AdSdkManager.getInstance().getDeviceId());
            jobj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault().getCountry());
            jobj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault().getLanguage());
        } catch (JSONException e) {
        }
        return jobj;
    }
}
