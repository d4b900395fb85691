/*
 * A draggable floating view that inflates its layout into itself, follows the finger inside its
 * parent, slides horizontally to the nearer side edge on release, and treats a short, almost still
 * touch as a click. onTouchEvent drives each gesture: ACTION_DOWN records the start point and
 * time, refreshes maxX/maxY and stops any running snap. ACTION_MOVE shifts the view by the finger
 * delta. ACTION_UP starts the snap and then checks the click conditions. Moves rely on the bounds
 * and last-position fields set by the preceding down.
 */
package com.torterel.navi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import you.yylxtour.xing.R;

public class FloatingButton extends FrameLayout {

    private float downRawX;    // 按下手指的屏幕X
    private float downRawY;    // 按下手指的屏幕Y

    private float lastRawX;    // 上一次手指的屏幕X
    private float lastRawY;    // 上一次手指的屏幕Y

    private long pressTime;    // 按下的时间戳
    private final long clickTimeout = 500; // 500ms 内视为点击

    private View.OnClickListener clickListener;

    // 吸附动画
    private ValueAnimator edgeAnimator;
    // 父容器可移动范围
    private int maxX, maxY;

    public FloatingButton(@NonNull Context context) {
        this(context, null);
    }

    public FloatingButton(@NonNull Context context, @Nullable android.util.AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.layout_float_window, this);
    }

    /**
     * Computes the largest x and y that keep the view's right and bottom edges inside the parent;
     * e.g. a 1080-wide parent and a 150-wide button give maxX = 930. Without a parent the previous
     * values are kept, and a view larger than its parent gives a negative limit.
     */
    private void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight() - getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true, so this view consumes the whole gesture; actions such as
        // ACTION_CANCEL fall through without snapping or clicking.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();

                downRawX = lastRawX;
                downRawY = lastRawY;
                pressTime = System.currentTimeMillis();
                // Bounds are refreshed on each press, so size changes of the parent or the view
                // are picked up before dragging and snapping.
                updateBounds();
                // Stops a snap still in progress so it does not keep overwriting X while the
                // finger moves the view.
                cancelEdgeAnimation();
                break;

            case MotionEvent.ACTION_MOVE:
                dragTo(event);
                break;

            case MotionEvent.ACTION_UP:
                // The snap runs on every release, including a click, so a tapped button also moves
                // to an edge.
                snapToEdge();

                long duration = System.currentTimeMillis() - pressTime;
                // A click needs a release within clickTimeout and no more than 20 px of travel on
                // each axis from the press point; e.g. a 300 ms press that drifts 12 px clicks,
                // while one that drifts 25 px does not.
                if (duration <= clickTimeout) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();

                    float dx = Math.abs(rawX - downRawX);
                    float dy = Math.abs(rawY - downRawY);

                    // The 20 is in raw screen pixels and is not scaled by density.
                    final float touchSlop = 20f;
                    if (dx <= touchSlop && dy <= touchSlop) {
                        if (clickListener != null) clickListener.onClick(this);
                    }
                }
                break;
        }
        return true;
    }

    private void dragTo(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();

        // Moves by the finger's delta since the previous event; the raw point is stored at the end
        // so the next move is relative to it.
        float dx = rawX - lastRawX;
        float dy = rawY - lastRawY;

        float newX = getX() + dx;
        float newY = getY() + dy;

        // ✅ 只限制：不允许越出父容器边界
        if (newX < 0) newX = 0;
        else if (newX > maxX) newX = maxX;

        // Clamping to 0..maxY keeps the view inside the parent; e.g. y 900 plus dy 80 with maxY
        // 950 stops at 950.
        if (newY < 0) newY = 0;
        else if (newY > maxY) newY = maxY;

        setX(newX);
        setY(newY);

        lastRawX = rawX;
        lastRawY = rawY;
    }

    private void snapToEdge() {
        float startX = getX();
        // Picks the nearer side by the midpoint of the movable range: with maxX 930, x 400 goes to
        // 0 and x 500 goes to 930. Only X is animated, so Y stays where the drag left it.
        float endX = startX < maxX / 2f ? 0 : maxX;

        // Animates an offset from 0 to the total distance and adds it to the captured startX,
        // rather than animating the absolute position.
        edgeAnimator = ValueAnimator.ofFloat(0, endX - startX);
        edgeAnimator.setDuration(300);
        edgeAnimator.addUpdateListener(animation -> applyAnimatedX(startX, animation));
        // When the animation finishes normally it clears its own listeners and the field, so the
        // next press has nothing to cancel.
        edgeAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                cancelEdgeAnimation();
            }
        });
        edgeAnimator.start();
    }

    private void applyAnimatedX(float startX, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        setX(startX + value);
    }

    // 取消动画并释放监听
    private void cancelEdgeAnimation() {
        if (edgeAnimator != null) {
            edgeAnimator.removeAllUpdateListeners(); // 防止继续更新
            edgeAnimator.removeAllListeners();       // 防止 onAnimationEnd 等
            // Nulling the field afterwards makes repeated calls harmless.
            edgeAnimator.cancel();
            edgeAnimator = null;
        }
    }

    /**
     * Holds the listener that onTouchEvent calls; null turns clicks off. It is separate from
     * View.setOnClickListener, because the overridden onTouchEvent never calls the superclass.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
