package com.sdk.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.adsdk.request.AdSlot;
import com.base.queue.QueueMessage;

import app.activity.AdFacade;
import app.ads4.AdCallbacks;
import app.core3.AdEventHandler;
import app.core3.AdStateListener;
import app.webbridge3.AdHost;
import app.webbridge3.AdManager;
import callback.StateListener;
import instance.AdInstance;

/**
 * Loads and shows splash, video and interaction ads for the home screen.
 * The full ad pipeline (com.app.ad.helper.AdHelper) is not part of this build yet: splash views show through the
 * splash creator, reward videos play through
 * their adapter, interstitials (type 3) and full-screen ads (type 5) through theirs; the other types end on their "no ad" path.
 */
public class AdLoader {

    private static final int AD_TYPE_INTERSTITIAL = 3;
    private static final int AD_TYPE_REWARD = 4;
    private static final int AD_TYPE_FULLSCREEN = 5;
    // Why a video ad ended: it ran to its end, the user closed (skipped) it, or it failed
    private static final int DISMISS_AUTO = 0;
    private static final int DISMISS_USER_CLOSE = 1;
    private static final int DISMISS_FAILED = 2;

    public static void loadSplashAdView(Activity activity, ViewGroup container, String unitId, AdManager.AdInteractionCallback callback) {
        AdHost ad = activity == null ? null : manager.AdManager.getInstance().createSimpleAd(
                new AdSlot.Builder().adCode(unitId).adViewAcceptedSize(1080, 1920).build(), activity);
        showSplashView(ad, container, unitId, callback);
    }

    /**
     * Shows a splash-type ad into the container, telling the callback that it showed, was clicked, closed or failed.
     */
    public static void showSplashView(AdHost ad, ViewGroup container, String unitId, AdManager.AdInteractionCallback callback) {
        if (ad == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        ad.showAd(container, new StateListener() {
            @Override
            public void onChanged(boolean previous, @NonNull QueueMessage message) {
            }

            @Override
            public void onFinished(@NonNull QueueMessage message) {
                if (callback != null) {
                    callback.onAdEvent(unitId, message.getEcpm());
                }
            }

            @Override
            public void onRemoved(@NonNull QueueMessage message) {
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onUpdated(boolean updated, @NonNull QueueMessage message) {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onLoaded(@NonNull QueueMessage message) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
    }

    public static void loadVideoAdOfType(Activity activity, String codeId, int type, int delay, int autoLoadCount, boolean showLast, AdCallbacks.StateListener listener) {
        AdSlot request = new AdSlot.Builder().adCode(codeId).adViewAcceptedSize(1080, 1920).build();
        if (activity != null && type == AD_TYPE_REWARD) {
            AdInstance ad = manager.AdManager.getInstance().createRewardAd(request, activity);
            if (ad != null) {
                ad.show(videoListener(codeId, listener));
                return;
            }
        } else if (activity != null && type == AD_TYPE_INTERSTITIAL) {
            AdEventHandler ad = manager.AdManager.getInstance().createInterstitialAd(request, activity);
            if (ad != null) {
                ad.handleEvent(videoListener(codeId, listener));
                return;
            }
        } else if (activity != null && type == AD_TYPE_FULLSCREEN) {
            AdStateListener ad = manager.AdManager.getInstance().createFullscreenPresenter(request, activity);
            if (ad != null) {
                ad.onStateReady(videoListener(codeId, listener));
                return;
            }
        }
        if (listener != null) {
            listener.onProgress(codeId, DISMISS_FAILED, 0);
        }
    }

    // Tells the caller that the video showed (with its eCPM) and how it ended
    private static StateListener videoListener(String codeId, AdCallbacks.StateListener listener) {
        return new StateListener() {
            private boolean skipped;

            @Override
            public void onChanged(boolean rewarded, @NonNull QueueMessage message) {
            }

            @Override
            public void onFinished(@NonNull QueueMessage message) {
                if (listener != null) {
                    listener.onLoaded(codeId, message.getEcpm());
                }
            }

            @Override
            public void onRemoved(@NonNull QueueMessage message) {
                skipped = true;
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onProgress(codeId, DISMISS_FAILED, 0);
                }
            }

            @Override
            public void onUpdated(boolean updated, @NonNull QueueMessage message) {
                if (listener != null) {
                    listener.onProgress(codeId, skipped ? DISMISS_USER_CLOSE : DISMISS_AUTO, 0);
                }
            }

            @Override
            public void onLoaded(@NonNull QueueMessage message) {
            }
        };
    }

    public static void showVideoAdDefault(Activity activity, String codeId, int type, int delay, int autoLoadCount, AdCallbacks.StateListener listener) {
        loadVideoAdOfType(activity, codeId, type, delay, autoLoadCount, false, listener);
    }

    public static void showAd(Activity activity, int type, String unitId, boolean open, AdCallbacks.ClickListener callback) {
        if (open) {
            AdFacade.openDetailPage(activity, type, unitId);
        } else {
            showVideoAdDefault(activity, unitId, 3, 0, 0, new AdCallbacks.StateListener() {
                @Override
                public void onLoaded(String adSourceId, String msg) {
                }

                @Override
                public void onProgress(String codeId, int reason, int duration) {
                    if (callback != null) {
                        callback.onResult(reason != DISMISS_FAILED, codeId);
                    }
                }
            });
        }
    }
}
