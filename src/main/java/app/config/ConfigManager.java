/*
 * Caches a FeatureConfig in a static field. It reads the config from SdkInfoProvider's stored
 * copy, and when that gives nothing it requests the config through the provider and queues callers
 * until the reply arrives. Each load that yields a config also copies its splash time, given in
 * seconds, into the splash timeout as milliseconds.
 */
package app.config;

import android.text.TextUtils;

import com.module.ads.manager.AdManager;
import com.app.main.ui.SplashConfig;
import com.obviza.home.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ads.SdkInfoProvider;

import json.JsonUtils;

import app.strings.StringDecoder;

import app.callback.ConfigCallback;

public class ConfigManager {

    private static volatile FeatureConfig cachedConfig;
    /**
     * True while a request is in flight, though a new request is still issued if the provider
     * reports idle.
     */
    private static boolean loading;
    /**
     * Callbacks waiting on the pending request. Each is added once, and the list is cleared after
     * the reply is dispatched.
     */
    private static final List<ConfigCallback> waiters = new
            ArrayList<>();

    public static String getUserLabelAnchor() {
        if (cachedConfig != null && !TextUtils.isEmpty(cachedConfig.getUserLabelAnchor())) {
            return cachedConfig.getUserLabelAnchor();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void clear2() {
        cachedConfig = null;
        SdkInfoProvider.getInstance().clearCache();
    }

    private static synchronized FeatureConfig loadConfig() {
        // Reloads when nothing is cached or the expiry time is at or before now. A missing stored
        // config leaves the cache null.
        if (cachedConfig == null || cachedConfig.getExpiredAt() <= System.currentTimeMillis()) {
            JSONObject obj = SdkInfoProvider.getInstance().readConfig();
            cachedConfig = obj == null ? null : JsonUtils.fromJson(obj.toString(), FeatureConfig.class);
        }
        if (cachedConfig != null) {
            applyTimeout();
        }
        return cachedConfig;
    }

    public static void fetchConfig(ConfigCallback callback) {
        FeatureConfig cached = loadConfig();
        if (cached != null) {
            if (callback != null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onConfigLoaded(cached);
            }
            return;
        }
        if (callback != null) {
            if (waiters.contains(callback)) return;
            waiters.add(callback);
        }
        if (loading && !SdkInfoProvider.getInstance().isIdle()) return;
        loading = true;
        SdkInfoProvider.getInstance().requestConfig(body -> {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (body != null) {
                cachedConfig = JsonUtils.fromJson(body.toString(), FeatureConfig.class);
            }
            if (cachedConfig == null) {
                // A failed or empty reply still produces a default FeatureConfig, so waiters
                // always receive a non-null value.
                cachedConfig = new FeatureConfig();
            }
            for (ConfigCallback cb : waiters) {
                cb.onConfigLoaded(cachedConfig);
            }
            applyTimeout();
            waiters.clear();
            loading = false;
        });
    }

    private static void applyTimeout() {
        if (cachedConfig == null) return;
        AdManager adManager = AdManager.getInstance();
        SplashConfig config = adManager.getSplashConfig();
        if (config == null) config = new SplashConfig();
        // Converts seconds to milliseconds. For example, a splash time of 3 becomes a 3000 ms
        // maximum timeout.
        config.setMaxTimeout(cachedConfig.getSplash2Time() * 1000);
    }

    /**
     * Passing null only starts a load and queues nothing.
     */
    public static void refresh() {
        fetchConfig(null);
    }
}
