/*
 * Eager singleton that stores the ads' display options and, as a BaseWindowAnimator subclass for
 * Android 9 and later, reads the display cutout from the window insets. Before hiding or showing,
 * it sets the window to lay out into the short-edge cutout and then hands over to the base class;
 * showing also brings up the status-bar view when a cutout is present.
 */
package app.presenter;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import app.ads11.DisplayOptions;
import app.ads9.StatusBarHelper;
import app.callback.WindowCallback;
import app.window2.BaseWindowAnimator;

/**
 * Holds the display options of the ads; it is also the status-bar strategy from Android 9 on, which reads the
 * cutout from the system's own cutout API.
 */
public class AdPresenter extends BaseWindowAnimator {

    private static final AdPresenter INSTANCE = new AdPresenter();

    private DisplayOptions options;

    public static AdPresenter getInstance() {
        return INSTANCE;
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public int getCutoutHeight(Window window) {
        DisplayCutout cutout = getCutout(window);
        // The top safe inset is the height the cutout takes from the top; no cutout, or no insets
        // yet, gives 0.
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public boolean isSupportedWindow(Window window) {
        return getCutout(window) != null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void hideAndNotify(Activity activity, WindowCallback callback) {
        // The cutout mode is set before the base class runs, so its layout already extends into
        // the cutout area.
        layoutInCutout(activity.getWindow());
        super.hideAndNotify(activity, callback);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void showContent(Activity activity, WindowCallback callback) {
        layoutInCutout(activity.getWindow());
        super.showContent(activity, callback);
        // Checked after super.showContent has run; without a cutout, the status-bar view stays as
        // the base class left it.
        if (isSupportedWindow(activity.getWindow())) {
            StatusBarHelper.showStatusBarView(activity.getWindow());
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void showWithCallback(Activity activity, WindowCallback callback) {
        // Showing is the same as showContent, including the cutout layout and the status-bar step.
        showContent(activity, callback);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private static void layoutInCutout(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // setAttributes is the step that applies the changed params to the window.
        window.setAttributes(params);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private static DisplayCutout getCutout(Window window) {
        // getRootWindowInsets is null until the decor view is attached, so calls made earlier see
        // no cutout.
        if (window == null || window.getDecorView().getRootWindowInsets() == null) {
            return null;
        }
        return window.getDecorView().getRootWindowInsets().getDisplayCutout();
    }
}
