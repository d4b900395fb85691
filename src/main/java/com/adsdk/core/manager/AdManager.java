package com.adsdk.core.manager;

/**
 * Ad display switches set from the remote master control.
 */
public class AdManager {

    private static boolean showAdClose;

    public static void setShowAdClose(boolean show) {
        showAdClose = show;
    }
}
