/*
 * A draggable floating view: touches move it inside its parent, and release snaps it to the nearer
 * left or right edge with a 300 ms animation. A short press that barely moves is reported to the
 * click listener. ACTION_DOWN recomputes the bounds and cancels any running snap before moves are
 * applied. ACTION_UP starts the snap before the click test, so a click also snaps.
 */
package com.app.ui.widget2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import you.yylxtour.xing.R;

public class FloatView extends FrameLayout {

    private ImageView imageView;
    /**
     * Largest X and Y that keep the view inside its parent. They are recomputed on each
     * ACTION_DOWN and stay 0 until then.
     */
    private int maxX, maxY;
    private ValueAnimator animator;
    private final long clickTimeout = 500;
    private long downTime;
    /**
     * downX and downY track the last raw pointer position during a drag, while downRawX and
     * downRawY keep the press point for the click test.
     */
    private float downX, downY, downRawX, downRawY;
    private OnClickListener clickListener;

    public FloatView(@NonNull Context context) {
        this(context, null);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void moveView(MotionEvent event) {
        float currentX = event.getRawX();
        float currentY = event.getRawY();
        // The delta is measured from the previous event, not from the press, because downX and
        // downY are updated at the end of this method.
        float dx = currentX - downX;
        float dy = currentY - downY;
        float viewX = getX();
        float viewY = getY();
        float newX = viewX + dx;
        float newY = viewY + dy;
        // Clamped to the range 0 to maxX. With getX() 100, dx 30 and maxX 120, newX is 130 and
        // becomes 120.
        if (newX < 0) {
            newX = 0;
        } else {
            if (newX > maxX) {
                newX = maxX;
            }
        }
        if (newY < 0) {
            newY = 0;
        } else {
            if (newY > maxY) {
                newY = maxY;
            }
        }
        setX(newX);
        setY(newY);

        downX = currentX;
        downY = currentY;
    }

    private void moveXByAnimation(float currentX, ValueAnimator animation) {
        // The animated value is an offset from the X captured at release, not an absolute
        // position.
        float x = (float) animation.getAnimatedValue();
        setX(currentX + x);
    }

    // 松手后吸附到左右两侧中较近的一侧
    private void startSnapAnimation() {
        float currentX = getX();
        // With maxX 600 and currentX 200, 200 is less than 300, so the view animates by -200 to x
        // 0. At currentX 400 it would animate by 200 to x 600.
        boolean LeftToRight = currentX < maxX / 2f;
        animator = ValueAnimator.ofFloat(0, LeftToRight ? -currentX : maxX - currentX);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> moveXByAnimation(currentX, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the listeners and clears the field once the snap finishes.
                stopAnimator(FloatView.this);
            }
        });
        animator.start();
    }

    public static void stopAnimator(FloatView floatView) {
        floatView.cancelAnimation();
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.layout_float_view, this);
        imageView = view.findViewById(R.id.imageIv);
    }

    private void cancelAnimation() {
        // Does nothing when no animation exists. Listeners are removed before cancel, so
        // cancelling does not call onAnimationEnd and stopAnimator a second time.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        // Without a parent, as before attachment, the previous bounds are kept.
        if (parent != null) {
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight() - getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downRawX = downX;
                downRawY = downY;
                downTime = System.currentTimeMillis();
                updateBounds();
                // A new press stops any snap still running, so the drag starts from where the view
                // is now.
                cancelAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                moveView(event);
                break;
            case MotionEvent.ACTION_UP:
                startSnapAnimation();
                // 按下时间短且移动距离小时视为点击
                int clickDuration = 500;
                long currentTime = System.currentTimeMillis();
                // It counts as a click only if it lasts at most 500 ms and moves at most 20 px on
                // each axis from the press point. For example, 300 ms with a 12 px shift counts;
                // 600 ms does not.
                if (currentTime - downTime <= clickDuration) {
                    float upRawX = event.getRawX();
                    float upRawY = event.getRawY();
                    float dx = Math.abs(upRawX - downRawX);
                    float dy = Math.abs(upRawY - downRawY);
                    if (dx <= 20 && dy <= 20) {
                        if (clickListener != null) {
                            clickListener.onClick(FloatView.this);
                        }
                    }
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture, MOVE and UP, coming to this view.
        return true;
    }

    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
