/*
 * Bundles the result of one ad request: ecpm, a primary and a secondary channel, code id, ad type,
 * ad code, an optional mixed-ad result and a request id. Plain getters and setters expose each
 * field, and toString joins them into one line of text.
 */
package com.app.model;

import com.app.entity.MixAdResult;

import app.text.FogDecoder;

public class AdResultInfo {


    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSecondChannel() {
        return secondChannel;
    }

    public void setSecondChannel(String secondChannel) {
        this.secondChannel = secondChannel;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public MixAdResult getMixAdResult() {
        return mixAdResult;
    }

    public void setMixAdResult(MixAdResult mixAdResult) {
        this.mixAdResult = mixAdResult;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * ecpm is stored as text, so callers must parse it before comparing prices numerically.
     */
    private String ecpm;
    private String channel;
    private String secondChannel;
    private String codeId;
    private int adType;
    private String adCode;
    private MixAdResult mixAdResult;
    private String requestId;

    @Override
    public String toString() {
        // Builds the text by placing decoded labels before each field. Every string field is
        // followed by a closing quote character, while adType and mixAdResult are not. Null fields
        // appear as the word null, and mixAdResult contributes its own toString output.
        return FogDecoder.decode(new byte[]{}, new byte[]{}) + requestId + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + codeId + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + channel + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + secondChannel + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + adType +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + adCode + '\'' +
                FogDecoder.decode(new byte[]{}, new byte[]{}) + mixAdResult +
                '}';
    }
}
