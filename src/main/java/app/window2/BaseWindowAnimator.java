package app.window2;

import android.app.Activity;
import android.view.Window;

import app.ads9.StatusBarHelper;

import app.window.insets.WindowInsets;

import app.window.animator.WindowAnimator;

import app.window.callback.WindowCallback;

public abstract class BaseWindowAnimator implements WindowAnimator{
    @Override
    public int getInset(Window window) {
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    @Override
    public void setupWindow(Activity activity, WindowCallback param) {
        StatusBarHelper.hideStatusBarView(activity.getWindow());
        StatusBarHelper.makeTranslucent(activity.getWindow(), param);
    }

    @Override
    public void setupWindow(Activity activity) {
        setupWindow(activity, null);
    }

    @Override
    public void hideWindow(Activity activity, WindowCallback param) {
        StatusBarHelper.setFullscreen(activity.getWindow(), false);
        notifyWithoutInset(activity, param);
        final Window window = activity.getWindow();
        boolean hasNavigationBar = hasNavigationBar(window);
        if (hasNavigationBar) {
            StatusBarHelper.hideStatusBarView(window);
        }
    }

    @Override
    public void hideAndNotify(Activity activity, WindowCallback param) {
        StatusBarHelper.setFullscreen(activity.getWindow(), false);
        int topInset = getTopInset(activity.getWindow());
        notifyWithInset(activity, topInset, param);
    }

    @Override
    public void showContent(Activity activity, WindowCallback param) {
        showWithCallback(activity, param);
    }

    @Override
    public void showWithCallback(Activity activity, WindowCallback param) {
        StatusBarHelper.setFullscreen(activity.getWindow(), false);
        notifyWithoutInset(activity, param);
    }

    public void notifyWithoutInset(Activity activity, WindowCallback param) {
        if (param != null) {
            WindowInsets windowInsets = new WindowInsets();
            windowInsets.setTopInset(getTopInset(activity.getWindow()));
            windowInsets.setNavigationBarVisible(hasNavigationBar(activity.getWindow()));
            if (param != null) {
                param.onResult(windowInsets);
            }
        }
    }

    public void notifyWithInset(Activity activity, int inset, WindowCallback param) {
        if (param != null) {
            WindowInsets windowInsets = new WindowInsets();
            windowInsets.setTopInset(getTopInset(activity.getWindow()));
            windowInsets.setNavigationBarVisible(hasNavigationBar(activity.getWindow()));
            windowInsets.setInset(inset);
            if (param != null) {
                param.onResult(windowInsets);
            }
        }
    }
}
