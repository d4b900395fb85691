/*
 * Loads a splash ad in at most two attempts, under an optional timeout. loadAd arms
 * timeoutRunnable on handler and makes a first request through createSimpleAd. If that fails
 * before the timeout, loadSplash retries through createAd. Success on either attempt reaches
 * showAd, which cancels the timeout, tells the listener and starts targetActivity. The instance
 * shares its flags, logBuilder and listener with the anonymous callbacks, reaching them partly
 * through the static accessors.
 */
package app.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.ads.unit.AdUnit;
import com.adsdk.request.AdSlot;

import org.json.JSONObject;

import ads2.SplashAdAdapter;

import app.ads10.AdCallback;
import app.ads.select.AdDispatcher;
import app.webbridge3.AdHost;
import manager.AdManager;
import app.report.AdListener;
import app.ads.manager.AdSdkManager;
import app.security.DeviceInfo;
import app.splash.SplashAdapter;
import text.StringDecoder;
import app.webbridge2.ApiChain;

public class SplashAdManager {

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the timeout runs on
     * that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Collects entries from the failures of both attempts, is never cleared, and reaches the
     * listener only through onLog after the retry fails.
     */
    private final StringBuilder logBuilder = new StringBuilder();
    /**
     * Held as a single instance so that removeCallbacks cancels the very Runnable that postDelayed
     * queued.
     */
    private final Runnable timeoutRunnable = () -> onTimeout();
    private SplashListener listener;
    /**
     * Set at the start of loadAd and reset nowhere here, so each instance loads only once.
     */
    private boolean loading;
    private Class<? extends Activity> targetActivity;
    private String adCode;
    /**
     * Becomes true as soon as the retry starts, and reportAd sends it with the timeout report.
     */
    private boolean hasShown;
    /**
     * Set by onTimeout; a first-attempt error that arrives afterwards is ignored.
     */
    private boolean timedOut;

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    public void setTargetActivity(Class<? extends Activity> targetActivity) {
        this.targetActivity = targetActivity;
    }

