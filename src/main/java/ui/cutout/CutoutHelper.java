/*
 * Specializes the base window animator for devices that report a particular system feature. For
 * those devices the cutout height is the status bar height, and showing content also shows the
 * status bar view. isSupportedWindow is the one gate, checked by both getCutoutHeight and
 * showContent. The hide methods pass straight to the base class, and showWithCallback goes through
 * showContent so it gets the same extra step.
 */
package ui.cutout;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import app.text.FogDecoder;

import app.window2.BaseWindowAnimator;

import app.ads9.StatusBarHelper;

import app.callback.WindowCallback;

public class CutoutHelper extends BaseWindowAnimator {
    private static final String EMPTY = "";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getCutoutHeight(Window window) {
        // A null or unsupported window reports a height of 0.
        if (!isSupportedWindow(window)) {
            return 0;
        }
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    @Override
    public void hideAndNotify(Activity activity, WindowCallback callback) {
        super.hideAndNotify(activity, callback);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void hideWindow(Activity activity, WindowCallback callback) {
        super.hideWindow(activity, callback);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showContent(Activity activity, WindowCallback callback) {
        super.showContent(activity, callback);
        // Runs after the base class has shown the content, and only when the feature check passes.
        if (isSupportedWindow(activity.getWindow())) {
            StatusBarHelper.showStatusBarView(activity.getWindow());
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showWithCallback(Activity activity, WindowCallback callback) {
        // Goes through showContent rather than super, so the status bar step also runs here.
        showContent(activity, callback);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isSupportedWindow(Window window) {
        // A null window counts as unsupported, which also keeps showContent safe when the activity
        // has no window.
        if (window == null) {
            return false;
        }
        Context context = window.getContext();
        return context.getPackageManager().hasSystemFeature(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
