package adinfo;

import android.app.Activity;

import com.sdk.ad.loader.AdLoader;

/**
 * Shows the ad configured under a key.
 */
public class AdInfoParser {

    public static void showAdByKey(Activity activity, String key) {
        AdLoader.showAd(activity, 0, key, false, null);
    }
}
