/*
 * Static helpers that ask Android system services and the package manager about the device and
 * this app. They cover Wi-Fi state, clipboard text, version code and name, manifest meta-data,
 * screen width, the app icon, app tasks and the current process name. The version name, screen
 * width and channel name are fetched once and then served from static fields for the life of the
 * process. Most helpers catch failures and return 0, null, an empty string or false instead of
 * throwing. isMainProcess chooses between two process-name lookups and compares the result with
 * the package name.
 */
package app.core;

import android.app.ActivityManager;
import android.app.ActivityManager.AppTask;
import android.app.ActivityManager.RecentTaskInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.host.base.util.ProcessUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import app.codec.StringDecoder;

import app.activity.AdFacade;

public class DeviceUtil {



    /**
     * Despite its name, holds the value from AdFacade.getChannelName(). It is fetched again only
     * while it is null or empty.
     */
    private static String clipboardCache;
    private static String versionNameCache;
    /**
     * Screen width in pixels; 0 means it has not been measured yet.
     */
    private static int screenWidthCache;
    /**
     * Returned by the clipboard helpers so that callers get an empty string instead of null.
     */
    private static final String EMPTY = "";

    /**
     * Checks only the TYPE_WIFI network. Returns false when the service is missing, the lookup
     * throws, or no Wi-Fi info exists.
     */
    public static boolean isWifiConnected(Context context) {
        final ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connManager == null) {
            return false;
        }
        NetworkInfo network = null;
        try {
            network = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
        }
        if (network != null) {
            return network.isConnected();
        }
        return false;
    }

    /**
     * String.matches requires the whole text to match the decoded pattern; partial matches give
     * EMPTY. getClipboardText never returns null, so matches can be called without a null check.
     */
    public static String getValidClipboardText(final Context context) {
        String text = getClipboardText(context);

        return text.matches(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? text
                : EMPTY;
    }

    /**
     * The context argument is not used. If the first fetch throws, the cache stays as it was, so
     * the result can be null.
     */
    public static String getCachedClipboardText(final Context context) {
        try {
            if (TextUtils.isEmpty( clipboardCache)) {
                clipboardCache = AdFacade.getChannelName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clipboardCache;
    }

    /**
     * Returns true for any SDK above P. At or below P, returns true only when CODENAME is a single
     * letter from Q to Z. For example, a preview build on SDK 28 reporting "Q" gives true, while a
     * release build reporting "REL" (three letters) gives false.
     */
    public static boolean isPreReleaseOs() {
        boolean pre = true;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            final String codeName = Build.VERSION.CODENAME;
            final int len = codeName.length();
            pre = false;
            if(len==1) {
                final char c = codeName.charAt(0);
                pre = c>='Q'&&c <='Z';
            }
        }
        return pre;
    }

    /**
     * On Honeycomb and later, reads only the first ClipData item. Returns EMPTY when there is no
     * manager, no clip, no items, or the first item has no text.
     */
    public static String getClipboardText(final Context context) {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB) {
            final ClipboardManager manager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClipData data = manager != null ? manager.getPrimaryClip() : null;
            if (null != data && data.getItemCount() > 0) {
                final ClipData.Item item = data.getItemAt(0);
                if (null != item && item.getText() != null ) {
                    return item.getText().toString();
                }
            }
            return EMPTY;
        }
        // Older platforms have no ClipData, so the older text-only clipboard API is used.
        final ClipboardManager manager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (manager != null && manager.getText() != null) {
            return manager.getText().toString();
        }
        return EMPTY;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(final Context context) {
        int versionCode = 0;
        try {
            final String each = context.getPackageName();
            final PackageInfo info = context.getPackageManager().getPackageInfo(each, 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Values are returned through toString(), so integer or boolean meta-data come back as
     * strings. Returns null when the key is absent, the bundle is missing or the lookup throws.
     */
    public static String getMetaData(final Context context, final String key) {
        String metaData = null;
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo info = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle bundle = info.metaData;
            if (bundle != null) {
                final Object object = bundle.get(key);
                if (object != null) {
                    metaData = object.toString();
                }
            }
        } catch (Exception e) {
        }
        return metaData;
    }

    /**
     * Measures the default display once and then returns the stored width, so later calls get the
     * first measured value even if the display changes.
     */
    public static int getScreenWidth(final Context context) {
        if(screenWidthCache ==0) {
            final DisplayMetrics dm = new DisplayMetrics();
            final WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            screenWidthCache = dm.widthPixels;
        }
        return screenWidthCache;
    }

    /**
     * Caches the first version name it reads. Returns null if the lookup fails before any value is
     * cached.
     */
    public static String getVersionName(final Context context) {
        try {
            if (TextUtils.isEmpty(versionNameCache)) {
                final String packageName = context.getPackageName();
                final PackageManager packageManager = context.getPackageManager();
                final PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
                versionNameCache = packInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionNameCache;
    }

    /**
     * Returns null when the application info cannot be loaded.
     */
    public static Drawable getAppIcon(Context context) {
        try {
            final PackageManager pm = context.getPackageManager();
            final ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            return appInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true if at least one of this app's tasks counts as running; the loop still visits
     * every task. On SDK 29 and later, a task counts when isRunning is set and it has activities.
     * On earlier versions, a task counts when its id is not -1, the value the platform reports for
     * a task that is not running.
     */
    public static boolean hasRunningAppTask(final Context context) {
        if (context == null) {
            return false;
        }
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activityManager == null) {
            return false;
        }
        final List<AppTask> tasks = activityManager.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        boolean hasRunningTask = false;
        for (final AppTask task : tasks) {
            final RecentTaskInfo taskInfo = task.getTaskInfo();
            if (taskInfo != null) {
               if (Build.VERSION.SDK_INT >= 29) {
                   hasRunningTask |= taskInfo.isRunning && taskInfo.numActivities > 0;
               }else{
                   hasRunningTask |= taskInfo.id != -1;
               }
            }
        }
        return hasRunningTask;
    }

    /**
     * Finds this process by matching its pid in the running-process list. Returns an empty string
     * when there is no match or the lookup fails.
     */
    public static String getCurrentProcessName(final Context ctx) {
        String pName = "";
        try {
            ActivityManager manager = (ActivityManager) ctx.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager != null) {
                int pid = Process.myPid();
                List<RunningAppProcessInfo> services = manager.getRunningAppProcesses();
                if (services != null) {
                    for (final RunningAppProcessInfo info : services) {
                        if (info.pid == pid) {
                            pName = info.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pName;
    }

    /**
     * Only a process whose name equals the package name counts, so secondary named processes are
     * ignored. That process must also report importance 100, the platform's IMPORTANCE_FOREGROUND.
     */
    public static boolean isAppForeground(final Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String currentPName = ctx.getPackageName();
        List<RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
        if (appProcesses == null) return false;
        for (final RunningAppProcessInfo info : appProcesses) {
                  if( info !=null && info.processName.equals(currentPName) && info.importance == 100){
                      return true;
                  }
           }
    
           return false;
    
        }
    
        /**
         * Reads the first line of a file whose path is built from decoded strings around the
         * current pid, and trims it. Falls back to the package name on any failure.
         */
        private static String getProcessNameFromProc(final Context ctx) {
            try {
                final File file = new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                final BufferedReader reader = new BufferedReader(new FileReader(file));
                final String processName = reader.readLine().trim();
                reader.close();
    
                return processName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ctx.getPackageName();
        }
    
        /**
         * ProcessUtil.useActivityManager picks which lookup to use. The main process is the one
         * named exactly after the package, so an empty name from getCurrentProcessName gives
         * false.
         */
        public static boolean isMainProcess(final Context ctx) {
            if (ctx == null) return false;
            String processName =ProcessUtil.useActivityManager(ctx) ?getCurrentProcessName(ctx):getProcessNameFromProc(ctx) ;
            return processName.equals(ctx.getPackageName());
        }
    
    
    }
