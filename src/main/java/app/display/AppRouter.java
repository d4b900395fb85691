package app.display;

import app.ads.manager.AdSdkManager;

/**
 * The user's own number, which the reward tips draw in digit tiles.
 */
public class AppRouter {

    public static String getModelId() {
        return AdSdkManager.getInstance().getUserId();
    }
}