    /**
     * A null activity or a repeated call is ignored, and a timeoutDuration of zero or less arms no
     * timeout at all.
     */
    public void loadAd(Activity activity, String adCode, long timeoutDuration) {
        if (activity == null || loading) {
            return;
        }
        loading = true;
        this.adCode = adCode;
        if (timeoutDuration > 0) {
            handler.postDelayed(timeoutRunnable, timeoutDuration);
        }
        requestAd(activity, adCode, false, new ApiChain.ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                // After a timeout the listener has already been cleared, so no retry is started.
                if (timedOut) {
                    return;
                }
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(false)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(code)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(msg)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Falls through to the second attempt, which uses the splash path of requestAd.
                loadSplash(activity);
            }

            @Override
            public void onSuccess() {
                // A first-attempt success reports isSplash as false to the listener and to the
                // started activity.
                showAd(activity, adCode, false);
            }
        });
    }

    /**
     * This accessor and the other static ones below let the callbacks reach private members
     * through an explicit manager argument.
     */
    public static String getAdCode(SplashAdManager manager) {
        return manager.adCode;
    }

    public static void dispatchShow(SplashAdManager manager, Activity activity, String adCode, boolean show) {
        manager.showAd(activity, adCode, show);
    }

    /**
     * Clears the listener after notifying it, so a later showAd returns early and no onLog is
     * delivered.
     */
    private void onTimeout() {
        timedOut = true;
        if (listener != null) {
            listener.onTimeout();
        }
        listener = null;
        reportAd();
    }

    public static Runnable getTimeoutRunnable(SplashAdManager manager) {
        return manager.timeoutRunnable;
    }

    /**
     * 首次加载失败后重试
     */
    private void loadSplash(Activity activity) {
        // Marks that a retry was made before the second request goes out.
        hasShown = true;
        requestAd(activity, adCode, true, new ApiChain.ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(true)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(code)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(msg)
                        .append("]");
                // Cancels the pending timeout once both attempts have failed, so the accumulated
                // log goes out through onLog instead.
                getHandler(SplashAdManager.this).removeCallbacks(getTimeoutRunnable(SplashAdManager.this));
                if (getListener(SplashAdManager.this) != null) {
                    getListener(SplashAdManager.this).onLog(logBuilder.toString());
                }
            }

            @Override
            public void onSuccess() {
                // A retry success shows the ad with isSplash set to true.
                dispatchShow(SplashAdManager.this, activity, getAdCode(SplashAdManager.this), true);
            }
        });
    }

    public static boolean isTimedOut(SplashAdManager manager) {
        return manager.timedOut;
    }

    public static Handler getHandler(SplashAdManager manager) {
        return manager.handler;
    }

    public static StringBuilder getLogBuilder(SplashAdManager manager) {
        return manager.logBuilder;
    }

    public static SplashListener getListener(SplashAdManager manager) {
        return manager.listener;
    }

    public static void invokeLoadSplash(SplashAdManager manager, Activity activity) {
        manager.loadSplash(activity);
    }

    /**
     * Requests a 1080 by 1920 slot for adCode; isSplash picks createAd over createSimpleAd. If the
     * created object does not implement AdListener, callback is never invoked, and only the
     * timeout ends the flow.
     */
    private void requestAd(Activity activity, String adCode, boolean isSplash, ApiChain.ResultCallback callback) {
        AdSlot request = new AdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();
        AdHost target;
        if (isSplash) {
            target = AdManager.getInstance().createAd(request, null, activity);
        } else {
            target = AdManager.getInstance().createSimpleAd(request, activity);
        }
        if (target == null) {
            if (callback != null) {
                // Reports -1 at once when no ad object could be created.
                callback.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (target instanceof AdListener) {
            ((AdListener) target).setAdCallback(new AdCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // Passes the error on to the adapter's own notifyError first, then to the
                    // caller's callback.
                    if (target instanceof SplashAdAdapter) {
                        ((SplashAdAdapter) target).notifyError(code, msg, null);
                    } else if (target instanceof SplashAdapter) {
                        ((SplashAdapter) target).notifyError(code, msg, null);
                    }
                    if (callback != null) {
                        callback.onError(code, msg);
                    }
                }
            });
        }
    }

    /**
     * Cancels the timeout before anything else, so it cannot fire after an ad has been handled.
     */
    private void showAd(Activity activity, String adCode, boolean isSplash) {
        handler.removeCallbacks(timeoutRunnable);
        if (listener == null) {
            // A cleared listener, whether after a timeout or because none was set, means no
            // activity is started.
            return;
        }
        listener.onFinished(isSplash);
        if (targetActivity != null) {
            Intent intent = new Intent(activity, targetActivity);
            // Starts the target activity without a transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), isSplash);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
            activity.startActivity(intent);
        }
    }

    /**
     * Sends a timeout report. If AdDispatcher has no unit for adCode, or if filling the object
     * throws, the event still goes out with whatever fields were set, possibly none.
     */
    private void reportAd() {
        JSONObject jsonObject = new JSONObject();
        try {
            AdUnit ad = AdDispatcher.getAd(adCode, 1);
            if (ad != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getDesc());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdModule());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdModuleName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getChannel());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getSource());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasShown);
            }
        } catch (Throwable ignore) {
        }
        DeviceInfo.reportEventWithoutCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Reports nothing unless the SDK's app ID equals one of the two decoded values.
     */
    private void reportLoad(String code, boolean isSplash) {
        String appId = AdSdkManager.getInstance().getAppIdString();
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appId) &&
                !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appId)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            AdUnit adItem = AdDispatcher.getAd(code, 1);
            if (adItem != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adItem.getDesc());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adItem.getAdModule());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adItem.getAdModuleName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adItem.getAdId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adItem.getChannel());
                // JSONObject.put with a null value removes the key, so for non-splash loads this
                // field is missing from the event.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSplash ? StringDecoder.decode(new byte[]{}, new byte[]{}) : null);
            }
        } catch (Throwable ignore) {
        }
        DeviceInfo.reportEventWithoutCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Callbacks from the loading flow: a timeout, the failure log once both attempts have failed,
     * and a finished load with the attempt that succeeded.
     */
    public interface SplashListener {

        void onTimeout();

        void onLog(String log);

        void onFinished(boolean isSplash);
    }
}
