/*
 * Common contract for the handlers of one type. Each call names the item by id and type; load,
 * show and preload report back through Listener, while close reports nothing.
 */
package app.pay;

import android.app.Activity;

import com.app.sdk.SdkInitConfig;

/**
 * Provider of load/show/close/preload requests of one type (see PayHandlerFactory).
 */
public interface PayHandler {

    /**
     * Receives one outcome per request: whether it succeeded, and a message.
     */
    interface Listener {
        void onResult(boolean success, String message);
    }

    void loadAd(Activity activity, String adId, int adType, Listener listener);

    void showAd(Activity activity, String adId, int adType, Listener listener);

    void closeAd(Activity activity, String adId, int adType);

    void initSdk(SdkInitConfig config);

    void preloadAd(Activity activity, String adId, int adType, Listener listener);
}
