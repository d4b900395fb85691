/*
 * RelativeLayout that hands corner rounding to a RoundCornerView built from the
 * GeneralRoundRelativeLayout styleable and its corner_radius attribute. Every constructor creates
 * that delegate, and drawing, layout and radius changes are forwarded to it.
 */
package com.app.widget.round;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import you.yylxtour.xing.R;

import app.ads4.CornerLayout;

import view.RoundCornerView;

/**
 * 圆角RelativeLayout
 */

public class RoundRelativeLayout extends RelativeLayout implements CornerLayout {
    private RoundCornerView roundDelegate;

    /**
     * Requires API 21, where RelativeLayout has the four-argument constructor with defStyleRes.
     */
    @TargetApi(21)
    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(this, context, attrs);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(this, context, attrs);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(this, context, attrs);
    }

    public RoundRelativeLayout(Context context) {
        // Goes through the two-argument constructor with null attrs, so the delegate is still
        // created.
        this(context, null);
    }

    private void initAttrs(View view, Context context, AttributeSet attrs) {
        roundDelegate = new RoundCornerView(view, context, attrs, R.styleable.GeneralRoundRelativeLayout, R.styleable.GeneralRoundRelativeLayout_corner_radius);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The delegate's drawForeground runs before the children are drawn and drawBackground runs
        // after them; swapping these calls changes what ends up on top.
        roundDelegate.drawForeground(canvas);
        super.dispatchDraw(canvas);
        roundDelegate.drawBackground(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The delegate receives the new bounds only after the base layout has placed the children.
        roundDelegate.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setCornerRadius(float radius) {
        roundDelegate.setCornerRadius(radius);
    }
}
