/*
 * Gives static access to the device vibrator, looked up once from MainApplication.instance and
 * cached in vibratorInstance. The duration and pattern methods substitute ALARM_ATTRIBUTES when
 * the attributes are null, and every public call returns silently when no vibrator is found.
 * Pattern calls all go through vibratePatternWithAttributes, and a pattern started with a repeat
 * index of 0 keeps running until cancelVibration is called.
 */
package app.util4;

import android.Manifest;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import androidx.annotation.RequiresPermission;

import com.client.app.MainApplication;

import app.text.FogDecoder;

/**
 * 全局方法统一Vibrator
 *
 */
public class VibratorHelper {

    /**
     * This default marks vibrations as alarm usage whenever callers pass no attributes.
     */
    private static final AudioAttributes ALARM_ATTRIBUTES = new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .setUsage(AudioAttributes.USAGE_ALARM)
            .build();
    /**
     * The value is set on the first successful lookup; while it is null, every call tries the
     * lookup again.
     */
    private static Vibrator vibratorInstance;

    private VibratorHelper() {
        // The constructor throws, so the class cannot be instantiated even through reflection.
        throw new UnsupportedOperationException(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 持续震动
     *
     * @param duration   震动时长
     * @param attributes 震动属性
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibrateFor(long duration, AudioAttributes attributes) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        // 处理 attributes 为 null 的情况
        AudioAttributes finalAttributes = (attributes == null) ?
                ALARM_ATTRIBUTES : attributes;
        vibrator.vibrate(duration, finalAttributes);
    }

    /**
     * 持续震动
     *
     * @param pattern    震动模式
     * @param repeat     重复模式
     * @param attributes 震动属性
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibratePatternWithAttributes(long[] pattern, int repeat,
                                                    AudioAttributes attributes) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;

        AudioAttributes finalAttributes = (attributes == null) ?
                ALARM_ATTRIBUTES : attributes;

        // Per the Vibrator API, repeat is the index in pattern where playback restarts, and -1
        // plays the pattern once.
        vibrator.vibrate(pattern, repeat, finalAttributes);
    }

    /**
     * 取消震动
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void cancelVibration() {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        vibrator.cancel();
    }


    public static void vibrate() {
        long[] pattern = {}; // 震动模式数组
        int repeat = 0;             // 重复模式 -1表示不重复，0 表示持续重复
        // This passes null attributes through vibratePattern, so the call runs with
        // ALARM_ATTRIBUTES.
        vibratePattern(pattern, repeat);
    }


    /**
     * 获取Vibrator
     */
    private static Vibrator getVibrator() {
        if (vibratorInstance == null) {
            // On API 31 (S) and later, the default vibrator comes from VibratorManager; older
            // versions fetch Vibrator directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = (VibratorManager)
                        MainApplication.instance.getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
                // A null manager leaves the cache null, so callers return without vibrating.
                if (vibratorManager != null) {
                    vibratorInstance = vibratorManager.getDefaultVibrator();
                }
            } else {
                vibratorInstance = (Vibrator) MainApplication.instance.getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return vibratorInstance;
    }

    /**
     * 震动效果接口
     *
     * @param pattern 震动模式数组
     * @param repeat  重复模式 -1表示不重复 ，0 表示持续重复
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibratePattern(long[] pattern, int repeat) {
        // A null here makes vibratePatternWithAttributes use ALARM_ATTRIBUTES.
        vibratePatternWithAttributes(pattern, repeat, null);
    }
}
