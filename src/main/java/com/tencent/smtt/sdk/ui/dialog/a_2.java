/*
 * Converts a scaled dimension into whole pixels using the display density. The density is looked
 * up once and cached in static fields, first from a static DisplayMetrics field read by reflection
 * and otherwise from the context's resources.
 */
package com.tencent.smtt.sdk.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

import text.StringDecoder;

public class a_2 {

    private static float a = -1;

    private static int b = -1;
    private static int c = -1;


    /**
     * Scales by 160/320 before converting, so 10 becomes 5 dp, which is 15 px at density 3.0.
     */
    public static int a(Context context, float dpVal) {
        return b(context, DisplayMetrics.DENSITY_DEFAULT
                * dpVal / DisplayMetrics.DENSITY_XHIGH);
    }

    // Reads the display metrics through reflection, falling back to the context's resources
    private static void a(Context context) {
        // If the reflected value is not a DisplayMetrics, nothing is stored, so a stays -1 and the
        // lookup runs again on the next call.
        if (a < 0) {
            try {
                Class<?> DisplayMetricsClz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Field dmField = DisplayMetricsClz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                dmField.setAccessible(true);
                Object obj = dmField.get(null);
                if (obj instanceof DisplayMetrics) {
                    DisplayMetrics dm = (DisplayMetrics) obj;
                    a = dm.density;
                    b = dm.heightPixels;
                }
            } catch (Exception e) {
                // Any exception from the reflective lookup lands here.
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                a = dm.density;
                b = dm.heightPixels;
            }
        }
    }


    private static int b(Context context, float dp) {
        if (a == -1) {
            a(context);
        }
        // Adding 0.5 before the cast rounds non-negative values to the nearest integer, so 2.6
        // becomes 3.
        return (int) (dp * a + 0.5f);
    }

}
