/*
 * Checks and requests runtime permissions in fixed groups. Every request path adds a headless
 * RequestFragment to the activity's support fragment manager. The fragment asks the system when it
 * is created, removes itself when the answer arrives, and passes the permissions and results to a
 * ResultListener; requestAll folds those results into a single granted flag. Overlay and
 * write-settings access instead open a system settings page, whose answer reaches the activity's
 * onActivityResult under its own request code.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import adconfig.ResultListener;
import app.ui5.ConfirmDialog;

/**
 * Runtime permission checks and requests; the answer of a request comes back through a headless fragment.
 */
public class PermissionHelper {

    // Storage, which the app asks for before Android 10 only (the legacy group)
    private static final String[] GROUP_ZERO = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] GROUP_ONE = {
            Manifest.permission.CAMERA
    };

    private static final String[] GROUP_THREE = {
            Manifest.permission.READ_PHONE_STATE
    };

    // Location: group four (the permission-setting page) and group five (the pages that locate) ask the same
    private static final String[] GROUP_FIVE = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * The code the fragment asks under; onRequestPermissionsResult ignores answers that carry any
     * other code.
     */
    private static final int REQUEST_CODE = 0x5;
    // The request codes the permission-setting page reads the system pages' answers under
    private static final int REQUEST_OVERLAY = 2;
    private static final int REQUEST_WRITE_SETTINGS = 4;
    /**
     * Used only as the tag when a request fragment is added.
     */
    private static final String FRAGMENT_TAG = PermissionHelper.class.getName();

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The answer to a request of a group: all granted or not. */
    public interface BooleanCallback {
        void onResult(boolean granted);
    }

    public static boolean hasGroupOnePermissions(Activity activity) {
        return hasAll(activity, GROUP_ONE);
    }

    public static void requestGroupOnePermissions(Activity activity, BooleanCallback listener) {
        requestAll(activity, GROUP_ONE, listener);
    }

    public static void requestGroupThreePermissions(Activity activity, BooleanCallback listener) {
        requestAll(activity, GROUP_THREE, listener);
    }

    private static void requestAll(Activity activity, String[] group, BooleanCallback listener) {
        launchPermissionActivity(activity, group, null, null, (permissions, grantResults) -> {
            // Starts true only when results exist, so an empty result array, as an interrupted
            // request gives, counts as denied. After that every result must be granted: [GRANTED,
            // DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            listener.onResult(granted);
        });
    }

    // Tells why a permission is needed; the callback asks for it once the user agrees
    public static void checkWithCallback(Activity activity, String message, Runnable callback) {
        // The callback runs only on a positive answer; a negative answer does nothing further.
        ConfirmDialog dialog = new ConfirmDialog(activity, isOk -> {
            if (isOk) {
                callback.run();
            }
        });
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Returns true at the first granted permission; an empty array gives false.
     */
    public static boolean hasAnyPermission(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (isPermissionGranted(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasGroupFivePermissions(Activity activity) {
        return hasAll(activity, GROUP_FIVE);
    }

    public static boolean hasLegacyPermissions(Activity activity) {
        return hasAll(activity, GROUP_ZERO);
    }

    public static boolean hasGroupThreePermissions(Activity activity) {
        return hasAll(activity, GROUP_THREE);
    }

    public static boolean hasGroupFourPermissions(Activity activity) {
        return hasAll(activity, GROUP_FIVE);
    }

    public static void requestGroupZeroPermissionsDefault(Activity activity, ResultListener listener) {
        launchPermissionActivity(activity, GROUP_ZERO, null, null, listener);
    }

    public static void requestGroupFourPermissions(Activity activity, ResultListener listener) {
        launchPermissionActivity(activity, GROUP_FIVE, null, null, listener);
    }

    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    // The system's page for drawing over other apps; its answer comes back under REQUEST_OVERLAY
    public static void requestOverlayPermission(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), REQUEST_OVERLAY);
    }

    public static boolean hasWriteSettingsPermission(Context context) {
        return Settings.System.canWrite(context);
    }

    // The system's page for changing system settings; its answer comes back under REQUEST_WRITE_SETTINGS
    public static void requestWriteSettings(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())), REQUEST_WRITE_SETTINGS);
    }

    /**
     * Stops at the first missing permission; an empty group passes as true.
     */
    private static boolean hasAll(Activity activity, String[] group) {
        for (String permission : group) {
            if (!isPermissionGranted(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the same fragment request as launchPermissionActivity, here for the location group.
     */
    public static void requestGroupFivePermissions(Activity activity, ResultListener listener) {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException; the
        // same holds in launchPermissionActivity.
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = GROUP_FIVE;
        fragment.listener = listener;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where commit would throw.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    // Asks for the given permissions; title and message tell why. Nothing to ask, no answer.
    public static void launchPermissionActivity(Activity activity, String[] permissions, String title, String message, ResultListener listener) {
        // Returns before adding any fragment, so the listener is never called for a null or empty
        // list.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Headless fragment that carries one request. The caller sets its fields before adding it, and
     * they are not saved in any state bundle.
     */
    public static class RequestFragment extends Fragment {

        String[] permissions;
        ResultListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the framework recreates comes back without these fields, because they are
            // not saved; it then removes itself without asking, and no listener is called.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Fragment.requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // The fragment is removed before the listener runs, so each fragment serves exactly
            // one answer.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                listener.onResult(permissions, grantResults);
            }
        }
    }
}
