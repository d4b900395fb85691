/*
 * Maps the ApiChain calls onto ad creation and cache lookups for one Activity. Availability checks
 * and createResponse resolve a placement id through AdDispatcher into a channel and an ad id, then
 * query AdRequestQueue's cache for a given ad type. The loading methods build a request for the
 * placement, have AdManager create a feed, native, interstitial, fullscreen, interaction, reward
 * or slot-based ad, and pass that ad's success or error on to the caller's ResultCallback. Every
 * loading method returns this, so calls can be chained.
 */
package app.ads5;

import android.app.Activity;

import com.ads.request.AdRequest;
import com.ads.unit.AdUnit;
import com.adsdk.request.AdSlot;
import com.app.ads.CacheStatus;

import app.report.AdListener;

import app.webbridge2.ApiChain;

import app.ads.select.AdDispatcher;

import app.webbridge3.AdHost;

import app.ads9.AdRequestQueue;

import app.core3.AdEventHandler;

import app.core3.AdStateListener;

import app.ads11.NativeAd2;

import app.ads.NativeAdRegistrar;

import app.ads10.AdCallback;

import app.text.FogDecoder;

import manager.AdManager;

import instance.AdInstance;

/**
 * Its only state is the Activity, which supplies display metrics and is passed to every AdManager
 * factory call.
 */
public class AdSwitch implements ApiChain {

    private final Activity activity;

    public AdSwitch(Activity activity) {
        this.activity = activity;
    }

    // Resolves the placement's channel and ad id, then asks the queue whether an ad of this type is ready.
    private boolean isAdAvailable(String posId, int adType) {
        // A placement with no unit for this type counts as not available rather than failing.
        AdUnit adInfo = AdDispatcher.getAd(posId, adType);
        if (adInfo == null) {
            return false;
        }

        String adSource = adInfo.getChannel();
        String posIdAd = adInfo.getAdId();

        // A null ad id is looked up as the empty string, so the cache key never has a null id
        // part.
        return AdRequestQueue.isCached(adSource,adType,posIdAd == null ? "" : posIdAd);
    }

    @Override
    public boolean isConnected(String posId) {
        // Type 0 is also the type isRunning checks, so both methods give the same answer for a
        // placement.
        return isAdAvailable(posId, 0);
    }

