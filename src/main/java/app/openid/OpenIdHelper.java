/*
 * Fetches an open ID through a single OpenIdProvider that ProviderFactory creates lazily.
 * getOpenId rejects a null context and calls made on the main thread, then returns the provider's
 * value, or null if there is no provider or it throws.
 */
package app.openid;

import android.content.Context;
import android.os.Looper;

import provider.ProviderFactory;

public class OpenIdHelper {

    public static OpenIdProvider provider;
    public static boolean initialized = false;

    // get open id
    public static synchronized String getOpenId(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        initProvider(context);
        if (provider != null) {
            try {
                return provider.getOpenId(context);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static void initProvider(Context context) {
        // The initialized flag is set even when the factory returns null, so creation is attempted
        // only once.
        if (provider == null && !initialized) {
            synchronized (OpenIdHelper.class) {
                if (provider == null && !initialized) {
                    provider = ProviderFactory.create(context);
                    initialized = true;
                }
            }
        }
    }


}
