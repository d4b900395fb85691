/*
 * Getter-only holder of app-wide config: member id, channel, name, an open flag, an int adTurn and
 * a free-form JSON object. Nothing in this class assigns them, so unset fields read as null, false
 * or 0.
 */
package com.data.config;

import org.json.JSONObject;

/**
 * The app's config as its start-up modules read it.
 */
public class AppConfig {

    private String memberId;
    private String appChannel;
    private String appName;
    private boolean appOpen;
    private int adTurn;
    private JSONObject customConfig;

    public String getMemberId() {
        return memberId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isAppOpen() {
        return appOpen;
    }

    public int getAdTurn() {
        return adTurn;
    }

    public JSONObject getCustomConfig() {
        return customConfig;
    }
}
