/*
 * Puts a banner-style ad inside a FrameLayout that sits at the float ad's dp coordinates. Loading
 * is tied to the window: attaching asks the AdManager singleton for the ad and shows it into this
 * view, and detaching destroys it. The inner AdListener passes three outcomes to the optional
 * outer listener: a finished queue message becomes onAdShown, a dislike becomes onAdClosed, and
 * errors go through unchanged.
 */
package com.ads.demo;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ads.request.AdRequest;
import com.app.data.FloatAd;
import com.base.queue.QueueMessage;

import ads.AdListener;
import app.ads11.NativeAd2;
import display.DimensionUtils;
import manager.AdManager;

/**
 * A web page's float ad: the ad of the page's ad code, placed where the page asks; once on screen it loads and shows
 * the ad, and tells its listener that it showed, closed or failed.
 */
public class FloatAdView extends FrameLayout {

    private final Activity activity;
    private final FloatAd ad;
    private AdListener listener;
    private NativeAd2 nativeAd;

    public FloatAdView(Activity activity, FloatAd ad) {
        super(activity);
        this.activity = activity;
        this.ad = ad;
        // posX and posY are in dp, and setX and setY take pixels, so they are converted with the
        // activity's density.
        setX(DimensionUtils.dpToPx(activity, ad.posX));
        setY(DimensionUtils.dpToPx(activity, ad.posY));
    }

    /**
     * Set this before the view is attached, because the no-ad error is reported from inside
     * onAttachedToWindow and a listener added later misses it.
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Returns early while an ad is already held, so attaching again never creates a second ad.
        if (nativeAd != null) {
            return;
        }
        nativeAd = AdManager.getInstance().createBannerAd(new AdRequest.Builder().adCode(ad.adCode).build(), activity);
        if (nativeAd == null) {
            if (listener != null) {
                // The view reports code 404 with an empty message when AdManager returns no ad for
                // this ad code.
                listener.onError(404, "");
            }
            return;
        }
        nativeAd.showAd(this, new AdListener() {
            @Override
            public void onFinished(@NonNull QueueMessage message) {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onDislike() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDetachedFromWindow();
    }
}
