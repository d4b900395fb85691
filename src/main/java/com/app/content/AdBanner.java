/*
 * Fills a serializable banner from a JSON object: two text fields, an optional nested ad
 * configuration with a time, an ad code and an ad type, and an optional icon holding a URL. Every
 * key is produced at run time by StringDecoder.decode. Each field is written only when its key is
 * present, so absent keys leave the earlier value in place. The nested static types are plain
 * public holders.
 */
package com.app.content;

import java.io.Serializable;

import org.json.JSONObject;

import text.StringDecoder;

public class AdBanner implements Serializable {

    public String text1;
    public String text2;
    public AdConfig adConfig;
    public Icon icon;



    /**
     * jsonObject must be non-null, because has is called on it directly. optString and optInt
     * return defaults instead of throwing when a value has the wrong type.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text1 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            text2 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject adJSonObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject returns null when the value is not an object, so adConfig is created
            // only for a real nested object. Its three fields are then set one by one, each only
            // if its key is present.
            if(adJSonObj!=null){
                adConfig = new AdConfig();
                if(adJSonObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    adConfig.time = adJSonObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if(adJSonObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    adConfig.adCode = adJSonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if(adJSonObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    adConfig.adType = adJSonObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            JSONObject iconJsonObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Unlike adConfig, icon is created only when the nested object also contains the URL
            // key. A nested object without that key leaves icon unchanged.
            if(iconJsonObj!=null && iconJsonObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                icon = new Icon();
                icon.iconUrl = iconJsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static class TextInfo implements Serializable{
        public int number;
        public String unit;
    }

    public static class AdConfig implements Serializable{
        public int time;
        public String adCode;
        public int adType;
    }


    public static class Icon implements Serializable{
        public String iconUrl;

    }
}
