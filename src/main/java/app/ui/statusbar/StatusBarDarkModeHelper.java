/*
 * Window animator that adds status bar handling to BaseWindowAnimator for windows that pass a
 * reflective feature check. isSupportedWindow makes that check. getCutoutHeight returns the status
 * bar height only for such windows, and showContent shows the status bar view after the base
 * behaviour; the hide methods only delegate.
 */
package app.ui.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.text.Strings.FogDecoder;

import app.window2.BaseWindowAnimator;

import app.ads9.StatusBarHelper;

import app.callback.WindowCallback;

public class StatusBarDarkModeHelper extends BaseWindowAnimator {

    private static final String EMPTY = "";
    /**
     * Overwritten by each isSupportedWindow call.
     */
    private Class targetClass;
    private Method targetMethod;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void hideWindow(Activity activity, WindowCallback callback) {
        super.hideWindow(activity, callback);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getCutoutHeight(Window window) {
        // A null or unsupported window reports a height of 0.
        if(!isSupportedWindow(window)){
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
    public void showWithCallback(Activity activity, WindowCallback callback) {
        showContent(activity, callback);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showContent(Activity activity, WindowCallback callback) {
        super.showContent(activity, callback);

        if (isSupportedWindow( activity.getWindow())) {
            StatusBarHelper.showStatusBarView(activity.getWindow());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean isSupportedWindow(Window window) {
        if(window == null){
            return false;
        }
        // Any failure leaves the answer false and is caught: a missing class or method, a thrown
        // exception, or a result that is not a Boolean. The class and method are looked up again
        // on every call.
        ClassLoader classLoader = window.getContext().getClassLoader();
        boolean applyModel = false;
        // Looks up a class and static method by name and asks it about feature flag 32
        try{
            targetClass = classLoader.loadClass(FogDecoder.decode(new byte[]{}, new byte[]{}));
            targetMethod = targetClass.getMethod(FogDecoder.decode(new byte[]{}, new byte[]{}), int.class);
            applyModel = (Boolean) targetMethod.invoke(targetClass, 32);
        }catch (Throwable ignore){}
        return applyModel;
    }

}
