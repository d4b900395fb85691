/*
 * Checks and requests the WRITE_EXTERNAL_STORAGE permission; the answer to requestPermission
 * arrives in the activity's onRequestPermissionsResult with request code 6.
 */
package com.obviza.oyaxi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import app.permission.PermissionHelper;

/**
 * The storage permission that saving media to the shared folders needs.
 */
public class PermissionChecker {

    /**
     * An array because requestPermissions takes one; isGranted checks its single entry.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isGranted(Context context) {
        return PermissionHelper.isPermissionGranted(context, STORAGE[0]);
    }

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, STORAGE, 0x6);
    }
}
