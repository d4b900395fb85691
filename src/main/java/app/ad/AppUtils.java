package app.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import app.ads.manager.AdSdkManager;
import app.config.ParamSigner;
import app.text.FogDecoder;
import device.oaid.OaidHelper;

/**
 * Small app helpers used by the ad layer: empty checks, channel and ad-type labels, assets, status bar.
 */
public class AppUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static String getAndroidId(Context context) {
        return OaidHelper.getAndroidId(context);
    }

    // The SIM's phone number, when the phone permission is granted and the SIM holds one
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPlaceholder(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? null : manager.getLine1Number();
    }

    // Channel label of an ad network id
    public static String getLabelForStatus(int networkId) {
        switch (networkId) {
            case 8:
            case 15:
            case 22:
            case 28:
                return FogDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return "";
        }
    }

    // Label of an ad type (0 feed ... 7 interaction full screen)
    public static String getLabelForIndex(int adType) {
        if (adType < 0 || adType > 7) {
            return "";
        }
        return FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Channel name of a mediation network: the custom adapter's name when there is one
    public static String normalizeLanguage(String sdkName, String customSdkName) {
        String name = isNullOrEmpty(customSdkName) ? sdkName : customSdkName;
        return name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
    }

    // Test devices, listed (hidden) by the digest of their token: their requests are logged in full
    public static boolean isInHashList(Context context, String token) {
        String hash = ParamSigner.digestHex(token);
        return !isNullOrEmpty(hash)
                && Arrays.asList(FogDecoder.decode(new byte[]{}, new byte[]{}).split(",")).contains(hash);
    }

    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    // Vendor ROMs that change the stock WebView/status bar behaviour
    public static boolean isCustomRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String[] vendors = {"xiaomi", "huawei", "honor", "oppo", "vivo", "meizu", "oneplus", "realme"};
        for (String vendor : vendors) {
            if (maker.contains(vendor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Status bar: translucent draws the page under it, color (when given) fills it, dark asks for dark icons.
     */
    public static void setStatusBarStyle(Activity activity, boolean translucent, Integer color, boolean dark) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = window.getDecorView().getSystemUiVisibility();
        if (translucent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(color != null ? color : Color.TRANSPARENT);
        } else if (color != null) {
            window.setStatusBarColor(color);
        }
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    // The remote ad switch ("turn") is on
    public static boolean isConfigEnabled() {
        return AdSdkManager.getInstance().getAdConfig().getTurn() != 0;
    }
}
