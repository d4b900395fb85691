/*
 * Shows a full-screen loading cover over an activity and later takes it down. The builder makes a
 * delegate that holds the activity weakly. startTimer asks the shared view factory for a state-1
 * view and adds it to the activity's content frame at full size. finish sends the same view to the
 * factory with state 2, then detaches it.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import app.map.LoadingViewFactory;

/**
 * Loading cover shown over an activity while an ad is being prepared.
 */
public class ListAdapters {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AdEventDelegate create(Activity activity) {
            return new AdEventDelegate(activity);
        }
    }

    /** Makes the cover's view for a state: 1 loading, 2 done (hidden). */
    public interface ViewFactory {
        View getView(AdEventDelegate callback, View convertView, int state);
    }

    public static class AdEventDelegate {
        private static final ViewFactory VIEW_FACTORY = new LoadingViewFactory();

        /**
         * Held weakly so a delegate that outlives its activity does not keep it alive; getContext
         * then returns null.
         */
        private final WeakReference<Activity> activityRef;
        private View cover;

        AdEventDelegate(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public Context getContext() {
            return activityRef.get();
        }

        /** The cover offers no retry. */
        public Runnable getRetryAction() {
            return null;
        }

        /**
         * Shows the loading cover.
         */
        public void startTimer() {
            Activity activity = activityRef.get();
            // A second call while a cover is up adds nothing, so at most one cover is on screen; a
            // collected activity gets no cover.
            if (activity == null || cover != null) {
                return;
            }
            cover = VIEW_FACTORY.getView(this, null, 1);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(cover, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /**
         * Removes the loading cover.
         */
        public void finish() {
            if (cover != null) {
                // The factory sees the state-2 call before the view leaves the tree; the parent
                // check tolerates a cover that something else already removed.
                VIEW_FACTORY.getView(this, cover, 2);
                if (cover.getParent() instanceof ViewGroup) {
                    ((ViewGroup) cover.getParent()).removeView(cover);
                }
            }
            // Cleared even when no cover was up, so the next startTimer always builds a fresh
            // view.
            cover = null;
        }
    }
}
