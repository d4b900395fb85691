/*
 * Captures the screen position and size of each item in a RecyclerView or ListView into a static
 * list indexed by adapter position, so item n's bounds can be looked up later. captureViewParams
 * must run before getParams. Each capture replaces the whole list, and clearParams empties it.
 * Items outside the visible range get all-zero entries, so indexes stay aligned with adapter
 * positions.
 */
package app.view2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图滑动，素材的位置信息获取
 */
public class ViewLocator {

    /**
     * Shared by all callers and indexed by adapter position after a capture.
     */
    private static final List<ViewParams> cachedParams = new ArrayList<>();

    /**
     * @param position item position
     * @return Animation Parameters
     */
    public static ViewParams getParams(int position) {
        // Returns null for a position past the end; a negative position still reaches get and
        // throws.
        return cachedParams.size() > position ? cachedParams.get(position) : null;
    }

    /**
     * free
     */
    public static void clearParams() {
        if (cachedParams.size() > 0) {
            cachedParams.clear();
        }
    }

    /**
     * Records the on-screen bounds of the visible items;
     * positions outside the visible range get empty parameters.
     *
     * @param viewGroup   a {@link RecyclerView} or {@link ListView}
     * @param pagePadding offset subtracted from each view's top position
     */
    public static void captureViewParams(ViewGroup viewGroup, int pagePadding) {
        List<View> list = new ArrayList<>();
        int size, firstPosition, lastPosition, count;
        if (viewGroup instanceof RecyclerView) {
            // Only attached child views are counted, which covers the visible items rather than
            // the whole adapter.
            size = ((RecyclerView) viewGroup).getChildCount();
        } else if (viewGroup instanceof ListView) {
            size = ((ListView) viewGroup).getChildCount();
        } else {
            // Any other ViewGroup is rejected before anything is cached.
            throw new IllegalArgumentException(viewGroup.getClass().getCanonicalName()
                + " Must be " + RecyclerView.class + "" + ListView.class);
        }
        for (int i = 0; i < size; i++) {
            View view = viewGroup.getChildAt(i);
            if (view != null) {

                list.add(view);
            }
        }

        if (viewGroup instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) viewGroup).getLayoutManager();
            // Without a layout manager or an adapter the method returns before clearing, so the
            // previous capture stays cached.
            if (layoutManager == null) {
                return;
            }
            // The cast requires a GridLayoutManager or a subclass; any other layout manager throws
            // ClassCastException.
            count = ((GridLayoutManager) layoutManager).getItemCount();
            firstPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            ListAdapter listAdapter = ((ListView) viewGroup).getAdapter();
            if (listAdapter == null) {
                return;
            }
            count = listAdapter.getCount();
            firstPosition = ((ListView) viewGroup).getFirstVisiblePosition();
            lastPosition = ((ListView) viewGroup).getLastVisiblePosition();
        }
        lastPosition = lastPosition > count ? count - 1 : lastPosition;
        // Pads the visible views with nulls so that each list index equals its adapter position.
        padNulls(list, count, firstPosition, lastPosition);
        cachedParams.clear();
        for (int i = 0; i < list.size(); i++) {
            View view = list.get(i);
            ViewParams params = new ViewParams();
            if (view == null) {
                // caching invisible control information
                params.setLeft(0);
                params.setTop(0);
                params.setWidth(0);
                params.setHeight(0);
            } else {
                int[] points = new int[2];
                view.getLocationOnScreen(points);
                params.setLeft(points[0]);
                // The top is shifted up by pagePadding, e.g. screen y 300 with padding 80 stores
                // 220.
                params.setTop(points[1] - pagePadding);
                params.setWidth(view.getWidth());
                params.setHeight(view.getHeight());
            }
            cachedParams.add(params);
        }
    }

    /**
     * Prepends one null per position before firstPosition and appends one per position after
     * lastPosition. Example: count 10, first 3, last 6 and four visible views gives 3 nulls in
     * front and 10-1-6 = 3 behind, 10 entries in all.
     */
    private static void padNulls(List<View> list, int count, int firstPosition, int lastPosition) {
        if (firstPosition > 0) {
            for (int i = firstPosition; i >= 1; i--) {
                list.add(0, null);
            }
        }

        if (lastPosition < count) {
            for (int i = (count - 1) - lastPosition; i >= 1; i--) {
                list.add(null);
            }
        }
    }

}
