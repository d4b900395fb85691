/*
 * Plays one full-screen video ad. A VideoConfig picks the ad code and the type. show builds the ad
 * request, asks AdManager for the adapter of that type and hands it a StateListener, which turns
 * the adapter's callbacks into FullscreenListener events. When no adapter comes back, the listener
 * gets only onFinish with ERROR and a duration of 0. Each show call builds its own StateListener,
 * so a skip seen in one playback does not carry into the next.
 */
package com.sdk.video.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ads.request.AdRequest;
import com.base.queue.QueueMessage;
import com.sdk.listener.fullscreen.FullscreenListener;
import com.sdk.listener.fullscreen.FullscreenListener.FinishReason;

import app.core3.AdEventHandler;
import app.core3.AdStateListener;
import callback.StateListener;
import instance.AdInstance;
import manager.AdManager;

/**
 * A full-screen video ad of one type (reward, full-screen, interstitial) that plays through the ad creator's
 * adapter for its type and tells the listener how it went and how it ended.
 */
public class VideoAd {

    public enum VideoType {
        REWARD_VIDEO, FULLSCREEN, INTERACTION, INTERACTION_FULL
    }

    /**
     * A plain holder filled by setters. VideoAd reads its private fields directly, which Java
     * allows for a nested class. adCode and type should be set before show, since show reads both.
     */
    public static class VideoConfig {
        private String adCode;
        private VideoType type;
        private int autoCloseSecond;
        private int autoLoadCount;
        private boolean keepLastAdShow;

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public void setType(VideoType type) {
            this.type = type;
        }

        public void setAutoCloseSecond(int autoCloseSecond) {
            this.autoCloseSecond = autoCloseSecond;
        }

        public void setAutoLoadCount(int autoLoadCount) {
            this.autoLoadCount = autoLoadCount;
        }

        public void setKeepLastAdShow(boolean keepLastAdShow) {
            this.keepLastAdShow = keepLastAdShow;
        }
    }

    private final VideoConfig config;

    public VideoAd(VideoConfig config) {
        this.config = config;
    }

    public void show(Activity activity, FullscreenListener listener) {
        // The request carries the configured ad code and an accepted size of 1080 by 1920.
        AdRequest request = new AdRequest.Builder().adCode(config.adCode).adViewAcceptedSize(1080, 1920).build();
        StateListener events = events(listener);
        AdManager manager = AdManager.getInstance();
        // The type picks both the factory method and the call that starts the ad: show,
        // onStateReady or handleEvent, each given the same events listener.
        if (config.type == VideoType.REWARD_VIDEO) {
            AdInstance ad = manager.createRewardAd(request, activity);
            if (ad != null) {
                ad.show(events);
                return;
            }
        } else if (config.type == VideoType.FULLSCREEN) {
            AdStateListener ad = manager.createFullscreenPresenter(request, activity);
            if (ad != null) {
                ad.onStateReady(events);
                return;
            }
        } else {
            // INTERACTION, INTERACTION_FULL and a null type all land in this branch. Only
            // INTERACTION_FULL uses createInteractionFullAd; the rest get an interstitial.
            AdEventHandler ad = config.type == VideoType.INTERACTION_FULL
                    ? manager.createInteractionFullAd(request, activity) : manager.createInterstitialAd(request, activity);
            if (ad != null) {
                ad.handleEvent(events);
                return;
            }
        }
        // This is reached only when the factory returned null. The listener gets no onError in
        // this case, just the finish.
        listener.onFinish(FinishReason.ERROR, 0);
    }

    // The adapters report shown (onFinished), clicked (onLoaded), rewarded (onChanged), skipped (onRemoved) and closed (onUpdated)
    private static StateListener events(FullscreenListener listener) {
        return new StateListener() {
            // Set by a skip so that the later close can be told apart from a natural end. It lives
            // in this one anonymous instance only.
            private boolean skipped;

            @Override
            public void onChanged(boolean rewarded, @NonNull QueueMessage message) {
                listener.onVerify(rewarded, message);
            }

            @Override
            public void onFinished(@NonNull QueueMessage message) {
                // A shown report raises both onLoaded and onShow, in that order, because there is
                // no separate load report.
                listener.onLoaded(message);
                listener.onShow(message);
            }

            @Override
            public void onRemoved(@NonNull QueueMessage message) {
                skipped = true;
                listener.onSkip(false, message);
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
                // An error ends the ad: onError comes first, then onFinish with ERROR and a
                // duration of 0.
                listener.onFinish(FinishReason.ERROR, 0);
            }

            @Override
            public void onUpdated(boolean updated, @NonNull QueueMessage message) {
                // The close maps to USER_CLOSE if onRemoved came earlier in this playback,
                // otherwise to AUTO. The updated flag is not read, and the duration is always 0.
                listener.onFinish(skipped ? FinishReason.USER_CLOSE : FinishReason.AUTO, 0);
            }

            @Override
            public void onLoaded(@NonNull QueueMessage message) {
                listener.onClick(message);
            }
        };
    }
}
