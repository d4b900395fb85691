// Stand-in for the Baidu mobads ad SDK: express interstitial; it plays as the full-screen placeholder.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.ads.StandInAds;

public class ExpressInterstitialAd extends StandInBaiduAd {
    private ExpressInterstitialListener listener;
    private RequestParameters requestParameters;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        super(adPlaceId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        load(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }, listener::onNoAd);
    }

    public void show(Activity activity) {
        shown();
        StandInAds.fullScreen(activity, listener::onADExposed, listener::onAdClick, listener::onAdClose,
                listener::onAdClose);
    }
}
