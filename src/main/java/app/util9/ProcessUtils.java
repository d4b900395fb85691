/*
 * Finds the current process name from three sources in turn and caches the first non-empty result.
 * isProcessNamed and isMainProcess compare that name without regard to case.
 */
package app.util9;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public final class ProcessUtils {

    private static String processName;

    public static boolean isMainProcess(Context context) {
        return isProcessNamed(context, context.getPackageName());
    }

    public static String getProcessName(Context context) {
        // Once a non-empty name is cached, none of the lookups run again.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // The order is Application.getProcessName on API 28 and later, then /proc/<pid>/cmdline,
        // then the running-process list.
        String resolvedProcessName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(resolvedProcessName)) {
            processName = resolvedProcessName;
            return resolvedProcessName;
        }
        resolvedProcessName = readCmdlineProcessName();
        if (!TextUtils.isEmpty(resolvedProcessName)) {
            processName = resolvedProcessName;
            return resolvedProcessName;
        }
        resolvedProcessName = findProcessByPid(context);
        if (!TextUtils.isEmpty(resolvedProcessName)) {
            processName = resolvedProcessName;
            return resolvedProcessName;
        }
        // Reached only when every source failed. It returns whatever is cached, which is null or
        // empty here.
        return processName;
    }

    private static String findProcessByPid(Context context) {
        if (context == null) return null;
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return null;
        // Matches the entry whose pid equals this process's pid. A null list or no match gives
        // null.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList == null) return null;
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo != null && processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private static String getProcessNameFromApplication() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return null;
    }

    private static String readCmdlineProcessName() {
        String path = "/proc/" + android.os.Process.myPid() + "/cmdline";
        // Only the first 1024 bytes are read.
        byte[] buffer = new byte[1024];
        FileInputStream fis = null;
        int len = 0;
        try {
            fis = new FileInputStream(path);
            // An open or read failure leaves len at 0, so the method returns null.
            len = fis.read(buffer);
        } catch (Exception e) {
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (len > 0) {
            // trim removes the trailing NUL bytes, because String.trim strips characters at or
            // below a space.
            return new String(buffer, 0, len).trim();
        }
        return null;
    }

    public static boolean isProcessNamed(Context context, String processName) {
        String currentProcessName = getProcessName(context);
        // A null processName gives false. For example, "com.example" matches "COM.EXAMPLE".
        return processName != null && processName.equalsIgnoreCase(currentProcessName);
    }

}
