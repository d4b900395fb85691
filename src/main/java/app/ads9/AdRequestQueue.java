/*
 * Serialises ad load requests per key, where the key is formatted from ad type, request id and
 * region, over a process-wide cache that holds at most one loaded ad per key. Each queue appends
 * requests to its key's shared waiter list and drains it in processNextRequest. With a cached ad,
 * AdCallback requests are told success and leave the ad in place, while listener requests take the
 * ad and start a reload for the next caller. With no cached ad, the entry's in-progress flag
 * allows one load at a time, and every load completion re-enters processNextRequest. The static
 * isCached and getCached calls inspect a key without creating a queue.
 */
package app.ads9;

import com.app.ads.CacheStatus;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads10.AdCallback;

import ads.dispatch.EcpmHelper;

import app.holder.UniqueValueHolder;

import app.text.Strings;

import app.validation.AdPresenter;

import app.logging.Log2;

public class AdRequestQueue<TAd, TListener> {
    public static final String TAG = Strings.FogDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 3,000,000 ms is 50 minutes. A value older than this is cleared the next time getEntry reads
     * its entry.
     */
    private static final int EXPIRATION_MS = 3000000;
    /**
     * Shared by every queue instance, so queues built with the same key share one entry, one
     * cached ad and one waiter list. Entries are never removed; only their value is cleared.
     */
    private static Map<String, CacheEntry> cache = new ConcurrentHashMap();
    private final String key;
    private boolean paused;

    /**
     * Per-key state: the cached ad (null when empty or consumed), the time it was stored, whether
     * a load is running, and the pending requests in serving order.
     */
    public static class CacheEntry<TAd> {
        private boolean inProgress;
        private long timestamp;
        private final LinkedList<Request2> waiters;
        private TAd value;

        public CacheEntry(TAd value, long timestamp) {
            this.value = value;
            this.timestamp = timestamp;
            this.inProgress = false;
            this.waiters = new LinkedList<>();
        }

        public static long setTimestamp(CacheEntry entry, long timestamp) {
            entry.timestamp = timestamp;
            return timestamp;
        }

        public static boolean isInProgress(CacheEntry entry) {
            return entry.inProgress;
        }

        public static Object getValue(CacheEntry entry) {
            return entry.value;
        }

        public static long getTimestamp(CacheEntry entry) {
            return entry.timestamp;
        }

        public static Object setValue(CacheEntry entry, Object value) {
            entry.value = value;
            return value;
        }

        public static LinkedList getWaiters(CacheEntry entry) {
            return entry.waiters;
        }

        public void setInProgress(boolean z) {
            this.inProgress = z;
        }
    }

    public interface Callback2<TAd> {
        void onError3(int i, String str);

        void onSuccess2(String str, TAd tAd);
    }

    public interface Loader<TAd, TListener> {
        void load(Callback2<TAd> callback2);

        void notifyError(int i, String str, TListener tListener);

        void notifySuccess(TAd tAd, TListener tListener);
    }

    /**
     * True when the value's age exceeds the expiration time minus margin i. With i = 3000, an age
     * above 2,997,000 ms already counts as expired, so isCached and getCached stop reporting a
     * value 3 s before getEntry would clear it.
     */
    private static boolean isExpiredWithin(long timestamp, int i) {
        return System.currentTimeMillis() - timestamp > EXPIRATION_MS - i;
    }

