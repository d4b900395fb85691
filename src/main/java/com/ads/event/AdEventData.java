/*
 * Collects the fields of one ad-statistics event and sends them as a single event through
 * EventBuilder. create seeds the request identity, a start time and, when known, the source's
 * channel, ad id and source tag. The fluent setters then add bidding, load and call-site details,
 * each returning this so calls chain. clone is shallow, so a copy shares the collectInfo map with
 * its base while its own scalar fields can be set freely.
 */
package com.ads.event;

import android.os.SystemClock;

import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;

import org.json.JSONObject;

import java.util.Map;

import app.ads.events.EventBuilder;

/**
 * Event record of one ad request: what was requested, what was shown, and the step being reported.
 * Each step is reported from a copy ({@link #clone()}) so the base record stays unchanged.
 */
public class AdEventData implements Cloneable {
    private static final String EVENT_NAME = "ad_event";

    private int type;
    /**
     * Taken from SystemClock.uptimeMillis, which stops during deep sleep and restarts at boot, so
     * it is only useful for durations against another uptime reading. It is not sent by report and
     * is read only through getBeginTime.
     */
    private long beginTime;
    private String adCode;
    private String source;
    private String platform;
    private String codeId;
    private String ecpm;
    private String requestId;
    private int biddingType;
    private String secondAdPlatform;
    private String secondAdId;
    private String loadRequestId;
    private String loadCodeId;
    private String loadPlatform;
    private String loadEcpm;
    private String extValue;
    private String actionId;
    private String taskId;
    private String className;
    private String methodName;
    private String paramValue;
    private int loadSecond;
    private boolean playAgain;
    /**
     * Held by reference: report turns it into a JSONObject only at send time, so entries added to
     * the map after collectInfo() and before report() are included.
     */
    private Map<String, Object> collectInfo;

    /**
     * request must not be null, because its fields are read at once. A null sourceInfo leaves
     * platform, codeId and source null, and the chained setters can fill them later.
     */
    public static AdEventData create(AdRequest request, int type, AdSourceInfo sourceInfo) {
        AdEventData data = new AdEventData();
        data.type = type;
        data.beginTime = SystemClock.uptimeMillis();
        data.adCode = request.getAdCode();
        data.actionId = request.getActionId();
        data.taskId = request.getTaskId();
        if (sourceInfo != null) {
            data.platform = sourceInfo.getChannel();
            data.codeId = sourceInfo.getAdId();
            data.source = sourceInfo.getSource();
        }
        return data;
    }

    /**
     * Every setter overwrites its field and returns this, so the last call for a field wins.
     */
    public AdEventData extValue(String extValue) {
        this.extValue = extValue;
        return this;
    }

    public AdEventData platform(String platform) {
        this.platform = platform;
        return this;
    }

    public AdEventData codeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AdEventData ecpm(String ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public AdEventData requestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdEventData biddingType(int biddingType) {
        this.biddingType = biddingType;
        return this;
    }

    public AdEventData secondAdPlatform(String secondAdPlatform) {
        this.secondAdPlatform = secondAdPlatform;
        return this;
    }

    public AdEventData secondAdId(String secondAdId) {
        this.secondAdId = secondAdId;
        return this;
    }

    public AdEventData loadRequestId(String loadRequestId) {
        this.loadRequestId = loadRequestId;
        return this;
    }

    public AdEventData loadCodeId(String loadCodeId) {
        this.loadCodeId = loadCodeId;
        return this;
    }

    public AdEventData loadPlatform(String loadPlatform) {
        this.loadPlatform = loadPlatform;
        return this;
    }

    public AdEventData loadEcpm(String loadEcpm) {
        this.loadEcpm = loadEcpm;
        return this;
    }

    public AdEventData playAgain(boolean playAgain) {
        this.playAgain = playAgain;
        return this;
    }

    public AdEventData collectInfo(Map<String, Object> collectInfo) {
        this.collectInfo = collectInfo;
        return this;
    }

    public AdEventData actionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public AdEventData taskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public AdEventData className(String className) {
        this.className = className;
        return this;
    }

    public AdEventData methodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    public AdEventData paramValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    public AdEventData loadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        return this;
    }

    public AdEventData source(String source) {
        this.source = source;
        return this;
    }

    public int getType() {
        return type;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isPlayAgain() {
        return playAgain;
    }

    /**
     * super.clone copies field by field. Strings and primitives act independently in the copy, but
     * collectInfo still points at the same map.
     */
    @Override
    public AdEventData clone() {
        try {
            return (AdEventData) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable; the AssertionError marks
            // it as impossible instead of making callers handle a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Sends this record as a statistics event.
     */
    public void report() {
        // Sends 23 of the 24 fields under keys equal to their names, leaving out beginTime.
        // collectInfo is the only field converted: it becomes a JSONObject of the map's current
        // entries, or null when unset.
        EventBuilder.create(EVENT_NAME)
                .put("type", type)
                .put("adCode", adCode)
                .put("source", source)
                .put("platform", platform)
                .put("codeId", codeId)
                .put("ecpm", ecpm)
                .put("requestId", requestId)
                .put("biddingType", biddingType)
                .put("secondAdPlatform", secondAdPlatform)
                .put("secondAdId", secondAdId)
                .put("loadRequestId", loadRequestId)
                .put("loadCodeId", loadCodeId)
                .put("loadPlatform", loadPlatform)
                .put("loadEcpm", loadEcpm)
                .put("extValue", extValue)
                .put("actionId", actionId)
                .put("taskId", taskId)
                .put("className", className)
                .put("methodName", methodName)
                .put("paramValue", paramValue)
                .put("loadSecond", loadSecond)
                .put("playAgain", playAgain)
                .put("collectInfo", collectInfo == null ? null : new JSONObject(collectInfo))
                .report();
    }
}
