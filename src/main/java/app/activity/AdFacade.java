package app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.core.model.WebConfig;
import com.app.data.bean2.AdInfo;
import com.zaltafen.fusaye.omefutolu.PopWindowActivity;
import com.app.ad.helper.AdHelper;

import adsupport.AdLoader2;
import app.browser.BrowserCallback;
import listeners.AdCallbackHost;

import app.ads.events.EventBuilder;
import app.ads.manager.AdSdkManager;
import app.core.DeviceUtil;
import app.core.AppPrefs;
import app.text.FogDecoder;

/**
 * Static entry points of the ad layer used by pages and bridges.
 */
public class AdFacade {

    private static Application application;

    public static void stubInit(Application app) {
        application = app;
    }

    public static boolean canShowAd() {
        return AppPrefs.getInstance().isAdsEnabled();
    }

    public static String getChannel() {
        return AdSdkManager.getInstance().getChannel();
    }

    public static String getChannelName() {
        return AdSdkManager.getInstance().getChannel();
    }

    public static String getAppChannel() {
        return AdSdkManager.getInstance().getChannel();
    }

    public static String getChannelId() {
        return AdSdkManager.getInstance().getChannel();
    }

    public static String getStoredUserId() {
        return AdSdkManager.getInstance().getUserId();
    }

    // The ad layer ships inside the app, so its version is the app's
    public static String getSdkVersion() {
        return DeviceUtil.getVersionName(AdSdkManager.getInstance().getContext());
    }

    public static int getTurnOrDefault() {
        return AdSdkManager.getInstance().getAdConfig().getTurn();
    }

    public static int getAdTurnCount() {
        return AdSdkManager.getInstance().getAdConfig().getDay();
    }

    public static String getOaid() {
        return AdSdkManager.getInstance().getDeviceId();
    }

    // A crash the crash reporter caught, reported with the app's events
    public static void reportStatus(int crashType, String errorType, String errorMessage, String errorStack) {
        EventBuilder.create("crash").put("type", crashType).put("error", errorType)
                .put("message", errorMessage).put("stack", errorStack).report();
    }

    public static String getUserToken() {
        return AdSdkManager.getInstance().getSessionToken();
    }

    // The notch's height: its callers pad a page's top by it on screens with a cutout
    public static int getNavBarHeight(Context context) {
        DisplayCutout cutout = context instanceof Activity ? cutoutOf((Activity) context) : null;
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    public static int getWindowInset(Context context) {
        return dimenOf(context, "status_bar_height");
    }

    private static int dimenOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNotchScreen(Activity activity) {
        return cutoutOf(activity) != null;
    }

    // The screen's cutout as the page's window sees it; none before Android P
    private static DisplayCutout cutoutOf(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    // Status bar of a page: dark icons or not, its colour ("" keeps the theme's, or transparent when the page
    // draws under the bar) and whether the page's content is laid out under the bar
    public static void launchNativeAd(Activity activity, boolean darkIcons, String color, boolean immersive) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (!TextUtils.isEmpty(color)) {
            window.setStatusBarColor(Color.parseColor(color));
        } else if (immersive) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    // Opens the task page of an ad position in the app's web page
    public static void startAdTask(int position, String url, String title, Activity activity) {
        Intent intent = new Intent(activity, WebConfig.WebViewClass);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), title);
        activity.startActivity(intent);
    }

    // The detail page of an ad unit plays the unit's ad full screen
    public static void openDetailPage(Activity activity, int type, String unitId) {
        AdHelper.showVideoAdDefault(activity, unitId, type, 0, 0, null);
    }

    // A statistics event of the app's ads
    public static void trackEvent(String event) {
        EventBuilder.create(event).report();
    }

    // The host of the JSON reward dialogs
    public static AdCallbackHost getCallbackHost() {
        return new AdCallbackHost();
    }

    // The in-app browser entry's hooks: the entry needs nothing beyond the started app, so it is ready at once
    public static void setListener(BrowserCallback callback) {
        callback.onReady();
    }

    // Days since the app came onto this device
    public static int getDaysSinceRegister() {
        Context context = AdSdkManager.getInstance().getContext();
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return (int) ((System.currentTimeMillis() - installed) / 86_400_000L);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    // How the ad config fills its positions: 1 when it forces the waterfall over bidding
    public static int getAdPositionType() {
        return AdSdkManager.getInstance().getAdConfig() == null ? 0
                : AdSdkManager.getInstance().getAdConfig().getIsForceWaterfall();
    }

    // A loader of dialog ads
    public static AdLoader2 newAdLoader() {
        return new AdLoader2();
    }

    // The ad pop-up of a dialog's JSON description; the page answers under the digest of the session's nonce
    public static void openAdPage(int type, String nonce, Activity activity, String json) {
        AdInfo config = new AdInfo();
        try {
            config.jsonToObject(new JSONObject(json));
        } catch (JSONException e) {
            return;
        }
        config.fromUrl = nonce;
        Intent intent = new Intent(activity, PopWindowActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), config);
        activity.startActivity(intent);
    }
}
