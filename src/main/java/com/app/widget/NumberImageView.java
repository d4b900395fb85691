/*
 * Draws the digits of the id from AppRouter.getModelId() as a row of digit bitmaps tinted white.
 * The constructor loads ten digit images, records the widest and tallest, maps each id character
 * to its bitmap and sums their widths. onMeasure reports that total width and the tallest height;
 * onDraw lays the bitmaps left to right, centred vertically. The id is read once, at construction.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import you.yylxtour.xing.R;

import java.util.ArrayList;
import java.util.List;

import app.display.AppRouter;

/**
 * 数字图片
 */
public class NumberImageView extends View {
    /**
     * Holds the digit bitmaps in id order, filled once by the constructor.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private int calWidth;
    private int calHeight;
    private int maxWidth;
    private int maxHeight;
    private PorterDuffColorFilter colorFilter;

    public NumberImageView(Context context) {
        this(context, null);
    }

    public NumberImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NumberImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint.setStyle(Paint.Style.FILL);
        // Index equals digit value, so a parsed character indexes straight into this array.
        Drawable[] numbers = new Drawable[10];
        numbers[0] = ContextCompat.getDrawable(context, R.mipmap.inject_view_0);
        numbers[1] = ContextCompat.getDrawable(context, R.mipmap.inject_view_1);
        numbers[2] = ContextCompat.getDrawable(context, R.mipmap.inject_view_2);
        numbers[3] = ContextCompat.getDrawable(context, R.mipmap.inject_view_3);
        numbers[4] = ContextCompat.getDrawable(context, R.mipmap.inject_view_4);
        numbers[5] = ContextCompat.getDrawable(context, R.mipmap.inject_view_5);
        numbers[6] = ContextCompat.getDrawable(context, R.mipmap.inject_view_6);
        numbers[7] = ContextCompat.getDrawable(context, R.mipmap.inject_view_7);
        numbers[8] = ContextCompat.getDrawable(context, R.mipmap.inject_view_8);
        numbers[9] = ContextCompat.getDrawable(context, R.mipmap.inject_view_9);
        // Only BitmapDrawables count; any other drawable type is left out of sizing and drawing.
        for (Drawable drawable : numbers) {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                maxWidth = Math.max(maxWidth, bitmap.getWidth());
                maxHeight = Math.max(maxHeight, bitmap.getHeight());
            }
        }
        String id = AppRouter.getModelId();
        // Height is the tallest digit even for an empty id, in which case the width stays 0.
        calHeight = maxHeight;
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < id.length(); i++) {
                char code2;
                try {
                    code2 = id.charAt(i);
                    // A non-digit character makes parseInt throw, and the catch skips it. So
                    // "12a3" draws three digits, and calWidth covers only those three.
                    Drawable drawable = numbers[Integer.parseInt(String.valueOf(code2))];
                    if (drawable instanceof BitmapDrawable) {
                        calWidth += ((BitmapDrawable) drawable).getBitmap().getWidth();
                        bitmaps.add(((BitmapDrawable) drawable).getBitmap());
                    }
                } catch (Exception ignore) {
                }
            }
        }
        // SRC_IN keeps each bitmap's alpha and replaces its colour with white.
        colorFilter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    public int getCalHeight() {
        return calHeight;
    }

    public int getCalWidth() {
        return calWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        paint.setColorFilter(colorFilter);

        int lastDrawableWidth = 0;
        for (Bitmap drawable : bitmaps) {
            // With maxHeight 40 and a 30-pixel digit, top is 5, centring it. Integer division
            // rounds an odd gap down.
            int top = (maxHeight - drawable.getHeight()) / 2;
            // Each digit starts where the previous one ended. With widths 20 and 25, the second
            // spans 20 to 45.
            bounds.set(lastDrawableWidth, top, lastDrawableWidth + drawable.getWidth(), top + drawable.getHeight());
            canvas.drawBitmap(drawable, null, bounds, paint);
            lastDrawableWidth += drawable.getWidth();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The computed size replaces whatever the parent's measure specs produced.
        setMeasuredDimension(calWidth, calHeight);
    }
}
