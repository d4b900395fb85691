package app.animation;

import android.animation.ValueAnimator;
import android.os.Build;

import java.lang.reflect.Field;

import app.text.Strings.FogDecoder;

/**
 * API 26+ 且动画已启用时，通过反射把 ValueAnimator 的一个静态 float 字段设为 1.0。
 */
public class AnimatorFieldPatch {

    public static void resetFloatField() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (!ValueAnimator.areAnimatorsEnabled()) {
            return;
        }
        try {
            Field fieldX = ValueAnimator.class.getDeclaredField(
                    FogDecoder.decode(new byte[]{}, new byte[]{}));
            fieldX.setAccessible(true);
            fieldX.setFloat(null, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
