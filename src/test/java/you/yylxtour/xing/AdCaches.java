package you.yylxtour.xing;

import java.lang.reflect.Field;
import java.util.Map;

import app.ads9.AdRequestQueue;

/** The ad cache holds one entry (its key format is hidden): an ad one test loads ahead would reach a later request of any type. */
public final class AdCaches {
    private AdCaches() {
    }

    public static void empty() throws Exception {
        Field cache = AdRequestQueue.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
