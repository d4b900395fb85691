// Stand-in for the Baidu mobads SDK (no ad service here): the content (CPU) page view. requestData fills it on the
// main looper with the shared placeholder ad (standin.ads.StandInAds), reporting its impression and clicks, or
// reports the load error a test asked for.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

import standin.ads.StandInAds;

public class CpuAdView extends FrameLayout {
    private final String adUnitId;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String adUnitId, int pageType, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void requestData() {
        StandInAds.post(() -> {
            if (!StandInAds.fills()) {
                listener.loadDataError(StandInAds.errorMessage());
                return;
            }
            addView(StandInAds.placeholder(getContext(), () -> listener.onAdImpression(adUnitId), listener::onAdClick),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        });
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> data);
    }
}
