package adloader;

import android.app.Activity;

import com.ads.request.AdRequest;
import com.ads.unit.AdUnit;

import app.ads11.NativeAd2;

/**
 * Creates the native ad of a slot. No native-ad network is in the build yet, so there is none to create
 * and callers go on as with no fill.
 */
public class AdLoader2 {

    public static NativeAd2 create(AdUnit slot, AdRequest request, Activity activity) {
        return null;
    }
}
