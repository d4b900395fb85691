/*
 * A LinearLayout whose height the user drags between minHeight and maxHeight and which then
 * animates to one of those two heights. onInterceptTouchEvent decides whether a vertical drag
 * belongs to this layout or to its attached RecyclerView or NestedScrollView; once it takes the
 * drag, onTouchEvent resizes the layout on each move and chooses expanded or collapsed on release.
 * lastTouchY is shared by both handlers: the intercept path records it on ACTION_DOWN and the
 * touch path advances it on each move. setExpanded notifies the listener and runs the animation,
 * whose frames go through updateHeight.
 */
package com.obviza.juneb.petnotebook;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.DensityUtil;
import app.text.FogDecoder;

/**
 * 可展开的 layout
 */
public class ExpandableLayout extends LinearLayout {
    /**
     * Upper height bound in px; initHeights sets it to the screen height, and setMaxHeight can
     * replace it.
     */
    private int maxHeight;
    private int minHeight;
    /**
     * Stays 0 until a layout pass gives a non-zero height, then keeps that first height.
     */
    private int initialHeight;
    /**
     * Raw screen Y of the previous touch point, written by both touch handlers.
     */
    private float lastTouchY;
    /**
     * Last state passed to setExpanded; when it is false, onInterceptTouchEvent takes any drag
     * before the children see it.
     */
    private boolean expanded;
    private boolean swipingUp;
    private RecyclerView recyclerView;
    private NestedScrollView scrollView;
    private OnExpandListener listener;

    private String logTag = ExpandableLayout.class.getSimpleName();
    private boolean isDragging = false;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set here, so setMaxHeight and setMinHeight only take effect when called
        // after construction.
        initHeights();
    }

    // RecyclerView 是否滚动到顶部
    private boolean getRecyclerViewScrollToTop() {
        // The caller must check that recyclerView is non-null; a layout manager that is not a
        // LinearLayoutManager makes this cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return false;
        // Counts as top as soon as item 0 is visible, even if it is only partly on screen.
        return layoutManager.findFirstVisibleItemPosition() == 0;
    }

    // NestedScrollView 是否滚动到顶部
    private boolean getScrollViewScrollToTop() {
        if (scrollView == null) return false;
        // Treats a scroll offset of up to 10 px as top, so a small leftover offset still lets the
        // layout take the drag.
        return scrollView.getScrollY() <= 10;
    }

    /**
     * Sizes this layout and the inner RecyclerView from the same animated value. The list gets
     * that value minus the vertical padding, e.g. 1000 with 20 top and 20 bottom padding gives
     * 980.
     */
    private void updateHeight(ValueAnimator animator) {
        int height = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);

        if (recyclerView != null) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = height - getPaddingTop() - getPaddingBottom();
            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        FogDecoder.decode(new byte[]{}, new byte[]{});
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Screen coordinates stay stable while this view's own height and position change during
        // the drag.
        float y = ev.getRawY();
        FogDecoder.decode(new byte[]{}, new byte[]{});
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The first move delta in onTouchEvent is measured from this point, because
                // intercepted moves do not update it.
                lastTouchY = y;
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dy = y - lastTouchY;
                // 判断是否在拖动
                if (Math.abs(dy) > 10) {
                    isDragging = true;
                    if (!expanded) {
                        // 未展开时, 拦截所有事件, 自己处理
                        return true;
                    }
                    // A positive dy means the finger moved down. When expanded, the layout takes a
                    // downward drag only once the content cannot scroll further up. An upward drag
                    // is never taken here, so the content scrolls instead.
                    if (dy > 0) {
                        FogDecoder.decode(new byte[]{}, new byte[]{});
                        // 向下拖动
                        // 1. RecyclerView 不能再向左水平滚动
                        if (recyclerView != null && !recyclerView.canScrollHorizontally(-1)) {
                            // 2. RecyclerView 是否滚动到顶部
                            if (getRecyclerViewScrollToTop()) {
                                return true;
                            }
                        }

                        // 3. ScrollView 是否已滚动到顶部
                        if (scrollView != null && getScrollViewScrollToTop()) {
                            return true;
                        }
                    } else {
                        FogDecoder.decode(new byte[]{}, new byte[]{});
                        // 向上拖动
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                break;

            default:
                break;
        }
        // Returning false leaves the event with the children.
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (initialHeight == 0) {
            initialHeight = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getRawY();
        FogDecoder.decode(new byte[]{}, new byte[]{});
        int action = event.getAction();
        switch (action) {
            // The final return true keeps this view as the gesture target when no child consumed
            // ACTION_DOWN.
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                float dy = y - lastTouchY;
                lastTouchY = y;
                // The height shrinks as the finger moves down: height 1200 with dy 30 gives 1170,
                // which is then clamped into [minHeight, maxHeight].
                int newHeight = (int) (getHeight() - dy);
                newHeight = Math.max(minHeight, Math.min(newHeight, maxHeight));

                // 改变page高度动态显示
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = newHeight;
                setLayoutParams(layoutParams);
                // Returning true keeps the remaining moves of the gesture coming here.
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // lastTouchY was advanced on the last move, so only the final movement decides the
                // direction. No movement counts as not swiping up.
                if ((y - lastTouchY) < 0) {
                    swipingUp = true;
                } else {
                    swipingUp = false;
                }

                int currentHeight = getHeight();
                // This is half of maxHeight, not the midpoint between minHeight and maxHeight;
                // with maxHeight 2000 it is 1000.
                int mid = (maxHeight / 2);

                // Swiping up above the mid expands only within 200 px of maxHeight. With maxHeight
                // 2000, a height of 1850 (150 away) expands, while 1500 (500 away) collapses. At
                // or below the mid it always collapses.
                if (swipingUp) {
                    if (currentHeight > mid) {
                        if (Math.abs(maxHeight - currentHeight) > 200) {
                            String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(maxHeight - currentHeight);
                            setExpanded(false);
                        } else {
                            String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(maxHeight - currentHeight);
                            setExpanded(true);
                        }
                    } else {
                        setExpanded(false);
                    }
                } else {
                    // Swiping down below the mid collapses only within 200 px of minHeight. With
                    // minHeight 900, a height of 950 collapses and 1200 expands. At or above the
                    // mid it always expands.
                    if (currentHeight < mid) {
                        String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(maxHeight - currentHeight);
                        if (Math.abs(minHeight - currentHeight) > 200) {
                            String minMessage = FogDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(minHeight - currentHeight);
                            setExpanded(true);
                        } else {
                            String minMessage = FogDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(minHeight - currentHeight);
                            setExpanded(false);
                        }
                    } else {
                        setExpanded(true);
                    }
                }
                requestLayout();
                isDragging = false;
                break;

            default:
                // Actions other than down, move, up and cancel fall back to the LinearLayout
                // handling.
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Holds a single listener, and each call replaces the previous one.
     */
    public void setFullListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * The listener hears the requested state before the animation starts, even if that state is
     * unchanged. The animator runs from the current height to maxHeight or minHeight over 300 ms.
     */
    public void setExpanded(boolean expand) {
        if (listener != null) {
            listener.onStateChanged(expand);
        }
        this.expanded = expand;
        int target = expand ? maxHeight : minHeight;
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), target);
        animator.addUpdateListener(animation -> updateHeight(animation));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Public, so calling it later resets any bounds set through setMaxHeight or setMinHeight.
     */
    public void initHeights() {
        minHeight = DensityUtil.dp2px(getContext(), 300.0F);
        maxHeight = DensityUtil.getScreenHeight(getContext());
    }

    public interface OnExpandListener {
        void onStateChanged(boolean isOpen);
    }
}
