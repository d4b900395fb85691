// Stand-in for the Kuaishou ad SDK: a loaded interstitial; it plays as the full-screen placeholder.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ads.StandInAds;

/**
 * Never calls onVideoPlayStart, onVideoPlayEnd or onVideoPlayError, which the Kuaishou SDK calls
 * for video interstitials.
 */
public class KsInterstitialAd extends BaseKSAd {
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        super(posId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        StandInAds.fullScreen(activity, listener::onAdShow, listener::onAdClicked,
                () -> {
                    listener.onSkippedAd();
                    listener.onAdClosed();
                    listener.onPageDismiss();
                },
                () -> {
                    listener.onAdClosed();
                    listener.onPageDismiss();
                });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onSkippedAd();
    }
}
