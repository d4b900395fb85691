package info;

import com.obviza.home.FeatureConfig;

import app.config.ConfigManager;

/**
 * App-wide state read from the app config.
 */
public class AppInfo {

    private static FeatureConfig config;

    public static void init() {
        ConfigManager.fetchConfig(loaded -> config = loaded);
    }
}
