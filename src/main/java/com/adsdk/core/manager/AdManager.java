package com.adsdk.core.manager;

import com.app.ad.helper.AdHelper;

/**
 * Ad display switches set from the remote master control: the close switch goes to AdHelper, which hands it to
 * every ad it loads.
 */
public class AdManager {

    public static void setShowAdClose(boolean show) {
        AdHelper.setShowAdClose(show);
    }
}
