package app.config;

import android.text.TextUtils;

import com.adsdk.core.manager.AdManager;
import com.app.main.ui.SplashConfig;
import com.core.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ads.SdkInfoProvider;

import app.json.JsonMapper;

import app.strings.StringDecoder;

import app.callback.ConfigCallback;

public class ConfigManager {

    private static volatile AppConfig cachedConfig;
    private static boolean loading;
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
        SdkInfoProvider.getInstance().clearConfig();
    }

    private static synchronized AppConfig loadConfig() {
        if (cachedConfig == null || cachedConfig.getExpiredAt() <= System.currentTimeMillis()) {
            JSONObject obj = SdkInfoProvider.getInstance().readConfig();
            cachedConfig = obj == null ? null : JsonMapper.fromJson(obj.toString(), AppConfig.class);
        }
        if (cachedConfig != null) {
            applyTimeout();
        }
        return cachedConfig;
    }

    public static void fetchConfig(ConfigCallback callback) {
        AppConfig cached = loadConfig();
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
        if (loading && !SdkInfoProvider.getInstance().isReady()) return;
        loading = true;
        SdkInfoProvider.getInstance().requestConfig(body -> {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (body != null) {
                cachedConfig = JsonMapper.fromJson(body.toString(), AppConfig.class);
            }
            if (cachedConfig == null) {
                cachedConfig = new AppConfig();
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
        config.setMaxTimeout(cachedConfig.getSplash2Time() * 1000);
    }

    public static void refresh() {
        fetchConfig(null);
    }
}
