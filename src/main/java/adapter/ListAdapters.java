package adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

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

    public static class AdEventDelegate {
        private final WeakReference<Activity> activityRef;
        private View cover;

        AdEventDelegate(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Shows the loading cover.
         */
        public void startTimer() {
            Activity activity = activityRef.get();
            if (activity == null || cover != null) {
                return;
            }
            FrameLayout layout = new FrameLayout(activity);
            layout.setBackgroundColor(0x80000000);
            layout.setClickable(true);
            ProgressBar progressBar = new ProgressBar(activity);
            layout.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cover = layout;
        }

        /**
         * Removes the loading cover.
         */
        public void finish() {
            if (cover != null && cover.getParent() instanceof ViewGroup) {
                ((ViewGroup) cover.getParent()).removeView(cover);
            }
            cover = null;
        }
    }
}
