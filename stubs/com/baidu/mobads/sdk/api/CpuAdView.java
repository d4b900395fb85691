// Stand-in for the Baidu mobads ad SDK: a content-feed (CPU) page view. requestData() loads on the main looper: the
// placeholder shows in it (an ad impression once on screen, a click on a tap), or the error a test has set comes.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.Map;

import standin.ads.StandInAds;

public class CpuAdView extends FrameLayout {
    private final String appSid;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Activity activity, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(activity);
        this.appSid = appSid;
        this.listener = listener;
    }

    public void requestData() {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                listener.loadDataError(StandInAds.errorMessage());
                return;
            }
            addView(StandInAds.placeholder(getContext(), () -> listener.onAdImpression(appSid), listener::onAdClick));
        });
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionInfo);

        void onContentClick();

        void onContentImpression(String impressionInfo);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> status);
    }
}