    /**
     * Read-only check: true only when an entry exists, holds a value and is more than 3 s from
     * expiry. It never clears a stale value.
     */
    public static boolean isCached(String adType, int reqId, String region) {
        String localKey = String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), adType, reqId, region);
        CacheEntry<Object> localEntry;
        if (cache.containsKey(localKey) && (localEntry = cache.get(localKey)) != null
                && CacheEntry.getValue(localEntry) != null && !isExpiredWithin(CacheEntry.getTimestamp(localEntry), 3000)) {
            return true;
        }
        return false;
    }

    private static boolean isExpired(long timestamp) {
        return isExpiredWithin(timestamp, 0);
    }

    /**
     * Applies the same checks as isCached and also requires the value to be a UniqueValueHolder.
     * On success it reports the best eCPM price from EcpmHelper. Every other case yields a
     * non-null status with false and a null price.
     */
    public static CacheStatus getCached(String adType, int reqId, String region) {
        String localKey = String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), adType, reqId, region);
        CacheEntry<Object> localEntry;
        CacheStatus localResult = null;
        if (cache.containsKey(localKey) && ((localEntry = cache.get(localKey)) != null) && (CacheEntry.getValue(localEntry) != null) && !isExpiredWithin(CacheEntry.getTimestamp(localEntry), 3000)
                && (CacheEntry.getValue(localEntry) instanceof UniqueValueHolder)) {
            String localValue = EcpmHelper.getBestEcpmPrice((UniqueValueHolder) CacheEntry.getValue(localEntry));
            localResult = new CacheStatus(true, localValue, reqId);
        }
        if (localResult == null) {
            localResult = new CacheStatus(false, null, reqId);
        }
        return localResult;
    }

    /**
     * Once set, listener requests served from the cache no longer start a refill load. Nothing
     * shown clears the flag.
     */
    public void pause() {
        paused = true;
    }

    /**
     * The lookup and insert run under the cache lock so that two queues created at once for one
     * key end up sharing a single entry. An existing entry keeps its value and waiters. The
     * constructor must run before getEntry, which expects the entry to exist.
     */
    public AdRequestQueue(String adType, int reqId, String region) {
        this.key = String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), adType, reqId, region);
        this.paused = false;
        synchronized (cache) {
            if (!cache.containsKey(this.key)) {
                cache.put(this.key, new CacheEntry(null, System.currentTimeMillis()));
            }
        }
    }

    /**
     * AdCallback requests only learn that an ad is available through onSuccess or onError. They
     * never consume the cached value.
     */
    public void addCallbackRequest(Loader<TAd, TListener> loader, AdCallback callback) {
        Request2 request1 = new Request2(loader, callback);
        CacheEntry entry = getEntry(this.key);
        // The waiter list is a plain LinkedList, and this append happens outside the entry lock.
        CacheEntry.getWaiters(entry).addLast(request1);
        processNextRequest();
    }

    /**
     * Listener requests receive the ad itself through loader.notifySuccess, which takes the value
     * out of the cache.
     */
    public void addRequest(Loader<TAd, TListener> loader, TListener callback) {
        Request2 request2 = new Request2(loader, callback);
        CacheEntry entry = getEntry(this.key);
        CacheEntry.getWaiters(entry).addLast(request2);
        processNextRequest();
    }

    /**
     * Expires lazily: a value past the full 50 minutes is nulled under the entry lock, while its
     * timestamp is left unchanged. The same shared entry object is returned every time.
     */
    private CacheEntry getEntry(String key) {
        CacheEntry entry = (CacheEntry) cache.get(key);
        synchronized (entry) {
            if (isExpired(CacheEntry.getTimestamp(entry))) {
                CacheEntry.setValue(entry, null);
            }
        }
        return entry;
    }

    /**
     * Handles at most one request per call. The queue advances through recursive calls or through
     * load callbacks that call processNext, so each branch below must end in one of these or leave
     * the request queued for a later trigger.
     */
    private void processNextRequest() {
        CacheEntry entry = getEntry(this.key);
        Log2.debug(TAG, String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), this.key,
                Strings.FogDecoder.decode(new byte[]{}, new byte[]{})));
        // An empty queue ends the chain of recursive calls and callbacks.
        if (CacheEntry.getWaiters(entry).size() == 0) {
            Log2.debug(TAG, String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), this.key,
                    Strings.FogDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        final Request2 request = (Request2) CacheEntry.getWaiters(entry).removeFirst();
        if (request == null) {
            return;
        }
        // A value is cached, so the request can be served without waiting for a first load.
        if (CacheEntry.getValue(entry) != null) {
            // The value stays cached and the method recurses straight away. A run of AdCallback
            // requests is therefore answered back to back, one stack frame each.
            if (Request2.getCallback(request) instanceof AdCallback) {
                Log2.debug(TAG, String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), this.key,
                        Strings.FogDecoder.decode(new byte[]{}, new byte[]{})));
                ((AdCallback) Request2.getCallback(request)).onSuccess();
                processNextRequest();
            } else {
                Log2.debug(TAG, String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), this.key,
                        Strings.FogDecoder.decode(new byte[]{}, new byte[]{})));

                Object localValue;
                // Reading and clearing the value under the lock ensures that only one listener
                // ever receives a given ad.
                synchronized (entry) {
                    localValue = CacheEntry.getValue(entry);
                    CacheEntry.setValue(entry, null);
                }
                // Another thread took the value between the check and the lock. The request goes
                // back to the front and waits for the next add or load completion to drive the
                // queue.
                if (localValue == null) {
                    CacheEntry.getWaiters(entry).addFirst(request);
                } else {
                    Request2.getLoader(request).notifySuccess(localValue, Request2.getCallback(request));
                    Log2.debug(TAG, String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), this.key,
                            Strings.FogDecoder.decode(new byte[]{}, new byte[]{})));
                    // While paused, no refill is started. The next listener request finds the
                    // cache empty and starts its own load in the branch below.
                    if (paused) {
                        processNextRequest();
                        return;
                    }
                    // The refill uses this request's loader, but its result is only cached for
                    // later waiters and is not delivered to this request. On error or an invalid
                    // ad, the queue simply moves on.
                    entry.setInProgress(true);
                    // Load entry again
                    Request2.getLoader(request).load(new Callback2<TAd>() {

                        @Override
                        public void onError3(int code, String message) {
                            entry.setInProgress(false);
                            Log2.debug(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}),
                                    String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}),
                                    AdRequestQueue.getKey(AdRequestQueue.this), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), message));
                            AdRequestQueue.processNext(AdRequestQueue.this);
                        }

                        @Override
                        public void onSuccess2(String source, final TAd value) {
                            entry.setInProgress(false);
                            if (AdPresenter.isInvalid(value)) {
                                Log2.debug(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}),
                                        String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}),
                                                AdRequestQueue.getKey(AdRequestQueue.this), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), Strings.FogDecoder.decode(new byte[]{}, new byte[]{})));
                                AdRequestQueue.processNext(AdRequestQueue.this);
                                return;
                            }
                            // A fresh timestamp restarts the 50-minute lifetime, and the following
                            // processNext can serve the next waiter from this value.
                            CacheEntry.setValue(entry, value);
                            CacheEntry.setTimestamp(entry, System.currentTimeMillis());
                            Log2.debug(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}),
                                    String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}),
                                            AdRequestQueue.getKey(AdRequestQueue.this), Strings.FogDecoder.decode(new byte[]{}, new byte[]{})));
                            AdRequestQueue.processNext(AdRequestQueue.this);
                        }
                    });
                }
                return;
            }
            return;
        }

        //Async inprogress
        synchronized (entry) {
            // A load is already running, so the request returns to the front to keep its place.
            // The running load's completion calls processNext, which picks the request up again.
            if (CacheEntry.isInProgress(entry)) {
                CacheEntry.getWaiters(entry).addFirst(request);
                Log2.debug(TAG, String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), this.key,
                        Strings.FogDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            // Setting the flag inside the same lock as the check ensures that two threads cannot
            // both start a load for one key.
            entry.setInProgress(true);
        }
        Log2.debug(TAG, String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), this.key,
                Strings.FogDecoder.decode(new byte[]{}, new byte[]{})));
        Request2.getLoader(request).load(new Callback2<TAd>() {
            @Override
            public void onSuccess2(String callId, TAd value) {
                entry.setInProgress(false);
                // An invalid ad is reported as error code -1, is not cached, and ends this
                // request.
                if(AdPresenter.isInvalid(value)) {
                    String errorText = String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), AdRequestQueue.getKey(AdRequestQueue.this),
                        Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));

                    if(Request2.getCallback(request) instanceof AdCallback) {
                        ((AdCallback) Request2.getCallback(request)).onError(-1, errorText);
                    } else {
                        Request2.getLoader(request).notifyError(-1, errorText, Request2.getCallback(request));
                    }
                    Log2.debug(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), errorText);
                    AdRequestQueue.processNext(AdRequestQueue.this);
                    return;
                }
                // Cache the response for future use
                CacheEntry.setValue(entry, value);
                CacheEntry.setTimestamp(entry, System.currentTimeMillis());
                // An AdCallback request is told success directly and the ad stays cached. A
                // listener request is put back at the front, so the processNext below hands it the
                // ad through the cached branch, which then refills unless the queue is paused.
                if(Request2.getCallback(request) instanceof AdCallback) {
                    ((AdCallback) Request2.getCallback(request)).onSuccess();
                } else {
                    CacheEntry.getWaiters(entry).addFirst(request);
                }
                Log2.debug(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), AdRequestQueue.getKey(AdRequestQueue.this),
                        Strings.FogDecoder.decode(new byte[]{}, new byte[]{})));
                AdRequestQueue.processNext(AdRequestQueue.this);
            }

            @Override
            public void onError3(int code, String message) {
                // The error goes only to this request. The following processNext gives the next
                // waiter its own load attempt.
                entry.setInProgress(false);
                String errorText = message;

                if (Request2.getCallback(request) instanceof AdCallback) {
                    ((AdCallback) Request2.getCallback(request)).onError(code, errorText);
                } else {
                    Request2.getLoader(request).notifyError(code, errorText, Request2.getCallback(request));
                }
                Log2.debug(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), String.format(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), AdRequestQueue.getKey(AdRequestQueue.this),
                        Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), errorText));
                AdRequestQueue.processNext(AdRequestQueue.this);
            }
        });
    }

    /**
     * Lets the anonymous load callbacks re-enter the instance's private drain loop.
     */
    public static void processNext(AdRequestQueue queue) {
        queue.processNextRequest();
    }

    public static String getKey(AdRequestQueue queue) {
        return queue.key;
    }

    /**
     * Pairs a loader with the requester's callback, which is either an AdCallback or a TListener.
     * processNextRequest tells the two apart with instanceof.
     */
    public static class Request2 {
        private final Object callback;
        private final Loader loader;

        public Request2(Loader loader, Object callback) {
            this.callback = callback;
            this.loader = loader;
        }

        public static Object getCallback(Request2 request) {
            return request.callback;
        }

        public static Loader getLoader(Request2 request) {
            return request.loader;
        }
    }
}
