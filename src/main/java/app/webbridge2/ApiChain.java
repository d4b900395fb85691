/*
 * Per-slot operations on an ad cache. The boolean methods query a slot by posId. The other methods
 * start an action that reports through ResultCallback and return an ApiChain, so calls can be
 * chained.
 */
package app.webbridge2;

import com.app.ads.CacheStatus;

/**
 * Chain of ad cache/preload calls per slot: whether an ad of a type is cached, and loading one ahead into the cache.
 */
public interface ApiChain {

    /**
     * Outcome of one action: onSuccess, or onError with a numeric code and a message.
     */
    interface ResultCallback {
        void onSuccess();

        void onError(int code, String msg);
    }

    boolean isConnected(String posId);

    /**
     * The cached flag is passed in alongside the slot. fetchWithRetry takes the same three
     * arguments.
     */
    ApiChain fetchCached(String posId, boolean cached, ResultCallback callback);

    ApiChain post(String posId, ResultCallback callback);

    ApiChain get(String posId, ResultCallback callback);

    boolean isAvailable(String posId);

    ApiChain put(String posId, ResultCallback callback);

    ApiChain delete(String posId, ResultCallback callback);

    boolean isEnabled(String posId);

    /**
     * Builds a CacheStatus for the given ad type and slot.
     */
    CacheStatus createResponse(int type, String posId);

    ApiChain jsBridge(String posId, ResultCallback callback);

    ApiChain fetchWithRetry(String posId, boolean cached, ResultCallback callback);

    boolean isBlocked(String posId);

    boolean isCancelled(String posId);

    boolean isRunning(String posId);

    ApiChain patch(String posId, ResultCallback callback);

    ApiChain options(String posId, ResultCallback callback);

    boolean isExpired(String posId);
}
