/*
 * Parses the JSON a page hands over for each ad type and keeps the result in a static map keyed by
 * a type code. A later call for the same type replaces the earlier entry. The mix configuration
 * arrives already built and is stored beside the map. Both writes hold the map's lock.
 */
package adcache;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ads.nativead.AdConfig;

/**
 * Keeps the ad configurations a web page hands over, one per ad type (the newest wins).
 */
public class AdInfoParser {

    private static final int TYPE_FEED = 0;
    private static final int TYPE_SPLASH = 1;
    private static final int TYPE_INTERACTION = 3;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_FULLSCREEN = 5;

    private static final Map<Integer, JSONObject> CACHE = new HashMap<>();
    private static AdConfig mixConfig;

    public static void cacheSplash(Activity activity, String json) {
        cache(TYPE_SPLASH, json);
    }

    public static void cacheFullscreen(Activity activity, String json) {
        cache(TYPE_FULLSCREEN, json);
    }

    public static void cacheFeed(Activity activity, String json) {
        cache(TYPE_FEED, json);
    }

    public static void cacheInteraction(Activity activity, String json) {
        cache(TYPE_INTERACTION, json);
    }

    public static void cacheVideo(Activity activity, String json) {
        cache(TYPE_VIDEO, json);
    }

    public static void cacheMix(Activity activity, AdConfig config) {
        // Written under the same lock as the map, so readers that lock the map also see this
        // field's latest value.
        synchronized (CACHE) {
            mixConfig = config;
        }
    }

    private static void cache(int type, String json) {
        try {
            // Parsing happens outside the lock; only the put is guarded, which keeps the locked
            // section short.
            JSONObject info = new JSONObject(json);
            synchronized (CACHE) {
                CACHE.put(type, info);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and any earlier entry for that type stays in place.
            e.printStackTrace();
        }
    }
}
