package adconfig;

import android.app.Activity;

import com.app.sdk.SdkInitConfig;

import app.pay.PayHandler;

/**
 * Default handler of type 2. No provider SDK is bundled, so every request answers unsuccessful.
 */
public class DefaultPayHandler implements PayHandler {

    @Override
    public void loadAd(Activity activity, String adId, int adType, Listener listener) {
        answerFailed(listener);
    }

    @Override
    public void showAd(Activity activity, String adId, int adType, Listener listener) {
        answerFailed(listener);
    }

    @Override
    public void closeAd(Activity activity, String adId, int adType) {
    }

    @Override
    public void initSdk(SdkInitConfig config) {
    }

    @Override
    public void preloadAd(Activity activity, String adId, int adType, Listener listener) {
        answerFailed(listener);
    }

    private void answerFailed(Listener listener) {
        if (listener != null) {
            listener.onResult(false, "");
        }
    }
}
