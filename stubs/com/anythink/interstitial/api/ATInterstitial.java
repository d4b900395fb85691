// Stand-in for the AnyThink (TopOn) ad SDK: interstitial ad. A load fills on the main looper (or answers the no fill
// or error that a test has set); show() plays the placeholder over the whole screen (a dialog) and reports shown,
// clicked, and closed (its skip control or the end of its time).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.ads.StandInAds;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                listener.onInterstitialAdLoadFail(new AdError(String.valueOf(StandInAds.errorCode()), StandInAds.errorMessage()));
                return;
            }
            ready = true;
            listener.onInterstitialAdLoaded();
        });
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, Double.parseDouble(StandInAds.ecpm(placementId)) / 100.0);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(StandInAds.timed(activity, () -> listener.onInterstitialAdShow(info),
                () -> listener.onInterstitialAdClicked(info),
                () -> {
                    dialog.dismiss();
                    listener.onInterstitialAdClose(info);
                }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
