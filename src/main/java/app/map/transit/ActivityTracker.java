/*
 * Holds weak references to activities in the order they were tracked, so the list never keeps a
 * collected page reachable. Each track and each read first prunes cleared or destroyed entries;
 * getTopActivity then searches from the newest end. Tracking the same activity twice stores it
 * twice.
 */
package app.map.transit;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the started activities.
 */
public class ActivityTracker {

    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void track(Activity activity) {
        prune();
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Tracks the activity and gives its status bar the theme colour (0 leaves it as it is).
     */
    public static void track(Activity activity, int themeColor) {
        track(activity);
        applyTheme(activity, themeColor);
    }

    public static void applyTheme(Activity activity, int themeColor) {
        if (themeColor != 0) {
            activity.getWindow().setStatusBarColor(themeColor);
        }
    }

    /**
     * Same as track without a colour.
     */
    public static void register(Activity activity) {
        track(activity);
    }

    /**
     * The latest tracked activity that is not finishing.
     */
    public static Activity getTopActivity() {
        prune();
        // Scans newest first and skips finishing activities, so while the latest page is closing
        // the one tracked before it is returned; null when none is left.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static List<Activity> getActivities() {
        prune();
        List<Activity> list = new ArrayList<>();
        // Unlike getTopActivity, this still lists finishing activities, in tracking order.
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null) {
                list.add(activity);
            }
        }
        return list;
    }

    private static void prune() {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            // A cleared reference means the activity was collected; isDestroyed catches ones still
            // held in memory.
            if (activity == null || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
