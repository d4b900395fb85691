/*
 * Describes a floating ad with its position, margin, ad type and code, and a close flag, all
 * mapped by Gson through the SerializedName keys. It also holds a rendered width and height that
 * only setSize assigns. getKey and toString read these fields back out.
 */
package com.app.data;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import text.StringDecoder;

public class FloatAd {

    @SerializedName("id")
    public String id;
    @SerializedName("margin")
    public float margin;
    @SerializedName("posX")
    public float posX;
    @SerializedName("posY")
    public float posY;
    @SerializedName("adType")
    public String adType;
    @SerializedName("adCode")
    public String adCode;
    @SerializedName("closeAdvert")
    public boolean closeAdvert;
    private float realWidth;
    private float realHeight;

    /**
     * Joins adType and id with no separator, so adType "b" and id "7" give "b7". A null part turns
     * into the text "null".
     */
    public String getKey() {
        return adType + id;
    }

    /**
     * Takes width first, though it assigns height first; the assignment order has no effect on the
     * result.
     */
    public void setSize(float realWidth, float realHeight) {
        this.realHeight = realHeight;
        this.realWidth = realWidth;
    }

    /**
     * Writes all nine values, including the private measured size, into a JSONObject under keys
     * produced by StringDecoder.decode. If any put throws JSONException, the stack trace is
     * printed and the object built up to that point is still returned.
     */
    @Override
    public String toString() {
        JSONObject whole = new JSONObject();
        try {
            whole.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.id);
            whole.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posX);
            whole.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posY);
            whole.put(StringDecoder.decode(new byte[]{}, new byte[]{}), margin);
            whole.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            whole.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
            whole.put(StringDecoder.decode(new byte[]{}, new byte[]{}), closeAdvert);
            whole.put(StringDecoder.decode(new byte[]{}, new byte[]{}), realHeight);
            whole.put(StringDecoder.decode(new byte[]{}, new byte[]{}), realWidth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return whole.toString();
    }
}
