package manager;

import android.app.Activity;

import com.ads.unit.AdUnit;
import com.adsdk.params.AdParams;
import com.adsdk.request.AdSlot;
import com.app.common.AdData;

import ads2.SplashAdAdapter;

import app.ads.select.AdDispatcher;
import app.splash.SplashAdapter;
import app.webbridge3.AdHost;

/**
 * Creates splash ads for a slot, with the source the dispatcher picks from the remote ad config.
 */
public class AdManager {
    private static final int AD_TYPE_SPLASH = 1;
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Splash ad through the Pangle/GroMore mediation.
     */
    public AdHost createSimpleAd(AdSlot request, Activity activity) {
        AdUnit unit = AdDispatcher.getAd(request.getAdCode(), AD_TYPE_SPLASH);
        if (unit == null) {
            return null;
        }
        return new SplashAdAdapter(request, new AdParams(unit), activity);
    }

    /**
     * Splash ad through the AnyThink mediation; without a source the dispatcher picks one.
     */
    public AdHost createAd(AdSlot request, AdData source, Activity activity) {
        if (source == null) {
            source = AdDispatcher.getAd(request.getAdCode(), AD_TYPE_SPLASH);
        }
        if (source == null) {
            return null;
        }
        return new SplashAdapter(request, new com.app.slot.AdSlot(source), activity);
    }
}
