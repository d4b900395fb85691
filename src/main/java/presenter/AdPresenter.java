package presenter;

import android.app.Activity;

/**
 * The ad risk control: the device and phone checks, the risk notices and the daily ad limits.
 */
public interface AdPresenter {

    boolean checkAndShow(boolean needNotify);

    void scheduleCheck();

    void reportToServer(boolean needNotify, String page, String reason);

    void showAd(Activity activity, String appKey);

    void initSecurity(Activity activity, String appKey, AdResultCallback callback);

    void showAdChecked(Activity activity, String appKey, boolean type);

    boolean isFeedLimitReached();

    boolean isSplashLimitReached();

    boolean isTodayShown();

    /** The kind of media the app's pickers ask for: images. */
    static int getMimeType() {
        return 1;
    }

    interface AdResultCallback {
        void onResult(int code);
    }
}
