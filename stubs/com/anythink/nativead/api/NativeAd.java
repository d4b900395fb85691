// Stand-in for the AnyThink (TopOn) ad SDK: a loaded native ad. renderAdContainer puts the placeholder into the
// ad view (impressed once on screen, clicked on a tap) with a close control that reports the close button.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

import standin.ads.StandInAds;

public class NativeAd {
    private final ATAdInfo adInfo;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean destroyed;

    NativeAd(String placementId) {
        adInfo = com.anythink.core.api.StandInATAd.info(placementId);
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        view.addView(StandInAds.placeholder(view.getContext(), () -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, adInfo);
            }
        }, () -> {
            if (eventListener != null) {
                eventListener.onAdClicked(view, adInfo);
            }
        }));
        StandInAds.addCloseControl(view, () -> {
            if (dislikeListener != null) {
                dislikeListener.onAdCloseButtonClick(view, adInfo);
            }
        });
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
    }

    public void destory() {
        destroyed = true;
    }
}
