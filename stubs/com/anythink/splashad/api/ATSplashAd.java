// Stand-in for the AnyThink (TopOn) ad SDK: splash ad. A load fills on the main looper (or answers the no fill or
// error that a test has set); show() puts the placeholder splash into the container and reports shown, clicked
// and dismissed (skip control or end of its time).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInATAd;

import standin.ads.StandInAds;

public class ATSplashAd extends StandInATAd {
    private final ATSplashExListener listener;
    private final int fetchAdTimeout;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        super(placementId);
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void loadAd() {
        load(() -> listener.onAdLoaded(false), listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        if (!isAdReady() || container == null) {
            return;
        }
        ATAdInfo info = takeCached();
        View view = StandInAds.timed(activity, () -> listener.onAdShow(info), () -> listener.onAdClick(info),
                () -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()));
        container.removeAllViews();
        container.addView(view);
    }
}
