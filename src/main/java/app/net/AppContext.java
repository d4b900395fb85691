/*
 * Holds one static Context set through setContext; getContext returns null until that call.
 */
package app.net;

import android.content.Context;

/**
 * 应用全局上下文
 */
public class AppContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }
}
