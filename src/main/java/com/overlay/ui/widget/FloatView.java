package com.overlay.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The tip that floats over a playing reward video (the float window of FloatingViewController).
 */
public class FloatView extends TextView {

    public FloatView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
    }
}
