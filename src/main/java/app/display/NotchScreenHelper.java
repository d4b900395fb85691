/*
 * Adjusts activity windows on devices where a particular string resource exists and is non-empty;
 * isSupportedWindow performs that lookup. getCutoutHeight, hideAndNotify and showContent act only
 * when the check passes. After the superclass hide or show runs, a LayoutParams field located by
 * reflection is set to 1 and reapplied to the window. showContent additionally shows the status
 * bar view, and showWithCallback routes to showContent.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import app.text.Strings;

import app.window2.BaseWindowAnimator;

import app.ads9.StatusBarHelper;

import app.callback.WindowCallback;

public class NotchScreenHelper extends BaseWindowAnimator {

    /**
     * Reports the status bar height as the cutout height for supported windows, otherwise 0.
     */
    @Override
    public int getCutoutHeight(Window window) {
        //如果是全面屏手机
        return isSupportedWindow(window) ? StatusBarHelper.getStatusBarHeight(window.getContext()):0;
    }

    @Override
    public boolean isSupportedWindow(Window window) {
        // A null window, an absent resource, an empty string or any exception all yield false.
        boolean ret = false;
        if (window == null) {
            return ret;
        }
        try {
            Context context=window.getContext();
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier(
                    Strings.decode(new byte[]{}, new byte[]{}),
                    Strings.decode(new byte[]{}, new byte[]{}),
                    Strings.decode(new byte[]{}, new byte[]{}));
            String icon=null;
            // getIdentifier returns 0 when nothing matches, so getString is skipped and icon stays
            // null.
            if (resourceId > 0) {
                icon=resources.getString(resourceId);
            }
            if (icon != null&&!TextUtils.isEmpty(icon)) {
                ret =true;
            }
        } catch (Exception e) {

        }
        return ret;
    }



    @Override
    public void hideAndNotify(Activity activity, WindowCallback mWindowCallback) {
        // The superclass runs first, so the reflected field is applied on top of its window
        // changes.
        super.hideAndNotify(activity,mWindowCallback);
        if(isSupportedWindow(activity.getWindow())){
            final Window window = activity.getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            try {
                // Set a LayoutParams field to 1 via reflection
                Field field = params.getClass().getField(Strings.decode(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                field.setInt(params,1);
                // Changing the params object alone does not update the window, so setAttributes
                // pushes it back.
                window.setAttributes(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showWithCallback(Activity activity, WindowCallback mWindowCallback) {
        // Shares the same path as showContent, including the supported-window adjustments.
        showContent(activity, mWindowCallback);
    }

    @Override
    public void showContent(Activity activity, WindowCallback mWindowCallback) {
        super.showContent(activity, mWindowCallback);
        if(isSupportedWindow(activity.getWindow())){
            final Window window = activity.getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            try {
                // Set a LayoutParams field to 1 via reflection
                Field field = params.getClass().getField(Strings.decode(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                field.setInt(params,1);
                window.setAttributes(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The status bar view is shown only for supported windows, after the new attributes
            // are applied.
            StatusBarHelper.showStatusBarView(activity.getWindow());
        }
    }
}
