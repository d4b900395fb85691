package app.contract;

import android.app.Activity;

import com.app.model3.UserState;

import network.UserSessionApi;

/**
 * What the app hands the web pages' reward flow: sign-in listeners, the update check, the ad config of a slot and
 * the user's coins.
 */
public interface DeviceUtils {

    void addCallback(UserSessionApi.LoginListener listener, String key);

    void checkUpdate(Activity activity, boolean isAppThread);

    void loadAdConfig(Activity activity, String adCode);

    void onCoinsUpdated(UserState account);
}
