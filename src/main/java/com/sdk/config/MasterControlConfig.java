package com.sdk.config;

/**
 * Master switches sent in the ad template.
 */
public class MasterControlConfig {

    private boolean showClose;

    public boolean isShowClose() {
        return showClose;
    }
}
