/*
 * A single-line white label on a translucent black background showing FloatAdConfig's content, its
 * text set once at construction.
 */
package com.overlay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import app.floating.FloatAdConfig;
import display.DimensionUtils;

/**
 * Float label over an ad container showing the FloatAdConfig text.
 */
public class FloatAdView extends TextView {

    public FloatAdView(Context context) {
        super(context);
        int padH = DimensionUtils.dpToPx(context, 12);
        int padV = DimensionUtils.dpToPx(context, 6);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setSingleLine(true);
        setText(FloatAdConfig.getContent());
    }

    // Width of the text plus padding, known before layout
    public int getCalWidth() {
        CharSequence text = getText();
        // Measures with the view's own paint, so the 14sp size set above counts; null text gives
        // zero width.
        float textWidth = text == null ? 0 : getPaint().measureText(text, 0, text.length());
        // Rounds up so a fractional width isn't cut off, e.g. 101.3 px of text with 36 px padding
        // on each side gives 174.
        return (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
    }
}
