/*
 * Holds shared color and text-size constants for RecyclerView adapters that extend this base
 * class; it adds no adapter behavior of its own.
 */
package com.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseColorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    
    /**
     * Opaque ARGB color ints. The fields are static and not final, so a change made anywhere is
     * seen by every subclass.
     */
    public static int colorOrange = 0xFFEF5935;    // #EF5935
    public static int colorGreen = 0xFF3AB54A;     // #3AB54A
    public static int colorBlue = 0xFF25AAE2;      // #25AAE2
    public static int colorTeal = 0xFF66D2D5;      // #66D2D5
    public static int colorPink = 0xFFF98280;      // #F98280
    public static int colorPurple = 0xFF922799;    // #922799
    public static int colorGrey = 0xFF4A555F;      // #4A555F
    public static float textSize = 12.0f;
}
