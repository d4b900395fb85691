// Stand-in for the Tencent GDT (YLH) ad SDK: splash ad. fetchAdOnly loads; showAd puts the timed placeholder into
// the container (exposure on screen, click on a tap, dismissed by its skip control or at the end of its time).
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.StandInGdtAd;

import standin.ads.StandInAds;

public class SplashAD extends StandInGdtAd {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        super(posId);
        this.listener = listener;
    }

    public void fetchAdOnly() {
        load(() -> listener.onADLoaded(expireTimestamp), listener::onNoAD);
    }

    public void showAd(ViewGroup container) {
        container.addView(StandInAds.timed(container.getContext(), () -> {
            listener.onADPresent();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADDismissed));
    }
}
