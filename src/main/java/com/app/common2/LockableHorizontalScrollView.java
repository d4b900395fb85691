/*
 * Horizontal scroll view that, unless scrollDisabled is set, intercepts every touch and forbids
 * its parent from intercepting, then re-scrolls to a fixed x offset after each layout. The offset
 * comes from origin_x, which only the two-argument constructor reads; the other constructors leave
 * it at 0.
 */
package com.app.common2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import you.yylxtour.xing.R;

public class LockableHorizontalScrollView extends HorizontalScrollView {
    private int originX = 0;
    /**
     * When true, onInterceptTouchEvent returns false, so touches reach the children and the parent
     * may still intercept them; the flag is read on every touch, so it can be changed at any time.
     */
    public boolean scrollDisabled;

    public LockableHorizontalScrollView(Context context) {
        super(context);
    }

    public LockableHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.HorizontalScrollView);
        this.originX = (int) a.getDimension(R.styleable.HorizontalScrollView_origin_x, 0.0f);
        a.recycle();
    }

    public LockableHorizontalScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.scrollDisabled) {
            return false;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Runs after every layout pass, so any scroll made by the user is undone whenever the view
        // is laid out again.
        scrollTo(this.originX, 0);
    }
}
