package adconfig;

import android.app.Activity;

import com.app.sdk.SdkInitConfig;

import java.util.Map;

import app.ads.util.PayManager;
import app.pay.PayHandler;
import app.pay.action.PayAction;

/**
 * Default handler of type 2 and PayManager's default pay. No provider SDK is bundled (billing is not rebuilt),
 * so every request answers unsuccessful and every pay unpaid.
 */
public class DefaultPayHandler implements PayHandler, PayAction {

    @Override
    public void pay(Activity activity, Map<String, String> params) {
        PayManager.getInstance().notifyResult(false, "", "");
    }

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
