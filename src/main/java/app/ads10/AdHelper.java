package app.ads10;

import android.app.Activity;
import android.view.View;

import com.ads.config.AdConfigBean;
import com.ralnoren.uwewoy.AdTemplate;

import java.util.HashMap;
import java.util.Map;

import app.ads.manager.AdSdkManager;
import app.config3.AppConstants;
import app.switches.AdSwitch;
import app.text.FogDecoder;
import app.window.WindowHelper;

/**
 * Ad view helpers and ad status maps, gated by the template's aci switch.
 */
public class AdHelper {

    public static void attachAdView(Activity activity, View adView) {
        WindowHelper.removeViewFromDecor(activity, adView);
    }

    public static boolean hasAdView(Activity activity) {
        return WindowHelper.isSpecialActivity(activity);
    }

    public static Map<String, Object> getAdStatus(Activity activity, String extra) {
        Map<String, Object> ret = new HashMap<>();
        if (!isAdEnabled()) {
            ret.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
            return ret;
        }
        ret.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
        Map<String, Object> data = AdSwitch.getAdStatus(activity, extra);
        if (data != null) {
            ret.putAll(data);
        }
        return ret;
    }

    public static void bindView(Activity activity, View adView) {
        WindowHelper.addViewToDecor(activity, adView);
    }

    public static Map<String, Object> getAdStatusForView(View view, String extra) {
        Map<String, Object> ret = new HashMap<>();
        if (!isAdEnabled()) {
            ret.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
            return ret;
        }
        ret.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
        Map<String, Object> data = AdSwitch.getAdStatusForView(view, extra);
        if (data != null) {
            ret.putAll(data);
        }
        return ret;
    }

    private static boolean isAdEnabled() {
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config == null) return false;
        AdTemplate aclTemplate = config.getTemplate();
        if (aclTemplate == null) return false;
        return AppConstants.enabledValue.equals(aclTemplate.getAci());
    }
}
