/*
 * Holds the contents of an ad popup: a title, three text fields, an ad code, a source URL and
 * optional top and close button settings. jsonToObject fills these from a JSONObject, getting each
 * key through FogDecoder.decode. A field is assigned only when its key is present, so an absent
 * key leaves the field's earlier value in place. The top and close button objects are created only
 * when their key maps to a JSON object; otherwise those fields stay as they were, possibly null.
 * The class and its nested button types are Serializable, so a filled popup can be passed along
 * whole.
 */
package com.app.popup;

import java.io.Serializable;

import org.json.JSONObject;

import app.text.FogDecoder;

public class AdPopupInfo implements Serializable {
    //标题
    public String title;
    //属性1
    public String text1;
    //属性2
    public String text2;
    //属性3
    public String text3;
    //广告代码id
    public String adCode;
    //顶部按钮
    public TopButtonInfo topButtonInfo;
    //关闭按钮
    public CloseButton closeButton;
    public String fromUrl;


    //解析json数据
    public void jsonToObject(JSONObject jsonObject) {
        // has() is checked first so that a missing key leaves title unchanged instead of
        // overwriting it with optString's default.
        if (jsonObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            title = jsonObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            text1 = jsonObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            text2 = jsonObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            text3 = jsonObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            adCode = jsonObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // optJSONObject returns null when the value is not a JSON object, so a present key
        // holding, say, a string leaves topButtonInfo untouched rather than creating an empty one.
        if (jsonObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject topButtonInfoObject = jsonObject.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (topButtonInfoObject != null) {
                topButtonInfo = new TopButtonInfo();
                if (topButtonInfoObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.data = topButtonInfoObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (topButtonInfoObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.text = topButtonInfoObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (topButtonInfoObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // optInt coerces the value to an int, falling back to 0 when it cannot be read
                    // as a number.
                    topButtonInfo.able = topButtonInfoObject.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (topButtonInfoObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.isVideo = topButtonInfoObject.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        if (jsonObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject closeButtonObject = jsonObject.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (closeButtonObject != null) {
                // A new CloseButton replaces any earlier one, so fields absent from this JSON take
                // Java defaults (0 or null) rather than keeping older values.
                closeButton = new CloseButton();
                if (closeButtonObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    closeButton.visible = closeButtonObject.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (closeButtonObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    closeButton.time = closeButtonObject.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (closeButtonObject.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    closeButton.data = closeButtonObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    public static class TopButtonInfo implements Serializable {
        public String data;
        //按钮文字
        public String text;
        //是否打开
        public int able;
        //是否视频
        public int isVideo;
    }

    public static class CloseButton implements Serializable {
        //是否显示
        public int visible;
        public int time;
        public String data;
    }
}
