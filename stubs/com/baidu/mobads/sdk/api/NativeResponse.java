// Stand-in for the Baidu mobads ad SDK: a loaded self-rendered feed ad: its texts (a placeholder's), and the app's
// views it registers (its mark, the placeholder, goes into the container: exposed once on screen, clicked on a tap
// of it or of a click view).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.ads.StandInAds;

public class NativeResponse extends StandInBaiduAd {
    public enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    NativeResponse(String adPlaceId) {
        super(adPlaceId);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Ad";
    }

    public String getBrandName() {
        return "Ad";
    }

    public String getPublisher() {
        return "";
    }

    public long getAppSize() {
        return 0;
    }

    public String getAppPermissionLink() {
        return "";
    }

    public String getAppPrivacyLink() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    public int getMainPicWidth() {
        return 0;
    }

    public int getMainPicHeight() {
        return 0;
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    /** 1: a landing page. */
    public int getAdActionType() {
        return 1;
    }

    public String getActButtonString() {
        return "Open";
    }

    public int getDownloadStatus() {
        return -1;
    }

    public boolean isReady(Context context) {
        return true;
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        if (container instanceof ViewGroup) {
            // the ad's mark: the placeholder
            ((ViewGroup) container).addView(StandInAds.placeholder(container.getContext(), listener::onADExposed,
                    listener::onAdClick));
        } else {
            StandInAds.whenShown(container, listener::onADExposed);
        }
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();
    }
}
