package com.client.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.DensityUtil;

import app.text.FogDecoder;

public class BottomSheetLayout extends LinearLayout {

    private String TAG = BottomSheetLayout.class.getSimpleName();
    private int peekHeight;
    private int maxHeight;
    private boolean isDragging;
    private RecyclerView recyclerView;
    private VelocityTracker velocityTracker;
    private float initialTouchY;
    private float lastTouchY;
    private boolean expanded;
    private static final int DEFAULT_PEEK_HEIGHT = 300;
    private static final int DEFAULT_SNAP_THRESHOLD = 80;
    private int snapThreshold;
    // 检测滑动的触摸阈值
    private int touchSlop;
    // 最大滑动速度
    private int maxFlingVelocity;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // 设置默认的 peek 高度和 snap 阈值
        peekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_PEEK_HEIGHT, getResources().getDisplayMetrics());

        // 设置默认的 snap 阈值
        snapThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_SNAP_THRESHOLD, getResources().getDisplayMetrics());
        // 使用 ViewConfiguration获取touchSlop
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (recyclerView == null) {
            return super.onInterceptTouchEvent(ev);
        }

        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialTouchY = y;
                lastTouchY = y;
                resetVelocityTracker();
                velocityTracker.addMovement(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(y - initialTouchY) > touchSlop) {
                    isDragging = true;
                    if (!expanded) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null) {
            return super.onTouchEvent(event);
        }
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dragAmount = lastTouchY - y;
                lastTouchY = y;
                velocityTracker.addMovement(event);
                String moveMessage = FogDecoder.decode(new byte[]{}, new byte[]{}) + dragAmount;
                applyDrag(dragAmount);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float yVelocity = velocityTracker.getYVelocity();
                    String upMessage = FogDecoder.decode(new byte[]{}, new byte[]{}) + yVelocity;
                    recycleVelocityTracker();
                    isDragging = false;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void settleOnRelease(float yVelocity) {
        // takes current height
        int height = getHeight();
        // calculate position to transition
        if (expanded) {
            if (height >= maxHeight - snapThreshold && !(yVelocity > 5000)) {
                animateHeightTo(maxHeight);
            } else {
                animateHeightTo(peekHeight);
                expanded = false;
            }
        } else {
            // calculate if peekHeight or maxHeight
            if (height <= maxHeight / 2 && !(yVelocity < -5000)) {
                animateHeightTo(peekHeight);
            } else {
                animateHeightTo(maxHeight);
                expanded = true;
            }
        }

    }

    private void applyDrag(float dragAmount) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int newHeight = layoutParams.height + (int) dragAmount;
        String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + newHeight;
        if (newHeight != layoutParams.height) {
            layoutParams.height = newHeight;
            String changedMessage = FogDecoder.decode(new byte[]{}, new byte[]{}) + newHeight;
            setLayoutParams(layoutParams);
            if (newHeight >= maxHeight / 2 && !expanded) {
                expanded = true;
            } else if (newHeight < maxHeight / 2 && expanded) {
                expanded = false;
            }
        }
    }

    // 展开时仅在列表已到顶部且向下拖动时反向应用拖动量
    private void handleNestedDrag(float dragAmount) {
        if (expanded) {
            if (!ViewCompat.canScrollVertically(recyclerView, -1) && dragAmount < 0) {
                applyDrag(-dragAmount);
            }
        } else {
            applyDrag(dragAmount);
        }
    }

    private void animateHeightTo(int targetHeight) {
        // initialize a ValueAnimator and define start and end values
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), targetHeight);
        animator.addUpdateListener(ani -> {
            applyAnimatedHeight(ani);
        });
        animator.setDuration(300);
        animator.start();
    }

    private void applyAnimatedHeight(ValueAnimator animation) {
        // get new Height value
        int newHeight = (int) animation.getAnimatedValue();
        // set as new height of this layout
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = newHeight;
        setLayoutParams(layoutParams);
        requestLayout();
    }

    private boolean canScrollDown() {
        return ViewCompat.canScrollVertically(recyclerView, 1);
    }

    private boolean canScrollUp() {
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        maxHeight = DensityUtil.getScreenHeight(getContext());
        // Set peek height
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(peekHeight, maxHeight), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure child views
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                peekHeight, getResources().getDisplayMetrics());
        requestLayout();
    }


    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
