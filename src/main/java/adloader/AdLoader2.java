package adloader;

import android.app.Activity;

import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.ads.unit.AdUnit;

import ads.nativead.NativeAdAdapter;
import app.ads11.NativeAd2;

/**
 * Creates the native ad of a slot through its network: the AnyThink native ad
 * ({@link NativeAdAdapter}), the native-ad network in the build. No slot, or no activity to show in, gives none and
 * callers go on as with no fill.
 */
public class AdLoader2 {

    public static NativeAd2 create(AdUnit slot, AdRequest request, Activity activity) {
        if (slot == null || activity == null) {
            return null;
        }
        return new NativeAdAdapter(request, new AdSourceInfo(slot), activity);
    }
}
