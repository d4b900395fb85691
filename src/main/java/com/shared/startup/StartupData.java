package com.shared.startup;

import com.data.config.AppConfig;

/**
 * What the app hands its start-up modules once its config is known.
 */
public class StartupData {

    private final AppConfig config;

    public StartupData(AppConfig config) {
        this.config = config;
    }

    public AppConfig getConfig() {
        return config;
    }
}
