/*
 * Serves one JSON payload in three tiers: the in-memory copy, then the persisted copy read through
 * getJson, then a single network GET. requestData drives this: callers that reach the network tier
 * are queued, and only one request is in flight at a time. A non-empty response is kept in memory
 * and persisted, and when the request ends every queued caller is handed the current in-memory
 * value. Subclasses supply the URL and the storage key.
 */
package app.core;

import com.sdk.init.SdkManager;
import com.zaltafen.lemu.HttpRequest;
import com.tencent.mmkv.MMKV;
import app.launcher.SessionHelper;
import app.ads.util.ResultCallback2;
import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class RemoteCache extends ExpiringJsonCache {

    /**
     * In-memory copy, set only by a non-empty network response; null until the first one arrives.
     */
    public JSONObject data;
    /**
     * Callers waiting on the in-flight GET, each notified once when it finishes.
     */
    public final List<ResultCallback2> pendingCallbacks = new ArrayList<>();
    /**
     * Set when a GET starts and cleared in onFinish, so overlapping requestData calls share one
     * request.
     */
    public boolean loading;

    public abstract String getUrl();

    public abstract String getCacheKey();

    public synchronized JSONObject readCache() {
        return getJson(getCacheKey());
    }

    public void requestData(ResultCallback2 callback) {
        if (isValid(data)) {
            if (callback != null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(data);
            }
            return;
        }
        JSONObject cache = readCache();
        if (cache != null) {
            if (callback != null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(cache);
            }
            return;
        }
        if (callback != null) {
            // The same callback is never queued twice for one request.
            if (pendingCallbacks.contains(callback)) {
                return;
            }
            pendingCallbacks.add(callback);
        }
        // A GET is already running and the callback is queued, so onFinish will answer it.
        if (loading) {
            return;
        }
        loading = true;
        HttpRequest.get(SessionHelper.buildLabel(), getUrl())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkManager.getInstance().getSettings().getAppKey())
                .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A null or empty response leaves data and storage untouched, so waiters
                        // receive the previous data, possibly null.
                        if (jsonObject != null && jsonObject.length() > 0) {
                            data = jsonObject;
                            storeData(data);
                        }
                    }


                    @Override
                    public void onFinish(boolean isCacheData) {
                        super.onFinish(isCacheData);
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + data;
                        // Runs after success or failure, so callers always get an answer, even a
                        // null one.
                        for (int i = 0; i < pendingCallbacks.size(); i++) {
                            pendingCallbacks.get(i).onResult(data);
                        }
                        pendingCallbacks.clear();
                        loading = false;
                    }
                });
    }

    /**
     * A fetch started with a null callback queues nothing, so this can be true while loading is
     * set.
     */
    public boolean isIdle() {
        return pendingCallbacks.isEmpty();
    }

    public void storeData(JSONObject json) {
        cacheJson(getCacheKey(), json);
    }

    /**
     * Only the persisted entry is removed; data in memory still answers requestData while it
     * passes isValid.
     */
    public void clearCache() {
        MMKV.defaultMMKV().removeValueForKey(getCacheKey());
    }
}
