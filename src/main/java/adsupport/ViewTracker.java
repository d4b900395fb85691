package adsupport;

import android.view.View;
import android.view.ViewGroup;

/**
 * Watches an ad container: once its ad is taken out (closed), the empty container is hidden.
 */
public class ViewTracker {

    public static void track(ViewGroup container) {
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (container.getChildCount() == 0) {
                    container.setVisibility(View.GONE);
                }
            }
        });
    }
}
