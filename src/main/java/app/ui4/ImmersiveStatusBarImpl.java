/*
 * Works out a cutout height and applies extra window setup, but only while a remote switch read
 * through AdUtils equals "1". isSupportedWindow is that switch check, and getCutoutHeight,
 * hideAndNotify and showContent each test it first. The cutout height is the status bar height
 * when a global setting reads 1, otherwise a dimension resource looked up by name. showContent
 * runs hideAndNotify and then shows the status bar view.
 */
package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.text.FogDecoder;

import app.window2.BaseWindowAnimator;

import app.ads9.StatusBarHelper;

import app.ads.AdUtils;

import app.callback.WindowCallback;

public class ImmersiveStatusBarImpl extends BaseWindowAnimator {
    private static final String EMPTY= "";
    private int getNavigationBarHeight(Context context) {
        // Name, type and package are all decoded at runtime. An identifier of 0 means the resource
        // was not found.
        int resourceId = context.getResources().getIdentifier(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // Falls back to the status bar height when the resource is missing.
            return StatusBarHelper.getStatusBarHeight(context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean hasGestureNavigation(Context context) {
        // The setting defaults to 0, so it reads as false when the setting is absent.
        return Settings.Global.getInt(context.getContentResolver(), FogDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getCutoutHeight(android.view.Window window) {
        // This ignores the window argument, so a null window still gets past this check and is
        // caught by the null check below.
        if (!isSupportedWindow(window)) {
            return 0;
        }
        if (window == null) {
            return 0;
        }
        Context context = window.getContext();
        if (hasGestureNavigation(window.getContext())) {
            return StatusBarHelper.getStatusBarHeight(context);
        } else {
            return getNavigationBarHeight(context);
        }
    }

    @Override
    public void hideAndNotify(Activity activity, WindowCallback callback) {
        super.hideAndNotify(activity, callback);
        // Runs after the superclass behaviour, and only on API 26 or later with the switch on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isSupportedWindow(activity.getWindow())) {
            try {
                // Invoke a Window method looked up by name with the flag value 1792
                Method method = android.view.Window.class.getMethod(FogDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                // Public methods found through getMethod are normally accessible already, so this
                // call only acts when they are not.
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(activity.getWindow(), 1792);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void showContent(Activity activity, WindowCallback callback) {
        // Does not call super.showContent. It reuses hideAndNotify, which includes the superclass
        // hide.
        hideAndNotify(activity, callback);
        if (isSupportedWindow(activity.getWindow())) {
            StatusBarHelper.showStatusBarView(activity.getWindow());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean isSupportedWindow(android.view.Window window) {
        // The result depends only on the switch value, not on the window. Any value other than
        // exactly "1" disables the feature.
        return "1".equals(AdUtils.getSwitch().getValue(FogDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
