package app.display;

import android.app.Activity;

import com.app.map.page.BrowserFragment;
import com.app.ad.helper.AdHelper;

import app.ads4.AdCallbacks;

/**
 * Video ads of the browser page.
 */
public class JsBridge {

    private BrowserFragment fragment;

    public JsBridge(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    public void setFragment(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    public void showVideoAdWithType(int adType, String adCode, AdCallbacks.StateListener listener) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> AdHelper.showVideoAdDefault(activity, adCode, adType, 0, 0, listener));
    }
}
