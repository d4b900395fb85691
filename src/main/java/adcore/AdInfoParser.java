/*
 * Starts the app's SDK initializer with the SDK manager's settings, then works with the ad cache
 * chain. The cache chain is looked up from the ad manager for the given activity on every call.
 * Each numbered preload or isReady wrapper fixes a type code and forwards to one private method.
 * preload maps the code to one of the chain's load calls. isReady asks the chain for a response
 * for that type and id and returns its success flag.
 */
package adcore;

import android.app.Activity;

import com.sdk.init.SdkManager;

import ads.nativead.AdConfig;
import app.launcher.AppInitializer;
import app.webbridge2.ApiChain;
import manager.AdManager;

/**
 * Starts the ad SDK, loads an ad of a type ahead into the ad cache and tells whether one is cached there
 * (the cache of {@link AdManager#getApiChain}).
 */
public class AdInfoParser {

    public static void init(Activity activity, AdConfig config) {
        AppInitializer.init(activity.getApplication(), SdkManager.getInstance().getSettings());
    }

    /**
     * The digit in each wrapper's name is the type code passed on; no wrapper exists for code 2.
     */
    public static void preload0(Activity activity, String adId) {
        preload(activity, 0, adId);
    }

    public static void preload1(Activity activity, String adId) {
        preload(activity, 1, adId);
    }

    public static void preload3(Activity activity, String adId) {
        preload(activity, 3, adId);
    }

    public static void preload4(Activity activity, String adId) {
        preload(activity, 4, adId);
    }

    public static void preload5(Activity activity, String adId) {
        preload(activity, 5, adId);
    }

    public static void preload6(Activity activity, String adId) {
        preload(activity, 6, adId);
    }

    public static void preload7(Activity activity, String adId) {
        preload(activity, 7, adId);
    }

    public static boolean isReady0(Activity activity, String adId) {
        return isReady(activity, 0, adId);
    }

    public static boolean isReady1(Activity activity, String adId) {
        return isReady(activity, 1, adId);
    }

    public static boolean isReady3(Activity activity, String adId) {
        return isReady(activity, 3, adId);
    }

    public static boolean isReady4(Activity activity, String adId) {
        return isReady(activity, 4, adId);
    }

    public static boolean isReady5(Activity activity, String adId) {
        return isReady(activity, 5, adId);
    }

    public static boolean isReady6(Activity activity, String adId) {
        return isReady(activity, 6, adId);
    }

    public static boolean isReady7(Activity activity, String adId) {
        return isReady(activity, 7, adId);
    }

    // The cache's load of each type (as the mix ad asks it); the app makes no draw ad (6), so that one loads nothing
    private static void preload(Activity activity, int type, String adId) {
        // Looked up on each call rather than kept in a field, so every call uses whatever chain
        // the manager returns for this activity.
        ApiChain cache = AdManager.getInstance().getApiChain(activity);
        switch (type) {
            case 0:
                // Each load passes a null listener, so the result is not reported here; callers
                // learn of it later through isReady.
                cache.get(adId, null);
                break;
            case 1:
                cache.patch(adId, null);
                break;
            case 3:
                cache.post(adId, null);
                break;
            case 4:
                cache.options(adId, null);
                break;
            case 5:
                cache.put(adId, null);
                break;
            case 7:
                cache.jsBridge(adId, null);
                break;
            // Any code not listed above, such as 2, also lands here and makes no request.
            default:
                break;
        }
    }

    private static boolean isReady(Activity activity, int type, String adId) {
        // For example, isReady3(a, "x") becomes createResponse(3, "x") on the chain and returns
        // that response's isSuccess.
        return AdManager.getInstance().getApiChain(activity).createResponse(type, adId).isSuccess();
    }
}
