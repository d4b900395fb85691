/*
 * Collects a map of details about the showing ad through two fixed providers created once at class
 * load: an activity goes to the ParamsProvider, and a view goes to the ViewInfoProvider.
 */
package app.switches;

import android.app.Activity;
import android.view.View;

import java.util.Map;

import ad.bidding.AdInfoExtractor;
import app.ads.ViewInfoProvider;
import app.fragment.ParamsProvider;
import ui.cutout.DeviceInfoCollector;

/**
 * Ad details read from the showing ad: from its activity or from its view.
 */
public class AdSwitch {

    /**
     * Both providers are static and shared, so every call, from any caller, reaches the same two
     * instances.
     */
    private static final ParamsProvider activityInfo = new AdInfoExtractor();
    private static final ViewInfoProvider viewInfo = new DeviceInfoCollector();

    public static Map<String, Object> getAdStatus(Activity activity, String extra) {
        return activityInfo.getParams(activity);
    }

    public static Map<String, Object> getAdStatusForView(View view, String extra) {
        return viewInfo.collectViewInfo(view);
    }
}
