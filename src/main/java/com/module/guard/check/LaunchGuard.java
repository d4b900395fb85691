package com.module.guard.check;

import android.app.Activity;
import android.content.Intent;

import com.module.ads.manager.AdManager;

import app.core.AppPrefs;

/**
 * Launch gate: asks for consent first when the user has not agreed yet; the answer comes back to the splash with REQUEST_CONSENT.
 */
public class LaunchGuard {

    public static final int REQUEST_CONSENT = 70;

    public static boolean canLaunch(Activity activity) {
        if (!AdManager.getInstance().getSplashConfig().isMustAgreeProtocol()
                || AppPrefs.getInstance().isPrivacyConsent()) {
            return true;
        }
        activity.startActivityForResult(new Intent(activity, ConsentActivity.class), REQUEST_CONSENT);
        return false;
    }
}
