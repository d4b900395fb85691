/*
 * Collects the settings an SDK is started with: app name, ids and channel, member id, debug and
 * log switches, three turn counters, a JSON object for extra keys and a pop-up confirm flag. Four
 * service objects supplied by the host sit beside these. They are marked transient, so serializers
 * that honour that keyword skip them and write only the plain settings.
 */
package com.app.model;

import org.json.JSONException;
import org.json.JSONObject;

import ads.feed.ConfigProvider;

import loader.AdLoader2;

import app.webbridge3.AdManager;

import app.net2.HttpService;

public class SdkConfig {

    private boolean appOpen;
    private String appName;
    /**
     * turn, adTurn and exAdTurn are independent ints stored as given, with no range checks.
     */
    private int exAdTurn;
    private int adTurn;
    private String csjId;
    private String appId;
    private String appChannel;
    private String memberId;
    private boolean debug;
    private boolean logEnabled;
    private JSONObject customConfig;
    private boolean adPopConfirm;
    private int turn;

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public int getAdTurn() {
        return adTurn;
    }

    public void setAdTurn(int adTurn) {
        this.adTurn = adTurn;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCsjId() {
        return csjId;
    }

    public void setCsjId(String csjId) {
        this.csjId = csjId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isAppOpen() {
        return appOpen;
    }

    public void setAppOpen(boolean appOpen) {
        this.appOpen = appOpen;
    }

    public int getExAdTurn() {
        return exAdTurn;
    }

    public void setExAdTurn(int exAdTurn) {
        this.exAdTurn = exAdTurn;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /**
     * Returns null until either setCustomConfig or putCustomConfig has run.
     */
    public JSONObject getCustomConfig() {
        return customConfig;
    }

    /**
     * Keeps the caller's object itself, so later putCustomConfig calls write into that same
     * instance and change it.
     */
    public void setCustomConfig(JSONObject customConfig) {
        this.customConfig = customConfig;
    }

    /**
     * Creates the JSON object on first use, so keys can be added before any setCustomConfig call.
     * A JSONException from put, for example on a non-finite double, is printed and the key is left
     * unset.
     */
    public void putCustomConfig(String key, Object object) {
        if (customConfig == null) {
            customConfig = new JSONObject();
        }
        try {
            customConfig.put(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isAdPopConfirm() {
        return adPopConfirm;
    }

    public void setAdPopConfirm(boolean adPopConfirm) {
        this.adPopConfirm = adPopConfirm;
    }

    /**
     * None of the four service objects below is created in this class; each stays null until the
     * host sets it, and callers must check for that.
     */
    private transient HttpService qfqNetworkLoader;

    public HttpService getQfqNetworkLoader() {
        return qfqNetworkLoader;
    }

    public void setQfqNetworkLoader(HttpService qfqNetworkLoader) {
        this.qfqNetworkLoader = qfqNetworkLoader;
    }

    private transient ConfigProvider qfqDataLoader;

    public ConfigProvider getQfqDataLoader() {
        return qfqDataLoader;
    }

    public void setQfqDataLoader(ConfigProvider qfqDataLoader) {
        this.qfqDataLoader = qfqDataLoader;
    }

    private transient AdManager qfqAdLoader;

    public AdManager getQfqAdLoader() {
        return qfqAdLoader;
    }

    public void setQfqAdLoader(AdManager qfqAdLoader) {
        this.qfqAdLoader = qfqAdLoader;
    }


    private transient AdLoader2 qfqConfigInterfaceLoader;

    public AdLoader2 getQfqConfigInterfaceLoader() {
        return qfqConfigInterfaceLoader;
    }

    public void setQfqConfigInterfaceLoader(AdLoader2 qfqConfigInterfaceLoader) {
        this.qfqConfigInterfaceLoader = qfqConfigInterfaceLoader;
    }
}
