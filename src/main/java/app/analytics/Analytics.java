package app.analytics;

import android.view.Window;

import app.window2.BaseWindowAnimator;

/**
 * The status-bar strategy of a phone without a screen cutout (and of every phone before Android 8).
 */
public class Analytics extends BaseWindowAnimator {

    @Override
    public int getCutoutHeight(Window window) {
        return 0;
    }

    @Override
    public boolean isSupportedWindow(Window window) {
        return false;
    }
}
