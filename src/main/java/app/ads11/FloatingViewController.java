/*
 * Places a floating tips view on activities that AdHelper reports as having an ad view, using
 * application-wide activity lifecycle callbacks. enable() first runs release() and then registers
 * the callbacks. onActivityCreated then attaches the view to each qualifying activity, building it
 * on first use and reusing it afterwards. close(), destroy() and dismiss() all go through
 * release(), as does the destruction of a qualifying activity. release() passes the view back to
 * AdHelper.attachAdView, drops the activity reference and unregisters the callbacks. show() only
 * changes the visibility of a view that already exists.
 */
package app.ads11;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.widget.RewardTipsView;

import java.lang.ref.WeakReference;

import app.ads10.AdHelper;
import display.DimensionUtils;

public class FloatingViewController implements Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so that this controller, once registered on the Application, does not keep a
     * finished activity in memory.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Created on the first attach and kept through release(), so later activities reuse the same
     * view and layout params.
     */
    private View floatView;
    private Application application;

    public FloatingViewController(Context context) {
        // If the application context is not an Application, the cast throws and application stays
        // null. Registration and unregistration are then skipped, so no activity is ever attached.
        try {
            application = (Application) context.getApplicationContext();
        } catch (Throwable ignored) {}
    }

    /**
     * Safe to call repeatedly. Once activityRef is null, only the unregister step runs again.
     */
    private void release() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // The activity may already have been collected, because the reference is weak. In that
            // case AdHelper is not called, but the reference is still cleared.
            if (activity != null && floatView != null) {
                AdHelper.attachAdView(activity, floatView);
            }
            activityRef.clear();
            activityRef = null;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    private void attach(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (floatView == null) {
            floatView = new RewardTipsView(activity);
            // The view is 246 by 67 dp, centred horizontally 100 dp from the top. Each size is
            // converted to pixels for the first activity's density, and later activities reuse
            // those pixel values.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(activity, 246.0F), DimensionUtils.dpToPx(activity, 67.0F));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = DimensionUtils.dpToPx(activity, 100.0F);
            floatView.setLayoutParams(params);
        }
        AdHelper.bindView(activity, floatView);
    }

    private void register() {
        // Releasing first means that calling enable() more than once leaves a single callback
        // registration, not duplicate ones.
        release();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    private void makeVisible() {
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has no effect before the first qualifying activity is created, because floatView is still
     * null.
     */
    public void show() {
        makeVisible();
    }

    public void close() {
        release();
    }

    public void destroy() {
        release();
    }

    public void enable() {
        register();
    }

    public void dismiss() {
        release();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Only activities that AdHelper flags receive the view. For all others this callback does
        // nothing.
        if (AdHelper.hasAdView(activity)) {
            attach(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // release() also unregisters this listener, so once a qualifying activity is destroyed, no
        // further activities are tracked until enable() is called again.
        if (AdHelper.hasAdView(activity)) {
            release();
        }
    }
}
