/*
 * Routes ad load, preload, show and close requests to the PayHandler that PayHandlerFactory
 * returns for the given ad type, and sends SDK initialisation to the handler for type 2. It keeps
 * no ad state of its own. Callers share one instance, which getInstance creates on its first call.
 */
package ads.dispatch;

import android.app.Activity;

import com.app.sdk.SdkInitConfig;

import app.pay.PayHandler;

import app.pay.PayHandlerFactory;

public class AdDispatcher implements PayHandler {

    /**
     * Set once by getInstance and returned on every later call; no other code here writes it.
     */
    private static AdDispatcher instance;

    private AdDispatcher() {
    }

    public static AdDispatcher getInstance() {
        if (instance == null) {
            // The outer null check skips locking once the instance exists; the second check inside
            // the class lock stops two threads that both saw null from each building an instance.
            synchronized (AdDispatcher.class) {
                if (instance == null) {
                    instance = new AdDispatcher();
                }
            }
        }
        return instance;
    }

    // 加载广告
    @Override
    public void loadAd(Activity activity, String adId, int adType, PayHandler.Listener listener) {
        // When the factory has no provider for adType the request is dropped and the listener is
        // never called, so a caller waiting on it gets no callback.
        PayHandler adx = PayHandlerFactory.getProvider(adType);
        if (adx != null) {
            adx.loadAd(activity, adId, adType, listener);
        }
    }

    // 显示广告
    @Override
    public void showAd(Activity activity, String adId, int adType, PayHandler.Listener listener) {

        PayHandler adx = PayHandlerFactory.getProvider(adType);
        if (adx != null) {
            adx.showAd(activity, adId, adType, listener);
        }
    }

    // 关闭广告
    @Override
    public void closeAd(Activity activity, String adId, int adType) {

        PayHandler adx = PayHandlerFactory.getProvider(adType);
        if (adx != null) {
            adx.closeAd(activity, adId, adType);
        }
    }

    // 广告Sdk初始化
    @Override
    public void initSdk(SdkInitConfig adSdkInitObj) {

        // The type is fixed at 2, so initialisation reaches only that provider whatever
        // adSdkInitObj holds.
        PayHandler adx = PayHandlerFactory.getProvider(2);
        if (adx != null) {
            adx.initSdk(adSdkInitObj);
        }
    }

    @Override
    public void preloadAd(Activity activity, String adId, int adType, Listener listener) {

        PayHandler adx = PayHandlerFactory.getProvider(adType);
        if (adx != null) {
            adx.preloadAd(activity, adId, adType, listener);
        }
    }
}
