/*
 * Converts dp through DensityUtil and sp here, and reads the screen size in pixels from the
 * resources' display metrics.
 */
package display;

import android.content.Context;

import app.ads2.DensityUtil;

/**
 * Screen size and dp conversion; the density work is DensityUtil's.
 */
public class DimensionUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        // Adding 0.5 before truncating rounds to nearest: 14sp at scaledDensity 2.75 is 38.5, plus
        // 0.5 gives 39.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
