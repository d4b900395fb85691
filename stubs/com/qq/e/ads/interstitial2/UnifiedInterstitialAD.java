// Stand-in for the Tencent GDT (YLH) ad SDK: interstitial, as a pop-up (loadAD/show) or full screen
// (loadFullScreenAD/showFullScreenAD); either plays as the full-screen placeholder.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.StandInGdtAd;

import standin.ads.StandInAds;

public class UnifiedInterstitialAD extends StandInGdtAd {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.listener = listener;
    }

    /**
     * Only onVideoStart and onVideoComplete are called here; the GDT SDK also reports ready, pause
     * and errors.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        }, listener::onNoAD);
    }

    public void loadFullScreenAD() {
        load(() -> {
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        }, listener::onNoAD);
    }

    public void show(Activity activity) {
        StandInAds.fullScreen(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADClosed, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        StandInAds.fullScreen(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        }, listener::onADClicked, listener::onADClosed, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    /**
     * Empty body: nothing is released, whereas the GDT SDK's destroy frees the ad.
     */
    public void destroy() {
    }
}
