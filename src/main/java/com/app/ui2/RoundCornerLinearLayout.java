/*
 * A LinearLayout that delegates corner rounding to a RoundCornerView helper. The helper reads the
 * corner radius from the GeneralRoundLinearLayout styleable and is driven from this layout's draw
 * and layout passes.
 */
package com.app.ui2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import you.yylxtour.xing.R;

import app.ads4.CornerLayout;

import view.RoundCornerView;

public class RoundCornerLinearLayout extends LinearLayout implements CornerLayout {

    private RoundCornerView roundHelper;

    /**
     * Every constructor path reaches initHelper, so roundHelper exists before any draw or layout
     * call.
     */
    public RoundCornerLinearLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(this, context, attrs);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(this, context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper(this, context, attrs);
    }

    private void initHelper(View view, Context context, AttributeSet attrs) {
        roundHelper = new RoundCornerView(view, context, attrs, R.styleable.GeneralRoundLinearLayout,
                R.styleable.GeneralRoundLinearLayout_corner_radius);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The helper draws once before the children and once after them. The order of these three
        // calls decides what lies above the children.
        roundHelper.drawForeground(canvas);
        super.dispatchDraw(canvas);
        roundHelper.drawBackground(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The helper receives the new bounds only after the superclass has placed the children.
        roundHelper.onLayout(changed, l, t, r, b);
    }

    /**
     * 设置圆角半径
     *
     * @param cornerRadius 圆角size
     */
    @Override
    public void setCornerRadius(float cornerRadius) {
        roundHelper.setCornerRadius(cornerRadius);
    }
}
