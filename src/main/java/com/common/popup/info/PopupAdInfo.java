package com.common.popup.info;

import java.io.Serializable;

import org.json.JSONObject;

import app.text.FogDecoder;

/**
 * Pop-up ad of a web page: the ad shown after the pop-up.
 */
public class PopupAdInfo implements Serializable {

    public AdConfig adConfig;

    public void jsonToObject(JSONObject jsonObject) {
        JSONObject adJsonObj = jsonObject.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (adJsonObj != null) {
            adConfig = new AdConfig();
            adConfig.time = adJsonObj.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
            adConfig.adCode = adJsonObj.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            adConfig.adType = adJsonObj.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class AdConfig implements Serializable {
        public int time;
        public String adCode;
        public int adType;
    }
}
