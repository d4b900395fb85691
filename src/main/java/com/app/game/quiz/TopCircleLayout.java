package com.app.game.quiz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads2.DensityUtil;

import cipher.StringCipher;

/**
 * 白色背景，顶部居中带描边的圆形凸起
 */

public class TopCircleLayout extends ConstraintLayout {


    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint;


    private int width;
    private int height;
    private final int radius;


    private final int strokeWidth;


    private final int topOffset;


    public TopCircleLayout(Context context) {
        this(context,null);
    }



    public TopCircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public TopCircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }


    public TopCircleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);


        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         strokePaint.setStyle(Paint.Style.STROKE);
         strokeWidth = DensityUtil.dp2px(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor(StringCipher.decode(new byte[]{}, new byte[]{})));


        int marginTop = DensityUtil.dp2px(context, 5);
        int size = DensityUtil.dp2px(context, 42);
         radius = (size / 2) + marginTop;
        topOffset =DensityUtil.dp2px(context, 23);

    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX =   width / 2.0f;

        canvas.drawCircle(centerX, radius, radius, fillPaint);

        canvas.drawCircle(centerX, radius, radius, strokePaint);

        canvas.drawRect(0, topOffset, width, height, fillPaint);

        // 圆两侧的描边横线
        float lineY =  topOffset + strokeWidth / 2f;
        canvas.drawLine(0, lineY, centerX - radius, lineY, strokePaint);

        canvas.drawLine(centerX + radius, lineY, width, lineY, strokePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height= getMeasuredHeight();
    }
}
