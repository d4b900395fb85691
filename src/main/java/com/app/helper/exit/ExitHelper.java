package com.app.helper.exit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.module.guard.check.ConsentActivity;
import com.module.guard.check.LaunchGuard;

import app.core.AppPrefs;

/**
 * Leaving the app from a page: the consent page asks once more (its answer comes back to the page with
 * LaunchGuard.REQUEST_CONSENT; disagreeing answers cancelled), and the page that leaves withdraws the consent.
 */
public class ExitHelper {

    public static void showExitDialog(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ConsentActivity.class), LaunchGuard.REQUEST_CONSENT);
    }

    public static void onExit(Context context) {
        AppPrefs.getInstance().setPrivacyConsent(false);
    }
}
