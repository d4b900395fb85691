/*
 * Forwards ad events, sensor events, device metadata, init status and device-risk flags to
 * AdLoader2 and DeviceInfo as key/value maps. init checks the config, initializes AdLoader2, sets
 * the static initialized flag and starts a load whose callback reports status and hands a session
 * id back to the caller. reportSensorEvent, reportAdEvent, reportDeviceRisk, reportCustomEvent and
 * getSessionId do nothing (or return null) until that flag is set. Ad events pass through
 * buildReportParams, which flattens an AdEventReport with the help of the key, class-name and ecpm
 * mappers, and through toEventName, which picks the event name or drops the event.
 * reportDeviceInfo is not gated by the flag and caches the returned id in MMKV as a fallback for
 * later failures.
 */
package app.report;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.AdConfigBean;
import com.app.popup.AdEventReport;
import com.client.model.SensorTrackEvent;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.activity.AdFacade;
import app.ads.manager.AdSdkManager;
import app.flags.FeatureFlags;
import sdk.AdInfoParser;
import sdk.AdLoadCallback;
import sdk.AdLoader2;
import sdk.AdUtils;
import app.security.DeviceInfo;
import app.text.FogDecoder;
import app.util7.EnvironmentDetector;

public class AdReporter {

    /**
     * Receives the outcome of init: false with null params when the config is invalid or the load
     * fails, or true with a map holding the session id under a decoded key.
     */
    public interface ResultCallback {
        void onResult(boolean success, Map<String, Object> params);
    }

    /**
     * Gates the report methods; init sets it to true once the config passes its checks, before the
     * load callback answers, and nothing in this class clears it.
     */
    private static boolean initialized = false;

    /**
     * A null result throws inside the try and is swallowed, so nothing is sent and the caller sees
     * no error.
     */
    public static void reportSensorEvent(SensorTrackEvent result) {
        if (!initialized) {
            return;
        }
        try {
            String eventType = result.getEventName();
            // Events without a name are dropped rather than sent under an empty name.
            if (TextUtils.isEmpty(eventType)) {
                return;
            }
            AdLoader2.sendEvent(eventType, jsonToMap(result.getSensorData()));
        } catch (Throwable ignore) {
        }
    }

