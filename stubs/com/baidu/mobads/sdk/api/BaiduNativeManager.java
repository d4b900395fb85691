// Stand-in for the Baidu mobads ad SDK: the feed ad loader; a load answers on the main looper with one ad of the
// place, or with the no fill or error that a test has set.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.ads.StandInAds;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * This stub ignores the request parameters, unlike the SDK, which sends them with the ad
     * request.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                listener.onNoAd(StandInAds.errorCode(), StandInAds.errorMessage(), null);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new NativeResponse(adPlaceId)));
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                listener.onNoAd(StandInAds.errorCode(), StandInAds.errorMessage(), null);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId)));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message, NativeResponse response);

        void onNoAd(int code, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
