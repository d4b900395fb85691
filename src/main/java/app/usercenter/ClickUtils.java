/*
 * Static helpers that limit how often a task runs for a given token, either by running the first
 * call and ignoring repeats for a while (throttle) or by running only the last call after a quiet
 * period (debounce). Both share one token-to-task map and a handler on the main looper. The
 * handler does the delayed clean-up and the delayed runs, so the map is changed on the main thread
 * and callers should run there too. A token used by both modes sees the other mode's entry.
 */
package app.usercenter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ClickUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the task for each token that is inside its throttle window or still waiting to run as
     * a debounced task.
     */
    private static final Map<Object, Runnable> pendingTasks = new HashMap<>();

    /**
     * 节流：一段时间内只能触发一次
     */
    public static void runThrottled(Object token,
                                    Runnable task,
                                    long delayMs) {
        if (token == null || task == null){
            return;
        }
        // The first call for a token runs at once and marks the token; calls within delayMs are
        // dropped. With 800 ms, clicks at 0 and 500 ms run once, and a click at 900 ms runs again.
        if (!pendingTasks.containsKey(token)) {
            pendingTasks.put(token, task);
            task.run();
        } else {
            return;
        }
        // Frees the token after delayMs so that the next call runs again.
        mainHandler.postDelayed(() -> pendingTasks.remove(token), delayMs);
    }

    /**
     * 快速连续点击时只保留最后一次的事件，作用域是前一次任务的延时时间，前一次的任务在延时时间内被覆盖则
     * 不会执行。
     */
    public static void postDebounced(Object token,
                                     Runnable task,
                                     long delayMs) {
        if (token == null || task == null){
            return;
        }
        // Cancels the previous pending run for this token, so only the latest call survives. Calls
        // at 0, 100 and 200 ms with delayMs 300 run the task once, at 500 ms.
        Runnable old = pendingTasks.remove(token);
        if (old != null) {
            mainHandler.removeCallbacks(old);
        }
        Runnable wrapper = () -> {
            task.run();
            // Clears the token only after the task has run, so a new call can schedule again.
            pendingTasks.remove(token);
        };
        pendingTasks.put(token, wrapper);
        mainHandler.postDelayed(wrapper, delayMs);
    }

    /**
     * 为View添加节流点击监听器
     * @param view 目标View
     * @param task 点击事件
     */
    public static void setThrottledClickListener(View view, Runnable task) {
        if (view == null || task == null) {
            return;
        }
        view.setOnClickListener(v -> {
            // The clicked View is the token, so each view is throttled on its own with an 800 ms
            // window.
            runThrottled(v, task, 800);
        });
    }
}
