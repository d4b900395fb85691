/*
 * Reaches the framework's ActivityThread by reflection to obtain the current ActivityThread object
 * and, from it, the Application. getApplication calls getActivityThread and caches the first
 * Application it gets. Both methods are synchronized on the class, so concurrent callers are
 * serialized.
 */
package app.util9;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

@SuppressLint("PrivateApi")
public final class ActivityThreadHelper {
    private static Class<?> activityThreadClass;
    private static Application application;

    static {
        try {
            // If the class cannot be loaded, the failure is swallowed and the field stays null,
            // which makes both lookups return null.
            activityThreadClass = Class.forName("android.app.ActivityThread");
        } catch (Throwable e) {
        }
    }

    @SuppressLint("PrivateApi")
    public static synchronized Object getActivityThread() {
        try {
            Class<?> ath = activityThreadClass;
            if (ath == null) {
                return null;
            }
            final Method current = ath.getMethod("currentActivityThread");
            current.setAccessible(true);
            // The reflective call is made directly on the main thread or on API 18 and later.
            // Other cases go through a Handler posted to the main looper.
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return current.invoke(null);
            }
            Object waiter = new Object();
            // A one-element array lets the posted lambda hand its result back to this method.
            final Object[] result = new Object[1];
            synchronized (waiter) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        result[0] = current.invoke(null);
                    } catch (Throwable t) {
                    }
                    try {
                        waiter.notify();
                    } catch (Throwable t) {
                    }
                });
            }
            try {
                waiter.wait();
            } catch (Throwable t) {
                return null;
            }
            try {
                return result[0];
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    public static synchronized Application getApplication() {
        // Only a non-null Application is cached, so a failed lookup is retried on the next call.
        if (application != null) {
            return application;
        }
        if (activityThreadClass == null) {
            return null;
        }
        Object activityThread = getActivityThread();
        if (activityThread == null) {
            return null;
        }
        Method getApplication = null;
        try {
            getApplication = activityThread.getClass().getMethod("getApplication");
            getApplication.setAccessible(true);
            // Any reflection or cast failure falls through and returns null.
            application = (Application) getApplication.invoke(activityThread);
            return application;
        } catch (Throwable t) {
        }
        return null;
    }

    private ActivityThreadHelper() {
    }

}
