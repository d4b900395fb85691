/*
 * Gives the ad layer one process-wide place to read the app's identity, channel, device and
 * session values, to start the ad SDK and to get its ad config. Most getters read through to the
 * settings object held by SdkManager on each call, so they return whatever that object holds at
 * call time. start builds one AdSdkInitializer lazily and relays the init outcome to every
 * callback registered before that outcome arrives, and ready turns true only on success.
 * getAdConfig prefers the remote config, falls back to the shipped asset and caches whichever it
 * parses.
 */
package app.ads.manager;

import android.app.Application;
import android.content.Context;

import com.ads.config.AdConfigBean;
import com.common.util.context.ContextHolder;
import com.sdk.init.SdkManager;

import org.json.JSONObject;

import ads.AdSdkInitializer;
import ads.AdSdkInitializer.InitCallback;
import ads.SdkInfoProvider;
import app.ad.AppUtils;
import app.ads.events.EventBuilder;
import app.core.AppPrefs;
import app.core.DeviceUtil;
import app.login.LoginResponse;
import app.map.MapConfig;
import app.usercenter.UserCenter;
import json.JsonUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Identity, channel and ad config of the app as seen by its ad layer.
 */
public class AdSdkManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    // The ad config that ships with the app, used until the remote one is there
    private static final String AD_CONFIG_FILE = "ad_config.json";

    /**
     * Parsed remote config; while it stays null, each getAdConfig call asks SdkInfoProvider again.
     */
    private AdConfigBean.AdConfigModel adConfig;
    /**
     * Parsed shipped config; when the asset is missing or parses to null, it is read again on the
     * next call.
     */
    private AdConfigBean.AdConfigModel defaultAdConfig;

    /**
     * Built on the first start and reused afterwards, though each start call still calls initSdk
     * again.
     */
    private AdSdkInitializer initializer;

    /**
     * Volatile so that a write from the init callback's thread is seen by isReady on other
     * threads.
     */
    private volatile boolean ready;

    // The app's key and session as the ad reports read them
    public final AppInfoProvider appInfoProvider = new AppInfoProvider();

    public class AppInfoProvider {
        public String getAppKey() {
            return settings().getAppKey();
        }

        public String getSessionKey() {
            return settings().getSessionId();
        }
    }

    /**
     * A copy-on-write list lets register run while the init callback iterates it. Callbacks are
     * never removed, a callback registered twice is told twice, and one registered after the
     * outcome is not told that outcome.
     */
    private final List<InitCallback> initCallbacks = new CopyOnWriteArrayList<>();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    private MapConfig settings() {
        return SdkManager.getInstance().getSettings();
    }

    public Context getContext() {
        return ContextHolder.context;
    }

    public String getChannel() {
        return settings().getChannelId();
    }

    public String getAppIdString() {
        return settings().getAppKey();
    }

    public String getAppKey() {
        return settings().getAppKey();
    }

    public String getDeviceId() {
        return settings().getDeviceId();
    }

    /**
     * Returns the same device id as getDeviceId.
     */
    public String getDeviceSdkToken() {
        return settings().getDeviceId();
    }

    public String getUserId() {
        return settings().resolveUserId();
    }

    public String getSessionToken() {
        return settings().getAccessToken();
    }

    public String getPrimaryId() {
        return settings().getPrimaryToken();
    }

    public String getSdkName() {
        return settings().getPackageName();
    }

    public int getVersionCode() {
        return DeviceUtil.getVersionCode(getContext());
    }

    // Whether the ad SDK has started
    public boolean isReady() {
        return ready;
    }

    // The share of traffic the remote ad config optimises (percent); the shipped config sets none
    public int getOptRatio() {
        return 0;
    }

    public boolean isAdAllowed() {
        return AppPrefs.getInstance().isAdsEnabled();
    }

    /**
     * Reads the same settings flag as isAftEnabled.
     */
    public boolean isFtEnabled() {
        return settings().hasExtraFlag();
    }

    public boolean isAftEnabled() {
        return settings().hasExtraFlag();
    }

    public void initSdk(Application app, MapConfig settings) {
        // Starts without a caller callback, so only callbacks added through register hear the
        // result.
        start(app, settings, null);
    }

    // Starts the ad SDK once with the app's settings; every registered callback hears how it ended
    public void start(Application app, MapConfig settings, InitCallback callback) {
        // Registered before initSdk runs, so an outcome reported straight away still reaches this
        // callback.
        if (callback != null) {
            register(callback);
        }
        if (initializer == null) {
            initializer = new AdSdkInitializer(app);
        }
        // The app's display label, as the launcher shows it, is passed to the SDK as the app name.
        String appName = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        initializer.initSdk(appName, settings.getAppKey(), settings.isDebugMode(), new InitCallback() {
            @Override
            public void onSuccess() {
                // Set before the callbacks run, so any callback that checks isReady sees true.
                ready = true;
                for (InitCallback c : initCallbacks) {
                    c.onSuccess();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // ready stays false on failure, and a later start call runs initSdk again.
                for (InitCallback c : initCallbacks) {
                    c.onFailed(code, message);
                }
            }
        });
    }

    public void register(InitCallback callback) {
        initCallbacks.add(callback);
    }

    public LoginResponse getSessionInfo() {
        return UserCenter.getInstance().getSession();
    }

    // The ad config comes with the SDK info from the remote config; the shipped one until that is there
    public AdConfigBean.AdConfigModel getAdConfig() {
        if (adConfig == null) {
            JSONObject config = SdkInfoProvider.getInstance().readConfig();
            if (config != null) {
                // fromJson may yield null, in which case the next call reads the remote config
                // again.
                adConfig = JsonUtils.fromJson(config.toString(), AdConfigBean.AdConfigModel.class);
            }
        }
        if (adConfig != null) {
            return adConfig;
        }
        if (defaultAdConfig == null) {
            String json = AppUtils.readAssetFile(getContext(), AD_CONFIG_FILE);
            defaultAdConfig = json == null ? null : JsonUtils.fromJson(json, AdConfigBean.AdConfigModel.class);
        }
        // Falls back to a fresh empty model, so callers get a non-null config even when neither
        // source gives one.
        return defaultAdConfig != null ? defaultAdConfig : new AdConfigBean.AdConfigModel();
    }

    public void reportAdEvent(String platform, int type) {
        // Sends one "ad_event" carrying the platform and the numeric type.
        EventBuilder.create("ad_event").put("platform", platform).put("type", type).report();
    }
}
