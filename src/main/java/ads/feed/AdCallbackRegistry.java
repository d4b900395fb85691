/*
 * Keeps string-keyed listener entries so that results can be routed to whoever registered for an
 * action key. Callers register an action with a ResultListener. update then delivers a data string
 * to the first entry with that key, remove drops every entry with it, and clearEntries sends null
 * to entries under a decoded key prefix. The delayed variants post the same calls one second later
 * on an Android Handler, so they need a thread with a Looper. Every method that touches the list
 * synchronizes on the registry, and the list itself is a synchronized wrapper.
 */
package ads.feed;

import android.os.Handler;
import android.os.Message;

import app.text.FogDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AdCallbackRegistry {
    /**
     * Shared instance returned by getInstance; the constructor is also public, so any registry
     * built separately holds its own independent list.
     */
    private static final AdCallbackRegistry INSTANCE = new AdCallbackRegistry();
    /**
     * Entries keep their insertion order, which decides which match update notifies.
     */
    private List<RequestEntry> entries;

    /**
     * Created on the first removeDelayed call and reused afterwards, so it stays bound to the
     * Looper of the thread that made that first call.
     */
    private DelayHandler handler;

    public AdCallbackRegistry() {
        this.entries = Collections.synchronizedList(new ArrayList<>());
    }

    public static AdCallbackRegistry getInstance() {
        return INSTANCE;
    }

    // Notifies every entry whose key starts with the prefix with a null result
    public synchronized void clearEntries() {
        for (RequestEntry entry : entries) {
            String temp = entry.getKey();
            // The prefix is decoded again for each entry, and matching entries get null rather
            // than data, so their listeners must accept a null result.
            if (temp.startsWith(FogDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                entry.getAdapter().onResult(null);
            }
        }
    }

    public synchronized void register(String action, ResultListener listener) {
        // Null or empty actions and null listeners are ignored without error; duplicate actions
        // are accepted and each gets its own entry.
        if (action == null || action.equals("") || listener == null) {
            return;
        }
        RequestEntry entry = new RequestEntry(action, listener);
        entries.add(entry);
    }

    // Delivers the data to the first entry with this key after one second
    public void updateDelayed(final String action, final String data) {
        // The no-argument Handler binds to the calling thread's Looper and throws on a thread
        // without one; update later runs on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                update(action, data);
            }
        }, 1000);
    }

    // Removes all entries with this key after one second
    public synchronized void removeDelayed(final String action) {
        if (handler == null) {
            handler = new DelayHandler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                remove(action);
            }
        }, 1000);
    }

    public synchronized void update(String action, String data) {
        for (RequestEntry entry : entries) {
            // Keys are never null because register rejects them, so a null action just matches
            // nothing.
            if (entry.getKey().equals(action)) {
                entry.getAdapter().onResult(data);
                // Only the earliest-registered match is notified, even if the same key was
                // registered several times.
                break;
            }
        }
    }

    public synchronized void remove(String action) {
        Iterator<RequestEntry> iter = entries.iterator();
        while (iter.hasNext()) {
            if (iter.next().getKey().equals(action)) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the scan, and every duplicate of the key is dropped.
                iter.remove();
            }
        }
    }

    public interface ResultListener {
        void onResult(String data);
    }

    public class RequestEntry {

        public RequestEntry(String key, ResultListener adapter) {
            this.key = key;
            this.adapter = adapter;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public ResultListener getAdapter() {
            return adapter;
        }

        public void setAdapter(ResultListener adapter) {
            this.adapter = adapter;
        }

        public String getKey() {
            return key;
        }

        private String key;
        private ResultListener adapter;
    }

    /**
     * Adds no message handling of its own and, with its private constructor, is only built by the
     * registry as the target for removeDelayed's runnables.
     */
    public static class DelayHandler extends Handler {
        private DelayHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
