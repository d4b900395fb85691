/*
 * Static helpers that query the Android device and the app's own package: Wi-Fi state, clipboard
 * text, process identity, version info, launcher class, screen width, icon, tasks, manifest
 * metadata and foreground state. The helpers do not call one another, except that
 * getMatchingClipboard builds on getClipboardText and isMainProcess builds on
 * getCurrentProcessName. Each takes a Context to reach system services, named by FogDecoder.decode
 * strings, or the PackageManager. Two results are cached in static fields, screenWidth and
 * cachedVersionName, and reused after the first success. Several methods catch exceptions and fall
 * back to an empty string, 0, false or null.
 */
package app.util6;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import app.text.FogDecoder;

public class DeviceUtils {

    /**
     * Zero means not yet measured; once set, the value is reused for the life of the process, so
     * later display or orientation changes are not seen.
     */
    private static int screenWidth;

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception ignored) {
        }
        // A lookup that throws leaves networkInfo null, so it reports false, just like a missing
        // Wi-Fi network.
        return networkInfo != null ? networkInfo.isConnected() : false;
    }

    private static final String EMPTY = "";

    public static String getMatchingClipboard(Context context) {
        String originClip = getClipboardText(context);
        // String.matches needs the whole clipboard text to fit the pattern, not just a part of it;
        // an empty clipboard is tested as an empty string.
        if (originClip.matches(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return originClip;
        }
        return EMPTY;
    }


    public static String getCurrentProcessName(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (activityManager != null) {
                // A null process list throws inside the try and ends in the empty result, as does
                // a list with no entry for this pid.
                for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        return processInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EMPTY;
    }

    /**
     * Whether the device runs Android Q or newer, or a Q+ preview build.
     *
     * @return the boolean
     */
    public static boolean isDevelopmentBuild() {
        // For example, a one-letter preview codename such as R counts even with a lower SDK_INT,
        // while the release codename REL fails the length test.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'Q' && Build.VERSION.CODENAME.charAt(0) <= 'Z');
    }

    /**
     * Gets clipboard text.
     *
     * @param context the context
     * @return the clipboard text
     */
    public static String getClipboardText(final Context context) {
        String empty = "";

        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager clipboardManager = ((ClipboardManager) context.getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{})));
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null) {
                if (clipData.getItemCount() > 0) {
                    // The primary clip is fetched a second time here; an item that exists but
                    // holds no text falls through to the empty result below.
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item != null) {
                        if (item.getText() != null) {
                            return item.getText().toString();
                        }
                    } else {
                        return empty;
                    }
                }

            }
        } else {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (cmb != null && cmb.getText() != null) {
                return cmb.getText().toString();
            }
        }
        return empty;
    }

    /**
     * Gets version code.
     *
     * @param context the context
     * @return Version Code
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the lookup fails, so callers see 0 as unknown.
        int versionCode = 0;

        try {
            String pkName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static Class<?> getLaunchActivityClass(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage gives null when the package has no launcher activity; the
            // exception that follows is caught and null is returned.
            ComponentName componentName = packageManager.getLaunchIntentForPackage(packageName).getComponent();
            String className = componentName.getClassName();
            return Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // Width is taken from the default display's metrics, in pixels for the orientation
            // current at the first call.
            windowManager.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }

    private static String cachedVersionName;

    public static String getVersionName(Context context) {
        try {
            // The lookup repeats while the cached name is null or empty, so only a non-empty name
            // is kept.
            if (TextUtils.isEmpty(cachedVersionName)) {
                String pkName = context.getPackageName();
                cachedVersionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedVersionName;
    }

    /**
     * Gets app icon.
     *
     * @param context the context
     * @return the app icon
     */
    public static Drawable getAppIcon(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Is application task running boolean.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean hasRunningAppTask(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        boolean isRunning = false;
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        // The loop does not stop early, and one matching task is enough for true. From Q on, a
        // task must be running with at least one activity; before Q, any task id other than -1
        // counts.
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (info.isRunning && info.numActivities > 0) {
                        isRunning = true;
                    }
                } else {
                    if (info.id != -1) {
                        isRunning = true;
                    }
                }
            }
        }
        return isRunning;
    }

    public static String getMetaData(Context context, String key) {
        String ret = null;
        try {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            ApplicationInfo info = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                // Values of any type come back through toString, so an integer 5 becomes "5"; a
                // missing key, a missing bundle or a failed lookup gives null.
                Object obj = bundle.get(key);
                if (obj != null) {
                    ret = obj.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return false;
        
        // Only a process named exactly like the package counts, and its importance must be
        // foreground, so a secondary process named pkg:remote never makes this true.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess != null && appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static String readProcessCmdline(Context context) {
        try {
            // The path is built from two FogDecoder.decode strings around this process id; only
            // the first line is read and trimmed. Any failure, including an empty file whose
            // readLine gives null, falls back to the package name.
            File cmdlineFile = new File(FogDecoder.decode(new byte[]{}, new byte[]{})
                    + android.os.Process.myPid()
                    + FogDecoder.decode(new byte[]{}, new byte[]{}));
            BufferedReader br = new BufferedReader(new FileReader(cmdlineFile));
            String line = br.readLine().trim();
            br.close();
            return line;
        } catch (Exception e) {
            e.printStackTrace();
            return context.getPackageName();
        }
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) return false;
        // An empty name from a failed lookup never equals the package name, so a failure reads as
        // not the main process.
        return getCurrentProcessName(context).equals(context.getPackageName());
    }

}
