// Stand-in for the Baidu mobads ad SDK: splash ad. load() loads; show puts the timed placeholder into the container
// (present on screen, click on a tap, skip control or the end of its time dismisses it).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import standin.ads.StandInAds;

public class SplashAd extends StandInBaiduAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        super(adPlaceId);
        this.listener = listener;
    }

    public void load() {
        load(() -> {
            listener.onAdLoaded();
            listener.onAdCacheSuccess();
        }, (code, message) -> listener.onAdFailed(message));
    }

    public void show(ViewGroup container) {
        shown();
        container.addView(StandInAds.timed(container.getContext(), () -> {
            listener.onAdPresent();
            listener.onAdExposed();
        }, listener::onAdClick, () -> {
            listener.onAdSkip();
            listener.onAdDismissed();
        }, listener::onAdDismissed));
    }
}
