package com.sdk.init;

import android.app.Application;
import android.content.Context;

import com.common.util.context.ContextHolder;
import com.lib.app.base.BaseApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.ConfigManager;
import app.core3.WeChatHelper;
import app.map.MapConfig;
import app.usercenter.UserCenter;
import login.LoginStateListener;

/**
 * Holds the consent / sign-in state of the app and tells the registered callbacks about its result.
 */
public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    private final List<LoginStateListener> resultCallbacks = new CopyOnWriteArrayList<>();

    private MapConfig settings;

    // 0 idle, 1 done, 2 signing in, 3 failed
    private byte state;

    private String failMessage;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public MapConfig getSettings() {
        if (settings == null) {
            settings = ((BaseApplication) ContextHolder.context).createMapConfig();
        }
        return settings;
    }

    public void addResultCallback(LoginStateListener listener) {
        if (!resultCallbacks.contains(listener)) {
            resultCallbacks.add(listener);
        }
    }

    private void dispatchResult(boolean success) {
        for (LoginStateListener listener : resultCallbacks) {
            listener.onResult(success);
        }
    }

    // The user has agreed (and signed in where required): the app may start its SDKs and go on past the splash
    public void showSplash(Application application) {
        state = 1;
        dispatchResult(true);
    }

    // Sign-in is required before the splash may go on
    public boolean needsRetry() {
        MapConfig config = getSettings();
        return config.isTrackingEnabled() && !config.isAuthorized();
    }

    public byte getState() {
        return state;
    }

    public void updateState(byte state) {
        this.state = state;
    }

    public String readAppId(Context context) {
        return getSettings().getAppKey();
    }

    public void failWithMessage(String message) {
        failMessage = message;
        state = 3;
        dispatchResult(false);
    }

    public void reportUserInfo(Context context) {
        getSettings().setAuthorized(true);
        UserCenter.getInstance().fetchUserInfo();
    }

    // Signs the user out: the stored login goes and sign-in is asked for again
    public void clearUserData(Context context) {
        WeChatHelper.clearLoginState();
        getSettings().setAuthorized(false);
        state = 0;
    }

    public void fetchUserProfile(LoginStateListener listener) {
        UserCenter.getInstance().fetchUserInfo();
    }

    // Sign-in on the splash succeeded: load the app config, then let the splash go on
    public void requestUnionConfig(Context context) {
        Application application = (Application) context.getApplicationContext();
        ConfigManager.fetchConfig(config -> showSplash(application));
    }

    // Sign-in inside the app succeeded: refresh the app config and the user data
    public void fetchConfig(Context context) {
        ConfigManager.refresh();
        UserCenter.getInstance().fetchUserInfo();
    }
}
