package config;

import app.core.AppPrefs;

/**
 * The app's switches read by its media pages.
 */
public class AppInfo {

    /**
     * Whether videos must be unlocked: on when the remote config enabled the current channel.
     */
    public static boolean isUnlockEnabled() {
        return AppPrefs.getInstance().isEnabled();
    }
}
