/*
 * Checks through AppOpsManager whether the app holds usage access. When it does, the callback is
 * answered with true at once. Otherwise the system's usage-access settings open with request code
 * 17, and the callback is left unanswered, so the caller must check again when the result comes
 * back.
 */
package app.usage;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.common.callback.PermissionCallback;

/**
 * Usage-access check: answers at once when granted, else opens the usage-access settings
 * (the fragment or activity gets request code 17 back and asks again).
 */
public class UsageStatsHelper {

    private static final int REQUEST_USAGE_ACCESS = 17;

    public static void checkRecentUsage(PermissionCallback callback, Fragment fragment) {
        // With no callback nothing happens at all, and the settings screen is not opened either.
        if (callback == null) {
            return;
        }
        if (hasUsageAccess(fragment.getContext())) {
            callback.onResult(true);
        } else {
            // The denied path never calls back with false. The answer arrives in the fragment's
            // onActivityResult under REQUEST_USAGE_ACCESS.
            fragment.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_USAGE_ACCESS);
        }
    }

    public static void checkRecentUsage(PermissionCallback callback, Activity activity) {
        if (callback == null) {
            return;
        }
        if (hasUsageAccess(activity)) {
            callback.onResult(true);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_USAGE_ACCESS);
        }
    }

    private static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as access,
        // so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all read as not granted.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
