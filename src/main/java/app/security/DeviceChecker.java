package app.security;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import app.ads.AdUtils;
import app.statusbar.ImmersionManager;

/**
 * Tells which maker's system the phone runs, for the status-bar strategy that
 * {@link ImmersionManager} picks: by the maker's name, or by a system property of the maker's that is set.
 */
public class DeviceChecker {
    private static final DeviceChecker INSTANCE = new DeviceChecker();

    public static DeviceChecker getInstance() {
        return INSTANCE;
    }

    public boolean isMiui() {
        return makerContains("xiaomi");
    }

    /** The property that {@link ImmersionManager#keyPrimary} names is set. */
    public boolean hasPrimaryProperty() {
        return !TextUtils.isEmpty(AdUtils.getSwitch().getValue(ImmersionManager.keyPrimary));
    }

    /** The property that {@link ImmersionManager#keySecondary} names is set. */
    public boolean hasSecondaryProperty() {
        return !TextUtils.isEmpty(AdUtils.getSwitch().getValue(ImmersionManager.keySecondary));
    }

    /** A maker whose cutout is a system feature ({@code ui.cutout.CutoutHelper}). */
    public boolean isVendorMatchAlt() {
        return makerContains("oppo");
    }

    /** A maker whose cutout is a built-in resource ({@code app.display.NotchScreenHelper}). */
    public boolean isVendorMatch() {
        return makerContains("samsung");
    }

    private static boolean makerContains(String maker) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(maker);
    }
}
