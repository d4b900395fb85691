package com.sdk.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import app.activity.AdFacade;
import app.ads4.AdCallbacks;
import app.webbridge3.AdManager;

/**
 * Loads and shows splash, video and interaction ads for the home screen.
 * The full ad pipeline (com.app.ad.helper.AdHelper) is not part of this build, so no ad instance
 * is available here and every request ends on its "no ad" path.
 */
public class AdLoader {

    private static final int DISMISS_FAILED = 2;

    public static void loadSplashAdView(Activity activity, ViewGroup container, String unitId, AdManager.AdInteractionCallback callback) {
        if (callback != null) {
            callback.onError();
        }
    }

    public static void loadVideoAdOfType(Activity activity, String codeId, int type, int delay, int autoLoadCount, boolean showLast, AdCallbacks.StateListener listener) {
        if (listener != null) {
            listener.onProgress(codeId, DISMISS_FAILED, 0);
        }
    }

    public static void showVideoAdDefault(Activity activity, String codeId, int type, int delay, int autoLoadCount, AdCallbacks.StateListener listener) {
        loadVideoAdOfType(activity, codeId, type, delay, autoLoadCount, false, listener);
    }

    public static void showAd(Activity activity, int type, String unitId, boolean open, AdCallbacks.ClickListener callback) {
        if (open) {
            AdFacade.openDetailPage(activity, type, unitId);
        } else {
            showVideoAdDefault(activity, unitId, 3, 0, 0, new AdCallbacks.StateListener() {
                @Override
                public void onLoaded(String adSourceId, String msg) {
                }

                @Override
                public void onProgress(String codeId, int reason, int duration) {
                    if (callback != null) {
                        callback.onResult(reason != DISMISS_FAILED, codeId);
                    }
                }
            });
        }
    }
}
