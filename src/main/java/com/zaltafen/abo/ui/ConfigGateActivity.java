/*
 * Portrait splash screen. When its source equals CONFIG_SOURCE and AppPrefs is not enabled, it
 * fetches remote configuration before continuing the splash. If a decoded flag in that
 * configuration is true, it marks the source in SourceManager. In both cases super.startSplash
 * runs once the callback arrives. Login completion triggers loadSplash(true), and the remaining
 * callbacks are empty.
 */
package com.zaltafen.abo.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ads.SdkInfoProvider;

import app.core.AppPrefs;

import app.text.FogDecoder;

import com.app.launch.source.SourceManager;
import com.app.splash.BaseSplashActivity;

import org.json.JSONObject;

import annotation.ParamAnnotation;

public class ConfigGateActivity extends BaseSplashActivity {

    @Override
    public void onCreate(@Nullable @ParamAnnotation Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onLoginCompleted() {
        loadSplash(true);

    }


    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onLoginStateUpdated(boolean hasAd) {

    }

    /**
     * 来源为配置来源且未启用时，先拉取配置再继续
     */
    @Override
    public void startSplash() {
        // Any other source, or an enabled AppPrefs, skips the fetch and continues immediately.
        if (!TextUtils.equals(source, SourceManager.CONFIG_SOURCE) || AppPrefs.getInstance().isEnabled()) {
            super.startSplash();
            return;
        }
        SdkInfoProvider.getInstance().fetchConfig(json -> onConfigLoaded(json));
    }

    private void onConfigLoaded(JSONObject o) {
        if (o != null) {
            if (o.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                SourceManager.getInstance().markSource(SourceManager.CONFIG_SOURCE);
            }
        }
        // This runs whatever the result, including a null JSON, so the splash proceeds once the
        // config callback arrives.
        super.startSplash();
    }


}
