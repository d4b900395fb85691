/*
 * Caches one PayHandler per integer type in a static SparseArray. Type 2 creates a
 * DefaultPayHandler, and any other type stores and returns null.
 */
package app.pay;

import android.util.SparseArray;

import adconfig.DefaultPayHandler;

public class PayHandlerFactory {

    private static final SparseArray<PayHandler> handlers = new SparseArray();

    public static PayHandler getProvider(int type) {
        PayHandler handler = handlers.get(type);
        if (handler == null) {
            if (type == 2) {
                handler = new DefaultPayHandler();
            }
            // A null is stored for unknown types as well, so each later call for that type looks
            // it up again and still gets null.
            handlers.put(type, handler);
        }
        return handler;
    }
}
