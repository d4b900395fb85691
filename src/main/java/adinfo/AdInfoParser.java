package adinfo;

import android.app.Activity;

import com.app.ad.helper.AdHelper;

/**
 * Shows the ad configured under a key.
 */
public class AdInfoParser {

    public static void showAdByKey(Activity activity, String key) {
        AdHelper.showAd(activity, 0, key, false, null);
    }
}
