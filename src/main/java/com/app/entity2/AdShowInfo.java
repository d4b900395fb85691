/*
 * Mutable record that sets the ad actually used for display beside the ad held in cache. Each is
 * described by an ad type number and an ad code string. The setters and getters pass values
 * through unchanged. toString joins decoded labels with the four fields, closing each string field
 * with a single quote and the whole text with a brace.
 */
package com.app.entity2;

import text.StringDecoder;

public class AdShowInfo {
    private  int showAdType;//显示广告使用的广告类型
    private  String realShowAdCodeId;//显示广告使用了哪个广告代码位
    private String cacheAdCode;//缓存的广告代码位
    private  int cacheAdType;//缓存的广告类型

    public String getCacheAdCode() {
        return cacheAdCode;
    }

    public int getCacheAdType() {
        return cacheAdType;
    }

    public String getRealShowAdCodeId() {
        return realShowAdCodeId;
    }

    public int getShowAdType() {
        return showAdType;
    }

    public void setCacheAdCode(String cacheAdCode) {
        this.cacheAdCode = cacheAdCode;
    }

    public void setCacheAdType(int cacheAdType) {
        this.cacheAdType = cacheAdType;
    }

    public void setRealShowAdCodeId(String realShowAdCodeId) {
        this.realShowAdCodeId = realShowAdCodeId;
    }

    public void setShowAdType(int showAdType) {
        this.showAdType = showAdType;
    }

    /**
     * The labels are decoded anew on every call, and a null code prints as the text null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + showAdType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + realShowAdCodeId + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAdCode + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAdType +
                '}';
    }
}
