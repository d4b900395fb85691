/*
 * Shows the page's video ads through AdHelper on the activity of the current bridge fragment.
 */
package app.display;

import android.app.Activity;

import com.app.ad.helper.AdHelper;

import app.ads4.AdCallbacks;
import crypto.ActivityBridge;

/**
 * Video ads of the browser page (the X5 tab's or the ad kit's browser).
 */
public class JsBridge {

    private ActivityBridge fragment;

    public JsBridge(ActivityBridge fragment) {
        this.fragment = fragment;
    }

    public void setFragment(ActivityBridge fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment is read on each call, so setFragment takes effect from the next ad; with no
     * activity nothing is shown and the listener is never called.
     */
    public void showVideoAdWithType(int adType, String adCode, AdCallbacks.StateListener listener) {
        Activity activity = fragment.getActivity2();
        if (activity == null) {
            return;
        }
        // Posted to the UI thread so callers on other threads can use it.
        activity.runOnUiThread(() -> AdHelper.showVideoAdDefault(activity, adCode, adType, 0, 0, listener));
    }
}
