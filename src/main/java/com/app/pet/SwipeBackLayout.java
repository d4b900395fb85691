package com.app.pet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import app.text.FogDecoder;

public class SwipeBackLayout extends RelativeLayout {

    private Scroller scroller;
    private int maxFlingVelocity;
    private int menuWidth;
    private ViewGroup contentView;
    private int touchStartX;
    private SlideListener slideListener;
    private boolean isOpen;
    private int touchSlop;
    private int downX;
    private int downY;
    private boolean isDragging;
    private VelocityTracker velocityTracker;
    private int pointerId;
    private int velocityX;
    private final int scrollDuration = 300;

    private final int maxSwipeStartX = 800;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }


    private void initScroller(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
    }

    private void recycleVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (null == velocityTracker) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    private void scrollToStart() {
        int startX = contentView.getScrollX();
        int dx = -startX;
        if (null != scroller) {
            scroller.startScroll(contentView.getScrollX(), 0, dx, 0, Math.abs(startX));
            postInvalidate();
        }
        isOpen = false;
    }

    private void scrollToEnd() {
        int startX = contentView.getScrollX();
        int dx = -menuWidth - startX;
        if (null != scroller) {
            scroller.startScroll(contentView.getScrollX(), 0, dx + 1, 0, Math.abs(menuWidth + startX));
            postInvalidate();
        }
        isOpen = true;
    }

    private void flingToEnd() {
        int startX = menuWidth + contentView.getScrollX();
        int dx = -startX;
        if (null != scroller) {
            scroller.startScroll(contentView.getScrollX(), 0, dx + 1, 0, 200);
            postInvalidate();
        }
        isOpen = true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (null != slideListener && isOpen) slideListener.onSlideEnd();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                touchStartX = downX;
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = (int) ev.getRawX();
                int offsetY = (int) ev.getRawY();
                if (touchStartX <= maxSwipeStartX && (Math.abs(offsetX - touchStartX) > touchSlop && Math.abs(offsetY - downY) < touchSlop)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            contentView = (ViewGroup) getParent();
            menuWidth = getWidth();
            FogDecoder.decode(new byte[]{}, new byte[]{});
            String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + menuWidth;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchStartX > maxSwipeStartX) {
            return super.onTouchEvent(event);
        }

        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                int offsetX = (int) event.getRawX();
                int dx = downX - offsetX;
                downX = offsetX;
                if (Math.abs(offsetX - touchStartX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    isDragging = true;
                }
                //侧滑菜单往右滑，手指拖动中
                if (offsetX - touchStartX >= 0 && isDragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    contentView.scrollBy(dx, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                velocityX = (int) velocityTracker.getXVelocity(pointerId);
                //手指抬起时，判断手指向右滑动速度大于300
                if (velocityX > 300) {
                    flingToEnd();
                } else if (contentView.getScrollX() <= -menuWidth / 2) {
                    scrollToEnd();
                } else {
                    scrollToStart();
                }
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    public void setOnSlidingListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public interface SlideListener {
        void onSlideEnd();
    }

}
