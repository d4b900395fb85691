/*
 * Fills four optional Serializable sections (account, ad config, text, icon) from a JSONObject,
 * with every key string produced by FogDecoder.decode. A section object is created only when its
 * key maps to a JSON object. Inside a section, each field is assigned only when its own key is
 * present, so absent fields keep their defaults: 0, null, or the empty strings given to TextInfo's
 * preDesc and unit. jsonToObject never resets a section whose key is absent, so calling it again
 * on the same instance keeps the earlier values for that section.
 */
package com.app.config.model;

import java.io.Serializable;

import org.json.JSONObject;

import app.text.FogDecoder;

public class ConfigInfo implements Serializable {
    public AccountInfo accountInfo;
    public AdConfig adConfig;
    public Icon icon;
    public TextInfo textInfo;

    public static class AccountInfo implements Serializable {
        public String accountDesc;
        public int visible;
    }

    public static class AdConfig implements Serializable {
        public String adCode;
        public int adType;
        public int time;
    }

    public static class TextInfo implements Serializable {
        public int number;
        public String preDesc = "";
        public String unit = "";
    }

    public static class Icon implements Serializable {
        public String iconUrl;
    }

    /**
     * json must be non-null, because the first has call dereferences it.
     */
    public void jsonToObject(JSONObject json) {
        JSONObject section;
        JSONObject accountJson;
        // The has check alone is not enough: a key holding a non-object value makes optJSONObject
        // return null, which skips the whole section and leaves accountInfo unchanged.
        if (json.has(FogDecoder.decode(new byte[]{}, new byte[]{})) && (accountJson = json.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}))) != null) {
            this.accountInfo = new AccountInfo();
            if (accountJson.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                // optInt yields 0 when the value cannot be read as a number, which is the same as
                // the field's default.
                this.accountInfo.visible = accountJson.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (accountJson.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.accountInfo.accountDesc = accountJson.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // section is reused for the ad and text blocks. Each block re-assigns it inside its own
        // condition before using it.
        if (json.has(FogDecoder.decode(new byte[]{}, new byte[]{})) && (section = json.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}))) != null) {
            this.adConfig = new AdConfig();
            if (section.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.adConfig.time = section.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (section.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.adConfig.adCode = section.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (section.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.adConfig.adType = section.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (json.has(FogDecoder.decode(new byte[]{}, new byte[]{})) && (section = json.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}))) != null) {
            this.textInfo = new TextInfo();
            if (section.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.textInfo.preDesc = section.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (section.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.textInfo.number = section.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (section.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.textInfo.unit = section.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Unlike the other sections, Icon is created only when its inner URL key also exists, so
        // an icon object without that key leaves icon null rather than holding an empty Icon.
        if (json.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject iconJson = json.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (iconJson != null && iconJson.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.icon = new Icon();
                this.icon.iconUrl = iconJson.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