    // Maps an ad method name to the name of the event that is reported for it.
    private static String toEventName(String action) {
        // An empty or null action yields "", which reportAdEvent treats as "do not send".
        if (TextUtils.isEmpty(action)) {
            return "";
        }
        // Two different actions can map to the same event name; any action not listed falls
        // through to "" and is not reported.
        if (action.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                || action.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (action.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (action.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (action.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                || action.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    /**
     * Copies top-level entries only, so nested JSONObject or JSONArray values are stored as they
     * are. A null input gives an empty map, and a key whose get fails is skipped without stopping
     * the loop.
     */
    private static Map<String, Object> jsonToMap(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    map.put(key, jsonObject.get(key));
                } catch (Throwable ignore) {
                }
            }
        }
        return map;
    }

    /**
     * Fields are written in a fixed order and later puts overwrite earlier ones, so collectInfo
     * entries, written last, can replace any field. Keys written through putOrEmpty are always
     * present, with "" for missing values; keys written through putIfNotBlank appear only when a
     * value exists.
     */
    private static Map<String, Object> buildReportParams(AdEventReport result) {
        Map<String, Object> params = new HashMap<>();
        putOrEmpty(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getCodeId());
        String paramValue = result.getParamValue();
        String methodName = result.getMethodName();
        putOrEmpty(params, FogDecoder.decode(new byte[]{}, new byte[]{}), paramValue);
        // For these two method names the raw paramValue is also stored under a second key with a
        // plain put, so that entry can hold null, unlike the putOrEmpty call above.
        if (!TextUtils.isEmpty(methodName) && (methodName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) || methodName.equals(FogDecoder.decode(new byte[]{}, new byte[]{})))) {
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), paramValue);
        }
        putOrEmpty(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getReturnValue());
        putOrEmpty(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getCode());
        putOrEmpty(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getPlatform());
        putOrEmpty(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getExtValue());
        String unPlatform = result.getUnPlatform();
        putOrEmpty(params, FogDecoder.decode(new byte[]{}, new byte[]{}), unPlatform);
        putOrEmpty(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getSource());
        // Stored as a Boolean rather than a string, and always present.
        params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), result.isPlayAgain());

        // The normalized name is both reported and used as the MMKV key suffix below, so every
        // unrecognized class shares the suffix "".
        String className = toClassName(result.getClassName());
        putOrEmpty(params, FogDecoder.decode(new byte[]{}, new byte[]{}), className);
        putIfNotBlank(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getShowType());

        String ecpm = result.getEcpm();
        if (!TextUtils.isEmpty(ecpm)) {
            // The parsed ecpm is stored as is and again divided by 100000; for example, "12.5" on
            // an unscaled platform gives 12.5 and 0.000125. A non-numeric ecpm yields 0 for both.
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), parseEcpm(unPlatform, ecpm));
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), parseEcpm(unPlatform, ecpm) / 100000d);
            // The flag is read before it is cleared, so the event that triggers the write still
            // carries true, and every later one for the same class name carries false.
            if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(methodName)) {
                // The flag is true until it has been reported once for this class name.
                boolean firstTime = MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}) + className, true);
                params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), firstTime);
                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}) + className, false);
            }
        }

        putIfNotBlank(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getRequestId());

        Integer biddingType = result.getBiddingType();
        // Added only when present, and kept as an Integer.
        if (biddingType != null) {
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), biddingType);
        }

        putIfNotBlank(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getSecondAdPlatform());
        putIfNotBlank(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getLoadRequestId());
        putIfNotBlank(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getLoadCodeId());
        putIfNotBlank(params, FogDecoder.decode(new byte[]{}, new byte[]{}), result.getLoadPlatform());
        String loadEcpm = result.getLoadEcpm();
        if (!TextUtils.isEmpty(loadEcpm)) {
            // Scaled by the same unPlatform rule that is applied to ecpm.
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), parseEcpm(unPlatform, loadEcpm));
        }

        int loadSecond = result.getLoadSecond();
        // Only load times from 0 to 999 are reported; -1 or 1000, for example, are dropped.
        if (loadSecond >= 0 && loadSecond < 1000) {
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), loadSecond);
        }

        int optRatio = AdSdkManager.getInstance().getOptRatio();
        // Added only when the manager reports a positive ratio.
        if (optRatio > 0) {
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), optRatio);
        }

        Map<String, Object> collectInfo = result.getCollectInfo();
        if (collectInfo != null) {
            Set<Map.Entry<String, Object>> entries = collectInfo.entrySet();
            // Each key is renamed through toShowKey. A null key throws there, and reportAdEvent
            // catches it and drops the whole event.
            for (Map.Entry<String, Object> entry : entries) {
                params.put(toShowKey(entry.getKey()), entry.getValue());
            }
        }

        return params;
    }

    /**
     * Mutates the caller's map when it is non-null. Adds SDK flags and the channel, then asks
     * AdLoader2 for an id; both callbacks funnel into handleResult.
     */
    public static void reportDeviceInfo(Map<String, String> deviceMeta, final AdInfoParser listener) {
        if (deviceMeta == null) {
            deviceMeta = new HashMap<>();
        }

        AdSdkManager adSdkManager = AdSdkManager.getInstance();
        deviceMeta.put(FogDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(adSdkManager.isFtEnabled()));
        deviceMeta.put(FogDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(adSdkManager.isAftEnabled()));
        deviceMeta.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adSdkManager.getChannel());

        // The days-since-register field is added only once an ad config is loaded.
        if (adSdkManager.getAdConfig() != null) {
            deviceMeta.put(FogDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(AdFacade.getDaysSinceRegister()));
        }

        AdLoader2.loadDeviceInfo(deviceMeta, new AdInfoParser() {
            @Override
            public void onSuccess(String sid) {
                handleResult(sid, 0, null);
            }

            @Override
            public void onError(int code, String message) {
                handleResult(null, code, message);
            }

            // Falls back to the cached id when none was returned, and caches a returned one.
            private void handleResult(String sid, int code, String message) {
                // An empty id triggers the error report and the cache lookup, whether it came from
                // onError or from an empty onSuccess; an empty onSuccess passes code 0 and a null
                // message.
                if (TextUtils.isEmpty(sid)) {
                    // The message fills reportError's second field and the empty sid fills its
                    // third.
                    reportError(code, message, sid);
                    sid = MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    // A cached empty string still counts as present here, but the listener then
                    // still gets onError.
                    reportCacheStatus(sid != null);
                } else {
                    // A non-empty id overwrites the cache so that later failures can fall back to
                    // it.
                    MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), sid);
                }
                // The listener is optional. It gets onSuccess if an id exists after the fallback,
                // and otherwise the original code and message.
                if (listener != null) {
                    if (!TextUtils.isEmpty(sid)) {
                        listener.onSuccess(sid);
                    } else {
                        listener.onError(code, message);
                    }
                }
            }

            // JSONObject.put with a null value removes the key, so null fields are left out. A
            // failed put is ignored and the partly filled object is still sent.
            private void reportError(int code, String errorCode, String errorMessage) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), code);
                    jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                    jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
                } catch (Throwable ignore) {
                }
                DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            }

            // Sent as a separate event from the error report, so each failed lookup produces two
            // events.
            private void reportCacheStatus(boolean hasCache) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), hasCache);
                } catch (Throwable ignore) {
                }
                DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            }
        });
    }

    /**
     * Known class names map to report names; an empty or unlisted name yields "".
     */
    private static String toClassName(String oldClassName) {
        if (TextUtils.isEmpty(oldClassName)) {
            return "";
        }

        if (oldClassName.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (oldClassName.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (oldClassName.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (oldClassName.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (oldClassName.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (oldClassName.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (oldClassName.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (oldClassName.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    /**
     * Not gated by initialized, so it can send before or without init.
     */
    public static void reportStatus(boolean success, String message) {
        sendStatusEvent(success, message);
    }

    /**
     * Fails through the callback when the config is null or lacks an app id or key. The listener
     * must be non-null, because every path calls it.
     */
    public static void init(Application app, AdUtils adConfig, @NonNull final ResultCallback listener) {
        if (adConfig == null || TextUtils.isEmpty(adConfig.getAppId()) || TextUtils.isEmpty(adConfig.getAppKey())) {
            listener.onResult(false, null);
            return;
        }

        AdLoader2.initLoader(app, adConfig);
        // Set before the load answers, so reports can flow even if the load later fails.
        initialized = true;
        AdLoader2.load(new AdLoadCallback() {
            @Override
            public void onSuccess(String sessionId) {
                reportStatus(true, null);
                Map<String, Object> params = new HashMap<>();
                params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                listener.onResult(true, params);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Formats the error code and message with the device locale through a decoded
                // format string.
                reportStatus(false, String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), errorCode, errorMsg));
                listener.onResult(false, null);
            }
        });
    }

    // One platform's values are scaled by 100; the result is floored to 3 decimals.
    private static double parseEcpm(String adPlatform, String ecpmStr) {
        // For example, "1.23456" becomes 123.456 on the scaled platform and 1.234 otherwise. FLOOR
        // rounds toward negative infinity, so -0.0005 becomes -0.001. Null or non-numeric input
        // such as "abc" is caught and gives 0.
        try {
            BigDecimal ecpm = new BigDecimal(ecpmStr);
            return (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(adPlatform) ? ecpm.multiply(new BigDecimal(100)) : ecpm)
                    .setScale(3, RoundingMode.FLOOR).doubleValue();
        } catch (Throwable ignore) {
        }
        return 0;
    }

    // Maps a collect-info key to the key used in the report.
    private static String toShowKey(String key) {
        // The key must be non-null. Every unlisted key maps to "", so several unknown keys collide
        // in the report map and the last one wins.
        if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (key.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    /**
     * Returns null before init; after init it delegates, even if the load failed.
     */
    public static String getSessionId() {
        if (!initialized) {
            return null;
        }
        return AdLoader2.getSessionId();
    }

    /**
     * A null message is dropped from the JSON by JSONObject.put, leaving only the success field.
     */
    private static void sendStatusEvent(boolean success, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), success);
            jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (Throwable ignore) {
        }
        DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Params are built before the event name is resolved, and any exception in either step drops
     * the event silently.
     */
    public static void reportAdEvent(AdEventReport result) {
        if (!initialized) {
            return;
        }
        try {
            Map<String, Object> params = AdReporter.buildReportParams(result);
            String adEventType = toEventName(result.getMethodName());
            if (!TextUtils.isEmpty(adEventType)) {
                AdLoader2.sendEvent(adEventType, params);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Leaves the key absent for null or empty values, so any earlier entry under that key stays.
     */
    private static void putIfNotBlank(@NonNull Map<String, Object> params, @NonNull String key, @Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        params.put(key, value);
    }

    /**
     * Always writes the key, replacing null or empty values with "".
     */
    private static void putOrEmpty(@NonNull Map<String, Object> params, @NonNull String key, @Nullable String value) {
        params.put(key, TextUtils.isEmpty(value) ? "" : value);
    }

    /**
     * Config fields are added only when adConfig is non-null, while the environment checks and
     * flags are always added. Any exception drops the whole report.
     */
    public static void reportDeviceRisk(Context context, AdConfigBean.AdConfigModel adConfig) {
        if (!initialized) {
            return;
        }

        try {
            Map<String, Object> params = new HashMap<>();
            if (adConfig != null) {
                params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adConfig.getRiskLevel());
                params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adConfig.getRiskDesc());
                params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adConfig.getBarrel());
            }
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), EnvironmentDetector.isRooted());
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), EnvironmentDetector.isAccessibilityEnabled(context));
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), EnvironmentDetector.isAdbEnabled(context));
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), FeatureFlags.isSecureMode());
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), FeatureFlags.isTrackingDisabled());
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getChannel());
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AdFacade.getCountryCode());
            params.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AdFacade.getAdPositionType());
            AdLoader2.sendParams(params, null);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Passes the caller's map straight to AdLoader2 with a null callback; no copy or validation
     * happens here.
     */
    public static void reportCustomEvent(Map<String, Object> params) {
        if (!initialized) {
            return;
        }
        try {
            AdLoader2.sendParams(params, null);
        } catch (Throwable ignore) {
        }
    }
}
