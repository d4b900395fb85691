// Stand-in for the Kuaishou ad SDK: a loaded self-rendered ad: its texts, and the app's views it registers (shown
// when the container is on screen, clicked on a tap of a click view).
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.ads.StandInAds;

public class KsNativeAd extends BaseKSAd {
    KsNativeAd(long posId) {
        super(posId);
    }

    public String getAdDescription() {
        return "Ad";
    }

    public String getActionDescription() {
        return "Open";
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        StandInAds.whenShown(container, () -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
