package delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounds the corners of the view it draws for: reads the radius from the view's styleable,
 * keeps the view's size, and brackets the view's drawing with its two hooks.
 */
public abstract class RoundCornerDelegate {

    protected final View view;
    protected float radius;

    public RoundCornerDelegate(View view, Context context, AttributeSet attrs, int[] styleable, int radiusAttr) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        radius = a.getDimension(radiusAttr, 0f);
        a.recycle();
    }

    public void onLayout(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        onSizeChanged(width, height, width, height);
    }

    public void setCornerRadius(float radius) {
        this.radius = radius;
        view.invalidate();
    }

    /** Before the view's children draw. */
    public abstract void drawForeground(Canvas canvas);

    /** After the view's children drew. */
    public abstract void drawBackground(Canvas canvas);

    public abstract void onSizeChanged(int w, int h, int oldw, int oldh);
}
