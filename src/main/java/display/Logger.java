/*
 * Colours the status bar, darkening the colour toward black by the given alpha.
 */
package display;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

public class Logger {

    // Colours the status bar, darkened by alpha (0 keeps the colour)
    public static void setStatusBarColor(Activity activity, @ColorInt int color, int alpha) {
        // Setting the status bar colour only takes effect with the translucent flag cleared and
        // system bar background drawing enabled.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(blendColor(color, alpha));
    }

    private static int blendColor(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Alpha 128 on 0xFF8040 gives a ratio of about 0.498, so the channels become 0x7F, 0x40
        // and 0x20. The result is always opaque, and alpha 255 yields black.
        float ratio = 1 - alpha / 255f;
        int red = (int) (((color & 0x00ff0000) >> 16) * ratio + 0.5);
        int green = (int) (((color & 0x0000ff00) >> 8) * ratio + 0.5);
        int blue = (int) (((color & 0x000000ff)) * ratio + 0.5);
        return (0xff000000) | red << 16 | green << 8 | blue;
    }
}
