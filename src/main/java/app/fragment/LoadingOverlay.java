/*
 * Base for a placeholder view shown while content loads. The STATE_* constants name the loading,
 * empty and error states passed to onStateChanged. attachTo must run first: it records weak
 * references to the parent and its activity and inflates the shared view that subclasses show,
 * hide and release.
 */
package app.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import scheduler.DelayedExecutor;

import com.common.widget.loading.R;

import java.lang.ref.WeakReference;

/**
 * 加载中占位视图
 */
public abstract class LoadingOverlay {

    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    public View loadingView;
    public DelayedExecutor helper = new DelayedExecutor();
    public WeakReference<Activity> activityRef = null;

    public WeakReference<ViewGroup> parentRef = null;
    public Runnable hideTask;

    /**
     * The parent's context must be an Activity, or the cast throws ClassCastException. The view is
     * inflated once and reused on later calls, and the null root leaves it detached from any
     * parent.
     */
    public void attachTo(ViewGroup parent) {
        parentRef = new WeakReference<>(parent);
        activityRef = new WeakReference<>((Activity) parentRef.get().getContext());
        if (loadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(parentRef.get().getContext());
            loadingView = inflater.inflate(R.layout.view_loading, null);
        }
    }

    public abstract void onStateChanged(int state);

    public abstract void release();


}
