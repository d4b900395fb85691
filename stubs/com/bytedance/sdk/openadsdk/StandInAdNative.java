// Stand-in for the Pangle (CSJ/GroMore) ad SDK: the ad loader. A load fills on the main looper, unless a test has
// made the stand-ins answer no fill or an error (standin.ads.StandInAds.answer).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.ads.StandInAds;

class StandInAdNative implements TTAdNative {
    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    static CSJAdError error() {
        int code = StandInAds.errorCode();
        String msg = StandInAds.errorMessage();
        return new CSJAdError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMsg() {
                return msg;
            }
        };
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                listener.onSplashLoadFail(error());
                return;
            }
            CSJSplashAd ad = new StandInSplashAd(context, adSlot.getCodeId());
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                listener.onError(StandInAds.errorCode(), StandInAds.errorMessage());
                return;
            }
            TTRewardVideoAd ad = new StandInRewardVideoAd(adSlot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
