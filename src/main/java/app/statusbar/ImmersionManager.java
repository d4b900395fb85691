/*
 * Keeps one lazily created instance that picks a single WindowAnimator strategy for the device and
 * forwards status and navigation bar calls to it. The strategy is chosen on the first call that
 * needs it, from the SDK level and DeviceChecker's vendor checks, and kept afterwards. The attach
 * helpers wait until the activity's decor view is attached to a window, then apply either the
 * orientation-based mode or the navigation mode. getInstance also sets the shared
 * StatusBarHelper.lightMode flag to true on every call.
 */
package app.statusbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.Window;

import app.ads9.StatusBarHelper;
import app.analytics.Analytics;
import app.callback.WindowCallback;
import app.display.NotchScreenHelper;
import app.presenter.AdPresenter;
import app.security.DeviceChecker;
import app.text.FogDecoder;
import app.ui.statusbar.StatusBarDarkModeHelper;
import app.ui4.ImmersiveStatusBarImpl;
import app.window.WindowAnimator;

import ui.cutout.CutoutHelper;

/**
 * 沉浸式状态栏管理器。
 */
public class ImmersionManager {
    public static final String keySecondary;
    public static final String keyPrimary;

    static {
        keySecondary = FogDecoder.decode(new byte[]{}, new byte[]{});
        keyPrimary = FogDecoder.decode(new byte[]{}, new byte[]{});
    }
   private static final int sdkVersion = Build.VERSION.SDK_INT;

   public static final int PIE_SDK_INT = 28;// Build.VERSION_CODES.P
   private static ImmersionManager instance;


    private boolean darkStatus;
    private boolean checked;

    /**
     * The chosen strategy; it is null until initImpl runs and is never replaced afterwards.
     */
    private WindowAnimator impl=null;

    public static ImmersionManager getInstance() {
        // This runs on every call, so a false value set through setLogEnabled is reset to true by
        // the next getInstance.
        StatusBarHelper.lightMode=true;
        if (instance == null) {
            synchronized (ImmersionManager.class) {
                if (instance == null) {
                    instance = new ImmersionManager();
                }
            }
        }
        return instance;
    }

    private ImmersionManager(){

    }

    /**
     * For example, SDK 27 with isMiui and hasPrimaryProperty false but hasSecondaryProperty true
     * gets StatusBarDarkModeHelper. SDK 28 and above chooses only between ImmersiveStatusBarImpl
     * on MIUI and AdPresenter on all other devices.
     */
    private void initImpl(Window title) {
        if (impl != null)
            return;

        // Below SDK 26, Analytics is used whatever the vendor.
        if (sdkVersion < 26) {
            impl = new Analytics();
            return;
        }

        DeviceChecker helper = DeviceChecker.getInstance();

        // The vendor checks run in this order and the first match wins, so a device that passes
        // several checks gets the earliest one's strategy.
        if (sdkVersion < PIE_SDK_INT) {
            if (helper.isMiui()) {
                impl = new ImmersiveStatusBarImpl();
            } else if (helper.hasPrimaryProperty()) {
                impl = new ImmersiveStatusBarImpl();
            } else if (helper.hasSecondaryProperty()) {
                impl = new StatusBarDarkModeHelper();
            } else if (helper.isVendorMatchAlt()) {
                impl = new CutoutHelper();
            } else if (helper.isVendorMatch()) {
                impl = new NotchScreenHelper();
            } else {
                impl = new Analytics();
            }

        } else {
            if (helper.isMiui()) {
                impl = new ImmersiveStatusBarImpl();
            } else {
                impl = new AdPresenter();
            }
        }
    }
    /**
     * 获取系统状态栏的高度
     */
    public int getStatusBarHeight(Window window){

        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }
    /**
     * 状态栏模式
     */
    public void applyMode(Activity activity, WindowCallback listener) {

        if (impl == null)
            this.initImpl(activity.getWindow());

        if (impl != null)
            impl.setupWindow(activity, listener);
    }

    /**
     * 求当前应用的状态栏是否为暗色
     */
    public boolean isDarkStatusBar(Window title) {
        if (!checked) {

            if (impl == null)
                this.initImpl(title);

            if (impl == null) {
                checked = true;
                darkStatus = false;
            } else {
                darkStatus = impl.isSupportedWindow(title);
            }
        }

        return darkStatus;
    }

    /**
     * 是否为竖屏
     */
    private boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;
    }


    public void applyNavMode(Activity activity, WindowCallback listener) {
        if (impl == null)
            this.initImpl(activity.getWindow());

        if (impl != null)
            impl.hideAndNotify(activity, listener);
    }

    public void applyOnAttach(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The default mode is applied each time the decor view attaches to a window; the listener
        // is never removed, so a later re-attach applies it again.
        decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                applyDefault(activity);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    public void applyOnAttachLandscape(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Same deferral as applyOnAttach, but it applies navigation mode with no callback.
        decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                applyNavDefault(activity);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * Delegates to applyDefault, which chooses show or hide from the current orientation.
     */
    public void applyByOrientation(Activity activity) {
        applyDefault(activity);
    }

    /**
     * 清除
     */
    public void clearMode(Activity activity) {
        if (impl == null)
            this.initImpl(activity.getWindow());

        if (impl != null)
            impl.clearWindow(activity);
    }

    public void applyOnAttachWithListener(final Activity activity, final WindowCallback listener) {
        View decorView = activity.getWindow().getDecorView();
        decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                applyNavMode(activity, listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * Portrait shows the bars through showWithCallback; landscape and any other orientation,
     * including undefined, hide them through hideWindow.
     */
    public void applyOrientation(Activity activity, WindowCallback callback) {
        if (impl == null)
            this.initImpl(activity.getWindow());

        if (impl == null) {
            return;
        }
        if (isPortrait(activity)) {
            impl.showWithCallback(activity, callback);
        } else {
            impl.hideWindow(activity, callback);
        }
    }


    public void applyDefault(Activity activity) {
        applyOrientation(activity, null);
    }


    public void applyNavDefault(Activity activity) {
        applyNavMode(activity, null);
    }

    public void applyNavFallback(Activity activity) {
        applyNavDefault(activity);
    }

    /**
     * Like applyOnAttach, but it passes the caller's callback to applyOrientation on each attach.
     */
    public void attachListener(final Activity activity, final WindowCallback listener) {
        View decorView = activity.getWindow().getDecorView();
        decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                applyOrientation(activity, listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * 获取刘海高度
     */
    public int getCutoutHeight(Window window) {
        if (impl == null)
            this.initImpl(window);

        if (impl == null) {
            return 0;
        }

        return impl.getCutoutHeight(window);
    }

    /**
     * Sets the shared lightMode flag and returns this for chaining; the next getInstance call sets
     * it back to true.
     */
    public ImmersionManager setLogEnabled(boolean enabled) {
        StatusBarHelper.lightMode=enabled;
        return this;
    }

}
