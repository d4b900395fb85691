/*
 * A FrameLayout whose height spec is rewritten before measuring, so its height never exceeds
 * maxHeight, with a floor set by the view's minimum height.
 */
package com.core.widget.petnotebook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The bottom sheet of a map page: its height stays between a least and a most height, whatever its list holds.
 */
public class HeightLimitedLayout extends FrameLayout {

    /**
     * Integer.MAX_VALUE means no cap until setMaxHeight is called.
     */
    private int maxHeight = Integer.MAX_VALUE;

    public HeightLimitedLayout(Context context) {
        super(context);
    }

    public HeightLimitedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setMinHeight(int minHeight) {
        // FrameLayout's own measuring honours this minimum height.
        setMinimumHeight(minHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED spec, or one larger than the cap, becomes AT_MOST maxHeight; EXACTLY 1200
        // with a cap of 800 becomes AT_MOST 800, and a spec at or below the cap is kept.
        if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
