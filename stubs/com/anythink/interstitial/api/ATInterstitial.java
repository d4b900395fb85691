// Stand-in for the AnyThink (TopOn) ad SDK: interstitial ad. A load fills on the main looper (or answers the no fill
// or error that a test has set); show() plays the placeholder over the whole screen (a dialog) and reports shown,
// clicked, and closed (its skip control or the end of its time).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInATAd;

import standin.ads.StandInAds;

public class ATInterstitial extends StandInATAd {
    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        load(listener::onInterstitialAdLoaded, listener::onInterstitialAdLoadFail);
    }

    public void show(Activity activity) {
        ATAdInfo info = takeCached();
        if (info == null) {
            return;
        }
        Runnable close = () -> listener.onInterstitialAdClose(info);
        StandInAds.fullScreen(activity, () -> listener.onInterstitialAdShow(info),
                () -> listener.onInterstitialAdClicked(info), close, close);
    }
}
