package app.display;

import android.app.Activity;

<<<<<<< HEAD
import com.app.map.page.BrowserFragment;
import com.app.ad.helper.AdHelper;
||||||| fe9949e
import com.app.map.page.BrowserFragment;
import com.sdk.ad.loader.AdLoader;
=======
import com.sdk.ad.loader.AdLoader;
>>>>>>> webb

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

    public void showVideoAdWithType(int adType, String adCode, AdCallbacks.StateListener listener) {
        Activity activity = fragment.getActivity2();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> AdHelper.showVideoAdDefault(activity, adCode, adType, 0, 0, listener));
    }
}
