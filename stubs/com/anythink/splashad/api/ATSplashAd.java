// Stand-in for the AnyThink (TopOn) ad SDK: splash ad. A load fills on the main looper (or answers the no fill or
// error that a test has set); show() puts the placeholder splash into the container and reports shown, clicked
// and dismissed (skip control or end of its time).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.ads.StandInAds;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashExListener listener;
    private final int fetchAdTimeout;
    private Map<String, Object> localExtra;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                listener.onNoAdError(new AdError(String.valueOf(StandInAds.errorCode()), StandInAds.errorMessage()));
                return;
            }
            ready = true;
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, Double.parseDouble(StandInAds.ecpm(placementId)) / 100.0);
        View view = StandInAds.timed(activity, () -> listener.onAdShow(info), () -> listener.onAdClick(info),
                () -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()));
        container.removeAllViews();
        container.addView(view);
    }
}
