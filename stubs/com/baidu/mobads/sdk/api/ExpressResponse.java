// Stand-in for the Baidu mobads ad SDK: a loaded express feed ad; its view is the placeholder, rendered by render(),
// exposed once it is on screen, clicked on a tap.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.StandInAds;

public class ExpressResponse extends StandInBaiduAd {
    private final View view;
    private ExpressInteractionListener listener;
    private ExpressDislikeListener dislikeListener;

    ExpressResponse(Context context, String adPlaceId) {
        super(adPlaceId);
        view = StandInAds.placeholder(context, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        if (listener != null) {
            listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
        }
    }

    /**
     * Always true in this stub, while the SDK's check turns false once the ad is no longer valid
     * to show.
     */
    public boolean isReady(Context context) {
        return true;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
