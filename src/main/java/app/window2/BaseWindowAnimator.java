/*
 * Default WindowAnimator that delegates the status bar handling to StatusBarHelper. Setup hides
 * the status bar view and makes the window translucent. The hide and show variants turn fullscreen
 * off. When a WindowCallback is given, they pass it a WindowInsets with the cutout height, a
 * dark-status-bar flag from isSupportedWindow and, for hideAndNotify, a status bar height.
 */
package app.window2;

import android.app.Activity;
import android.view.Window;

import app.ads9.StatusBarHelper;

import app.statusbar.insets.WindowInsets;

import app.window.WindowAnimator;

import app.callback.WindowCallback;

public abstract class BaseWindowAnimator implements WindowAnimator{
    @Override
    public int getCutoutHeight(Window window) {
        // The cutout height is taken to be the status bar height from the window's context.
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    @Override
    public void setupWindow(Activity activity, WindowCallback param) {
        StatusBarHelper.hideStatusBarView(activity.getWindow());
        StatusBarHelper.makeTranslucent(activity.getWindow(), param);
    }

    @Override
    public void setupWindow(Activity activity) {
        // Same setup without a callback.
        setupWindow(activity, null);
    }

    @Override
    public void hideWindow(Activity activity, WindowCallback param) {
        StatusBarHelper.setFullscreen(activity.getWindow(), false);
        notifyWithoutInset(activity, param);
        final Window window = activity.getWindow();
        // The status bar view is hidden only when isSupportedWindow returns true for this window.
        boolean hasNavigationBar = isSupportedWindow(window);
        if (hasNavigationBar) {
            StatusBarHelper.hideStatusBarView(window);
        }
    }

    @Override
    public void hideAndNotify(Activity activity, WindowCallback param) {
        StatusBarHelper.setFullscreen(activity.getWindow(), false);
        // The inset passed is the cutout height itself, so both values in the insets are equal.
        int topInset = getCutoutHeight(activity.getWindow());
        notifyWithInset(activity, topInset, param);
    }

    @Override
    public void showContent(Activity activity, WindowCallback param) {
        StatusBarHelper.setFullscreen(activity.getWindow(), false);
        notifyWithoutInset(activity, param);
    }

    @Override
    public void showWithCallback(Activity activity, WindowCallback param) {
        // Behaves exactly like showContent.
        showContent(activity, param);
    }

    /**
     * Without a callback nothing is built or sent; the status bar height stays unset in this
     * variant.
     */
    public void notifyWithoutInset(Activity activity, WindowCallback param) {
        if (param != null) {
            WindowInsets windowInsets = new WindowInsets();
            windowInsets.setCutoutHeight(getCutoutHeight(activity.getWindow()));
            windowInsets.setDarkStatusBar(isSupportedWindow(activity.getWindow()));
            if (param != null) {
                param.onApply(windowInsets);
            }
        }
    }

    /**
     * Same as notifyWithoutInset, but also sets the status bar height to the given inset.
     */
    public void notifyWithInset(Activity activity, int inset, WindowCallback param) {
        if (param != null) {
            WindowInsets windowInsets = new WindowInsets();
            windowInsets.setCutoutHeight(getCutoutHeight(activity.getWindow()));
            windowInsets.setDarkStatusBar(isSupportedWindow(activity.getWindow()));
            windowInsets.setStatusBarHeight(inset);
            if (param != null) {
                param.onApply(windowInsets);
            }
        }
    }
}
