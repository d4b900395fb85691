/*
 * Two helpers: the MD5 hex digest of a byte array, and leaving the app by finishing every tracked
 * activity and then the given activity's task affinity.
 */
package app.security;

import android.app.Activity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.map.transit.ActivityTracker;
import report.HexUtils;

/**
 * Leaves the app.
 */
public class SignatureChecker {

    // Lower-case hex of the MD5 digest of the bytes
    public static String toHexDigest(byte[] data) {
        try {
            return HexUtils.toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is wrapped as an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static void exitApp(Activity activity) {
        for (Activity tracked : ActivityTracker.getActivities()) {
            tracked.finish();
        }
        // finishAffinity also closes the activities below this one in its task that share its
        // affinity, including any that were not tracked.
        activity.finishAffinity();
    }
}
