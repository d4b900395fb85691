/*
 * Process-wide registry of one-shot callbacks keyed by action. register keeps the first callback
 * for a key and ignores later ones, and invoke runs that callback with the id, then removes it.
 * Empty keys and null callbacks are ignored.
 */
package view;

import android.text.TextUtils;

import dialogs.DialogCallback;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {

    private static Map<String, DialogCallback> callbacks = new HashMap<>();

    public static void invoke(String actionKey, String id) {
        if (TextUtils.isEmpty(actionKey)) return;

        if(callbacks.containsKey(actionKey)) {
            callbacks.get(actionKey).onResult(id);
            callbacks.remove(actionKey);
        }
    }

    public static void register(String actionKey, DialogCallback callback) {

        if(TextUtils.isEmpty(actionKey)) return;
        if(callback == null) return;

        if(!callbacks.containsKey(actionKey)) {
            callbacks.put(actionKey, callback);
        }
    }
}
