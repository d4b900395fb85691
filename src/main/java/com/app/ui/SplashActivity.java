/*
 * Full-screen page that shows a splash ad. startSplash packs the ad id, full-screen flag, show
 * flag and ad type into intent extras, and onCreate reads them back, installs a callback that
 * closes the page when the ad fails, and asks AdManager to load the ad into the splash container.
 * The back button and back key are swallowed whenever canFinish returns false, which it does in
 * every case here.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.module.ads.manager.AdManager;
import com.lib.res.AdRes;

import app.map.transit.ActivityTracker;

import codec.StringDecoder;

import annotation.ParamAnnotation;

import app.common.AdCallback;

public class SplashActivity extends FragmentActivity {
    /**
     * onCreate overwrites this default whenever an intent exists, and getStringExtra gives null if
     * the extra is missing.
     */
    private String adId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean fullScreen;
    private boolean showAd;
    private int adType;

    public static void startSplash(Activity activity, String adId, boolean fullScreen, boolean showAd, int adType) {
        Intent intent = new Intent(activity, SplashActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adId)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fullScreen)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), showAd)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
        activity.startActivity(intent);
    }

    public static void startSplashWithDefaultType(Activity activity, String adId, boolean fullScreen, boolean showAd) {
        // Ad type 0 matches the default onCreate uses when the extra is absent.
        startSplash(activity, adId, fullScreen, showAd, 0);
    }

    @Override
    public void onBackPressed() {
        // 不可finish 处理
        if (canFinish()) {
            super.onBackPressed();
        }
    }

    /**
     * 不可finish 处理
     */
    public boolean canFinish() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the system never handles it; with canFinish
        // fixed at false, this applies to every back key press.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canFinish()) {//不可finish 处理
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onCreate(@Nullable @ParamAnnotation Bundle savedInstanceState) {
        // Zero transition animations here and in onAdError make the splash appear and leave
        // without animation; the page is registered with ActivityTracker before super.onCreate.
        overridePendingTransition(0, 0);
        ActivityTracker.register(this);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(AdRes.layout.activity_qfq_splash_cover);
        if (getIntent() != null) {
            adId = getIntent().getStringExtra(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            fullScreen = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            showAd = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            adType = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
        ViewGroup adContainer = findViewById(AdRes.id.splash_container);
        adContainer.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // In full-screen mode the container's padding is cleared so the ad fills it edge to edge.
        if (fullScreen) {
            adContainer.setPadding(0, 0, 0, 0);
        }

        // The callback is set on the shared AdManager instance; any ad load error finishes the
        // page with no exit animation, and onAdInfo does nothing.
        AdManager.getInstance().setAdCallback(0, new AdCallback() {
            @Override
            public void onAdError(int timesLoadFailed) {
                SplashActivity.this.finish();
                SplashActivity.this.overridePendingTransition(0, 0);
            }

            @Override
            public void onAdInfo(String adError, String adName, String adPosition) {

            }
        });
        String adPositionName = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
        // The boolean argument is true whenever adId differs from the decoded constant, and it is
        // false when they match.
        AdManager.getInstance().loadSplashAd(this, adContainer,
                adId, !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId),
                showAd, adType);
    }
}
