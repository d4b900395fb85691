// Stand-in for the Kuaishou ad SDK: a loaded self-rendered ad: its texts, and the app's views it registers (its mark,
// the placeholder, goes into the container: shown once on screen, clicked on a tap of it or of a click view).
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
        // the ad's mark: the placeholder
        container.addView(StandInAds.placeholder(container.getContext(), () -> listener.onAdShow(this),
                () -> listener.onAdClicked(container, this)));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
