/*
 * Shows toasts centered or near the bottom of the screen, always on the main thread, reusing one
 * Toast held in a static field. Every public path ends in showToastOnMainThread, which drops null
 * or empty messages and posts to the main Looper when called from another thread. The first Toast
 * created fixes the gravity and vertical offset; later calls only replace its text and show it
 * again. The two default-text helpers look up a resource id by a decoded name and fall back to a
 * decoded built-in text when the lookup returns 0.
 */
package app.ui3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import com.app.common.constant.ToastType;
import com.client.app.MainApplication;

import app.codec.StringDecoder;
import app.util5.ResourceUtils;

/**
 * 吐司工具类，提供安全的吐司显示功能，支持重复使用避免频繁创建
 */
public class ToastUtils {
    /**
     * Vertical offset used when the shared Toast is first created; only showBottomToast sets it.
     */
    private static int yOffset;
    /**
     * Created lazily on the main thread from the first caller's context and never cleared.
     */
    private static Toast currentToast;

    //按资源名查找文本并显示，找不到资源时显示内置文本
    public static void showDefaultToast(Context context) {
        int laylayoutId = ResourceUtils.getLayoutId(context, StringDecoder.decode(new byte[]{},new byte[]{}));
        if (laylayoutId != 0){
            ToastUtils.showToast(context, context.getResources().getString(laylayoutId));
        }else{
            ToastUtils.showToast(context,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    //按资源名查找文本并显示，找不到资源时显示内置文本
    public static void showFallbackToast(Context context) {
        int laylayoutId = ResourceUtils.getLayoutId(context, StringDecoder.decode(new byte[]{},new byte[]{}));
        if (laylayoutId != 0){
            ToastUtils.showToast(context, context.getResources().getString(laylayoutId));
        }else{
            ToastUtils.showToast(context,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 在主线程中安全显示吐司，支持复用，非主线程时会自动切换到主线程
     * @param context 上下文
     * @param message 要显示的消息
     */
    public static void showToast(Context context, CharSequence message) {
        showCenterToast(context, message, Toast.LENGTH_SHORT);
    }

    // A toast of the given kind, from anywhere in the app
    public static void showToast(ToastType type, CharSequence message) {
        // Uses the application instance as context, so callers need no Context of their own.
        showToast(MainApplication.instance, message);
    }

    public static void showBottomToast(Context context, CharSequence message) {
        // Rounds to the nearest pixel: at density 2.625, 100 dp is 262.5, plus 0.5 gives 263.0,
        // which truncates to 263.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 将100dp转换为像素（px），使用density进行转换
        yOffset = (int) (100 * metrics.density + 0.5f);
        showToastOnMainThread(context, message, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void showCenterToast(Context context, CharSequence message, int duration) {
        showToastOnMainThread(context, message, duration, Gravity.CENTER);
    }

    public static void showToastOnMainThread(Context context, CharSequence message, int duration, int gravity) {
        if (message == null || message.length() == 0) {
            return;
        }
        
        // Comparing loopers detects the main thread; from any other thread the toast is posted to
        // the main Looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // 已经在主线程
            showToastInternal(context, message, duration, gravity);
        } else {
            // 切换到主线程
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> showToastInternal(context, message, duration, gravity));
        }
    }
    
    private static void showToastInternal(Context context, CharSequence message, int duration, int gravity) {
        // Any exception from building or showing the toast is swallowed, so a failed toast never
        // reaches the caller.
        try {
            if (currentToast == null) {
                currentToast = Toast.makeText(context, message, duration);
                currentToast.setGravity(gravity, 0, yOffset);
            }
            
            // Updating the one reused Toast replaces the message already on screen instead of
            // queueing another toast.
            currentToast.setText(message);
            currentToast.show();
        } catch (Exception ignored) {
            // 防止Toast显示异常
        }
    }
}