    @Override
    public ApiChain fetchCached(String posId, boolean cached, ResultCallback callback) {
        try {
            float density = activity.getResources().getDisplayMetrics().density;
            // Leaves 38 dp on each side, rounded to pixels: at density 3.0 and a width of 1080 px,
            // 38*2*3 + 0.5 = 228.5 truncates to 228, giving a width of 852; a height of 0 goes
            // into the request.
            int width = activity.getResources().getDisplayMetrics().widthPixels - ((int) (38 * 2 * density + 0.5f));

            AdRequest request = new AdRequest.Builder()
                    .adCode(posId)
                    .adViewAcceptedSize(width, 0)
                    .build();
            // the feed unit as a native ad, cached or not (manager.AdManager makes one kind)
            NativeAd2 basic = AdManager.getInstance().createFeedAd(request, activity);
            // The callback is wired only when the created ad also implements AdListener; otherwise
            // the caller gets error 500 at once, and a null callback drops both outcomes.
            if (basic instanceof AdListener) {
                ((AdListener)basic).setAdCallback(new AdCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMessage);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onError(500, FogDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        } catch (Throwable e) {
        }
        // Any Throwable from reading metrics, building the request or creating the ad is swallowed
        // before this point; the callback then hears nothing, and the chain still continues.
        return this;
    }

    @Override
    public ApiChain post(String posId, ResultCallback callback) {
        // This call has no try block, unlike the feed and native paths, so a failure while
        // creating the interstitial reaches the caller; the size is a fixed 1080x1920 and is not
        // derived from the screen.
        AdEventHandler inters = AdManager.getInstance().createInterstitialAd(new AdRequest.Builder()
                .adCode(posId)
                .adViewAcceptedSize(1080, 1920)
                .build(), activity);
        if (inters instanceof AdListener) {
            ((AdListener)inters).setAdCallback(new AdCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, FogDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        return this;
    }

    @Override
    public ApiChain get(String posId, ResultCallback callback) {
        try {
            float density = activity.getResources().getDisplayMetrics().density;
            int width = activity.getResources().getDisplayMetrics().widthPixels - ((int) (38 * 2 * density + 0.5f));
            // Uses the same margin-adjusted width as fetchCached, but the request goes to the
            // native-ad factory instead of the feed one.
            NativeAdRegistrar adNative = AdManager.getInstance().createNativeAd(new AdRequest.Builder()
                    .adCode(posId)
                    .adViewAcceptedSize(width, 0)
                    .build(), activity);
            if (adNative instanceof AdListener) {
                ((AdListener)adNative).setAdCallback(new AdCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMessage);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onError(500, FogDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        } catch (Throwable e) {
        }
        return this;
    }

    @Override
    public boolean isAvailable(String posId) {
        // Checks type 3 through the same dispatcher and cache lookup.
        return isAdAvailable(posId, 3);
    }

    @Override
    public ApiChain put(String posId, ResultCallback callback) {
        // This request sets interactionType 1 and no accepted size, unlike the other creation
        // paths.
        AdStateListener fullVideo = AdManager.getInstance().createFullscreenPresenter(new AdRequest.Builder()
                .adCode(posId)
                .interactionType(1)
                .build(), activity);
        if (fullVideo instanceof AdListener) {
            ((AdListener)fullVideo).setAdCallback(new AdCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, FogDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        return this;
    }

    @Override
    public ApiChain delete(String posId, ResultCallback callback) {
        // Takes the feed-ad path of fetchCached.
        return fetchCached(posId, false, callback);
    }

    @Override
    public boolean isEnabled(String posId) {
        // Checks type 5.
        return isAdAvailable(posId, 5);
    }

    @Override
    public CacheStatus createResponse(int type, String posId) {
        // Does the same lookup as isAdAvailable but returns the whole cache status; with no unit
        // it returns a CacheStatus of false, null and the requested type.
        AdUnit adInfo = AdDispatcher.getAd(posId, type);
        if (adInfo == null) {
            return new CacheStatus(false, null, type);
        }

        String adSource = adInfo.getChannel();
        String posIdAd = adInfo.getAdId();

        // A null ad id again becomes the empty string, so this key matches the one isAdAvailable
        // checks.
        return AdRequestQueue.getCached(adSource, type, posIdAd == null ? "" : posIdAd);
    }

    @Override
    public ApiChain jsBridge(String posId, ResultCallback callback) {
        // An interaction full ad at the same fixed 1080x1920 size as the interstitial path.
        AdEventHandler adPlan = AdManager.getInstance().createInteractionFullAd(new AdRequest.Builder()
                .adCode(posId)
                .adViewAcceptedSize(1080, 1920)
                .build(), activity);
        if (adPlan instanceof AdListener) {
            ((AdListener)adPlan).setAdCallback(new AdCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, FogDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        return this;
    }

    @Override
    public ApiChain fetchWithRetry(String posId, boolean cached, ResultCallback callback) {
        // Builds an AdSlot instead of an AdRequest, since the slot-based factories below take that
        // type.
        AdSlot request = new AdSlot.Builder()
                .adCode(posId)
                .adViewAcceptedSize(1080, 1920)
                .build();
        AdHost ad;
        // A true cached flag selects createAd with a null middle argument, and false selects
        // createSimpleAd; patch always takes the simple branch.
        if (cached) {
            ad = AdManager.getInstance().createAd(request, null, activity);
        } else {
            ad = AdManager.getInstance().createSimpleAd(request, activity);
        }

        if (ad instanceof AdListener) {
            ((AdListener)ad).setAdCallback(new AdCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, FogDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        return this;
    }

    @Override
    public boolean isBlocked(String posId) {
        // Checks type 7.
        return isAdAvailable(posId, 7);
    }

    @Override
    public boolean isCancelled(String posId) {
        // Checks type 1.
        return isAdAvailable(posId, 1);
    }

    @Override
    public boolean isRunning(String posId) {
        // Checks type 0, the same as isConnected.
        return isAdAvailable(posId, 0);
    }

    @Override
    public ApiChain patch(String posId, ResultCallback callback) {
        // Always takes the createSimpleAd branch.
        return fetchWithRetry(posId, false, callback);
    }

    @Override
    public ApiChain options(String posId, ResultCallback callback) {
        // A reward ad at the fixed 1080x1920 size, wired to the callback in the same way as the
        // other paths.
        AdInstance instance = AdManager.getInstance().createRewardAd(new AdRequest.Builder()
                .adCode(posId)
                .adViewAcceptedSize(1080, 1920)
                .build(), activity);
        if (instance instanceof AdListener) {
            ((AdListener)instance).setAdCallback(new AdCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, FogDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        return this;
    }

    @Override
    public boolean isExpired(String posId) {
        // Checks type 4.
        return isAdAvailable(posId, 4);
    }
}
