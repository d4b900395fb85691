// Stand-in for the Kuaishou ad SDK: a loaded full-screen video; it plays as the full-screen placeholder.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ads.StandInAds;

/**
 * Plays the placeholder, not a video, so onVideoPlayError is never called, unlike the Kuaishou SDK
 * on playback failure.
 */
public class KsFullScreenVideoAd extends BaseKSAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(long posId) {
        super(posId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        StandInAds.fullScreen(activity, listener::onVideoPlayStart, listener::onAdClicked,
                () -> {
                    listener.onSkippedVideo();
                    listener.onPageDismiss();
                },
                () -> {
                    listener.onVideoPlayEnd();
                    listener.onPageDismiss();
                });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
