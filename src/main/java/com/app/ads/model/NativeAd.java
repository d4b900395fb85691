package com.app.ads.model;

import androidx.annotation.NonNull;

import app.text.FogDecoder;

public class NativeAd {

    public String title;
    public String imageUrl;
    public String source;
    public String targetUrl;
    public String adTag;

    public AppInfo app;

    public static class AppInfo {
        public String appName;
        public String appVersion;
        public String appDownloadUrl;
        public String appPackageName;
        public String appDeveloperName;
    }

    @NonNull
    @Override
    public String toString() {
        AppInfo app = this.app != null ? this.app : new AppInfo();
        return String.format(FogDecoder.decode(new byte[]{},
                        new byte[]{}),
                app.appName, app.appVersion, app.appDownloadUrl, app.appPackageName, title, adTag);
    }
}
