/*
 * Helpers that act on an Activity's window. isSpecialActivity compares the activity's class name
 * with several decoded names. For one of those names, it also requires an intent string extra that
 * ends with a decoded suffix. The other two helpers add and remove a view on the window's decor
 * view. They only act when both the activity and the view are non-null, and they swallow any
 * error.
 */
package app.window;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import app.text.FogDecoder;

public class WindowHelper {
    /**
     * If the first class name matches but the extra is missing or lacks the suffix, the check goes
     * on to the other three name comparisons instead of returning false.
     */
    public static boolean isSpecialActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        String name = activity.getClass().getName();
        if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
            Intent intent = activity.getIntent();
            if(intent != null) {
                String str = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
                if(TextUtils.isEmpty(str) == false) {
                   if(str.endsWith(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                       return true;
                   }
                }
            }
        }
        if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
            return true;
        }
        if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
            return true;
        }
        if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
            return true;
        }
        return false;
    }


    /**
     * Adds the view only when the decor view is a FrameLayout, so it is laid over the window's
     * content. Call removeViewFromDecor with the same view instance to take it off.
     */
    public static void addViewToDecor(Activity activity, View view) {
        if (activity != null && view != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView instanceof FrameLayout) {
                    try {
                        ((FrameLayout) decorView).addView(view);
                    } catch (Throwable th) {

                    }
                }
            }
        }
    }

    /**
     * Casts the decor view without checking its type. A failed cast or any other error is caught,
     * and nothing is removed.
     */
    public static void removeViewFromDecor(Activity activity,View view){
        if (activity != null && view != null) {
            try {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    ((FrameLayout) decorView).removeView(view);
                }
            } catch (Throwable th) {

            }
        }
    }

}
