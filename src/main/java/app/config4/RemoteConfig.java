/*
 * Fetches a cloud config from the network, caches its JSON in MMKV and keeps an offset between
 * server and local clocks. On success, fetchConfig parses the nested config object, stores it and
 * syncs time when a positive server time is present. It then registers a broadcast receiver and
 * hands the result to dispatchConfig. On failure, it reports the error and dispatches null.
 * dispatchConfig falls back to the cached JSON whenever the config is null, and reports whether
 * that cache produced one. All state is static, so every caller in the process shares it.
 */
package app.config4;

import android.content.Context;
import android.content.IntentFilter;

import com.app.base.bean.CloudConfig;
import com.tencent.mmkv.MMKV;
import com.elsarix.reward.DelayedCallReceiver;

import org.json.JSONObject;

import app.callback3.LoadCallback;
import app.security.DeviceInfo;
import app.text.FogDecoder;
import json.JsonUtils;
import app.util2.UrlChecker;

public class RemoteConfig {

    /**
     * Becomes true only once a server time has been synced. It stays false if no response carries
     * a positive time.
     */
    private static boolean ready;
    // Difference between the server clock and the local clock, in milliseconds
    private static long timeOffset;
    private static DelayedCallReceiver receiver;

    public static boolean isReady() {
        return ready;
    }

    /**
     * Before any sync the offset is 0, so this returns local time. If the server was 1000 ms ahead
     * at sync, a local reading of 5000 returns 6000.
     */
    public static long getServerTime() {
        return System.currentTimeMillis() + timeOffset;
    }

    private static void setServerTime(long serverTimeMs) {
        // The offset is measured against the local clock at the moment of this call, so any delay
        // before syncing is folded into the offset.
        timeOffset = serverTimeMs - System.currentTimeMillis();
        ready = true;
    }

    private static void sendReport(int errorCode, String message, String rawResponse) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), message);
            jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), rawResponse);
        } catch (Throwable ignored) {}
        DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    private static void reportCacheHit(boolean hasCache) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), hasCache);
        } catch (Throwable ignored) {}
        DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    private static void registerReceiver(Context context) {
        // The null check on receiver limits registration to once per process. A null context
        // returns early without setting receiver, so a later call can still register.
        if (context != null && receiver == null) {
            receiver = new DelayedCallReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(FogDecoder.decode(new byte[]{}, new byte[]{}));
            filter.addAction(FogDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                // Registered on the application context so it outlives the caller. If registration
                // throws, receiver stays set, so later calls do not retry.
                context.getApplicationContext().registerReceiver(receiver, filter);
            } catch (Throwable ignored) {}
        }
    }

    public static void loadConfig(Context context, ConfigCallback callback) {
        fetchConfig(context, callback);
    }

    public static void reportFailure(int errorCode, String message, String rawResponse) {
        sendReport(errorCode, message, rawResponse);
    }

    public static void notifyConfig(CloudConfig config, ConfigCallback callback) {
        dispatchConfig(config, callback);
    }

    public static void initReceiver(Context context) {
        registerReceiver(context);
    }

    public static void syncTime(long serverTime) {
        setServerTime(serverTime);
    }

    public static void fetchConfig(Context context, ConfigCallback callback) {
        UrlChecker.getHelper().request(new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                CloudConfig config = null;
                try {
                    JSONObject configJson = new JSONObject(response).optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    if (configJson != null) {
                        String configStr = configJson.toString();
                        config = JsonUtils.fromJson(configStr, CloudConfig.class);
                        try {
                            if (config != null) {
                                // Cached only when parsing produced a config, so a payload that
                                // fails to parse does not overwrite the last good copy.
                                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), configStr);
                            }
                            // The default of 0 means a missing or non-positive time leaves the
                            // existing offset untouched.
                            long serverTime = configJson.optLong(FogDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                            if (serverTime > 0) {
                                syncTime(serverTime);
                            }
                        } catch (Throwable ignored) {}
                    }
                } catch (Throwable ignored) {}
                // Runs on every success path, even when parsing failed. After the first
                // registration it does nothing.
                initReceiver(context);
                // config is null here when the nested object is missing or parsing threw. This is
                // reported as code -1 with the raw response, and dispatchConfig then falls back to
                // the cache.
                if (config == null) {
                    reportFailure(-1, FogDecoder.decode(new byte[]{}, new byte[]{}), response);
                }
                notifyConfig(config, callback);
            }

            @Override
            public void onFailure(int errorCode, String message, String rawResponse) {
                reportFailure(errorCode, message, rawResponse);
                // A network failure takes the same cache fallback as a bad payload.
                notifyConfig(null, callback);
            }
        });
    }

    private static void dispatchConfig(CloudConfig config, ConfigCallback callback) {
        if (config == null) {
            // Used only when no fresh config exists. If nothing usable is cached, the callback
            // receives null, and the report records whether a config came back.
            config = JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{})), CloudConfig.class);
            reportCacheHit(config != null);
        }
        // A null callback still triggers the cache read and the cache report.
        if (callback != null) {
            callback.onResult(config);
        }
    }

    public interface ConfigCallback {
        void onResult(CloudConfig config);
    }
}
