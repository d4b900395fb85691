package com.base.config;

import com.core.model.WebConfig;

/**
 * Which page shows the app's web pages: its own web page class, where the Application has set one
 * (WebConfig.WebViewClass), or else the in-app page.
 */
public class ActivityConfig {

    public static final ActivityConfig instance = new ActivityConfig();

    public boolean getSelfActivity() {
        return WebConfig.WebViewClass != null;
    }
}
