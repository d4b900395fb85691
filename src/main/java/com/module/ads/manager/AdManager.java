package com.module.ads.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.app.main.HomeActivity;
import com.app.main.ui.SplashConfig;
import com.common.util.context.ContextHolder;
import com.lib.app.base.BaseApplication;

import com.adsdk.request.AdSlot;
import com.app.ad.helper.AdHelper;

import app.ad.SplashAdManager;
import app.ads7.UrlFilter;
import app.common.AdCallback;
import app.map.transit.ActivityTracker;
import app.webbridge3.AdHost;

/**
 * Splash-ad manager: loads the splash and shows it; when it ends (no fill, timeout, closed) the app goes on to the
 * home screen.
 */
public class AdManager {

    // States a splash ends with: closed after showing, error (no fill), timeout
    private static final int STATE_CLOSED = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_TIMEOUT = 4;

    private static volatile AdManager instance;

    private SplashConfig splashConfig;
    private UrlFilter urlFilter;
    private AdCallback adCallback;
    private final SparseArray<AdCallback> typeCallbacks = new SparseArray<>();

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public SplashConfig getSplashConfig() {
        if (splashConfig == null) {
            splashConfig = ((BaseApplication) ContextHolder.context.getApplicationContext()).getPermissionTips();
        }
        return splashConfig;
    }

    public UrlFilter getUrlFilter() {
        return urlFilter;
    }

    public void setAdCallback(AdCallback callback) {
        this.adCallback = callback;
    }

    public void setAdCallback(int adType, AdCallback callback) {
        typeCallbacks.put(adType, callback);
    }

    /**
     * Load timeout of the splash, 0 when timeouts are off.
     */
    public long getLoadTimeout() {
        SplashConfig config = getSplashConfig();
        if (!config.isSupportTimeoutStarted()) {
            return 0;
        }
        long timeout = config.getLoadSplashTimeout();
        return timeout > 0 ? Math.min(timeout, config.getMaxTimeout()) : config.getMaxTimeout();
    }

    public void showSplash(Activity activity, ViewGroup container, String adId, boolean halfScreen,
                           boolean showAd, int adType) {
        loadSplashAd(activity, container, adId, halfScreen, showAd, adType);
    }

    /**
     * Shows the splash that the splash screen loaded ahead into the container: the Pangle one, or the AnyThink one
     * when the splash came from the retry (showAd). The splash ends when the ad closes or fails.
     */
    public void loadSplashAd(Activity activity, ViewGroup container, String adId, boolean halfScreen,
                             boolean showAd, int adType) {
        AdSlot request = new AdSlot.Builder().adCode(adId).build();
        AdHost ad = showAd ? manager.AdManager.getInstance().createAd(request, null, activity)
                : manager.AdManager.getInstance().createSimpleAd(request, activity);
        AdHelper.showSplashView(activity, ad, container, adId, new app.webbridge3.AdManager.AdInteractionCallback() {
            @Override
            public void onAdEvent(String nid, String payload) {
                showSplashInfo(nid, payload);
            }

            @Override
            public void onClose() {
                finishSplash(activity, STATE_CLOSED);
            }

            @Override
            public void onError() {
                finishSplash(activity, STATE_ERROR);
            }

            @Override
            public void onClick() {
            }
        });
    }

    public void showAd(Activity activity, String adId, boolean isSplash) {
        load(activity, adId);
    }

    public void launchAd(Activity activity, String adId) {
        load(activity, adId);
    }

    /**
     * State reported by the splash screen (error, skipped, timeout): the splash ends here.
     */
    public void reportSplashState(int state) {
        finishSplash(ActivityTracker.getTopActivity(), state);
    }

    private void load(Activity activity, String adId) {
        SplashAdManager loader = new SplashAdManager();
        loader.setListener(new SplashAdManager.SplashListener() {
            @Override
            public void onTimeout() {
                finishSplash(activity, STATE_TIMEOUT);
            }

            @Override
            public void onLog(String log) {
                finishSplash(activity, STATE_ERROR);
            }

            @Override
            public void onFinished(boolean isSplash) {
                finishSplash(activity, STATE_CLOSED);
            }
        });
        loader.loadAd(activity, adId, getLoadTimeout());
    }

    /**
     * The splash ad has shown: the waiting screens hear its unit and eCPM.
     */
    private void showSplashInfo(String adId, String ecpm) {
        for (int i = 0; i < typeCallbacks.size(); i++) {
            typeCallbacks.valueAt(i).onAdInfo(adId, null, ecpm);
        }
        if (adCallback != null) {
            adCallback.onAdInfo(adId, null, ecpm);
        }
    }

    /**
     * The splash has ended: open the home screen and tell the waiting screens to close.
     */
    private void finishSplash(Activity activity, int state) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
        SparseArray<AdCallback> waiting = typeCallbacks.clone();
        typeCallbacks.clear();
        for (int i = 0; i < waiting.size(); i++) {
            waiting.valueAt(i).onAdError(state);
        }
        AdCallback callback = adCallback;
        adCallback = null;
        if (callback != null) {
            callback.onAdError(state);
        }
    }
}
