/*
 * Runs work on a fixed-size background executor and hands work to the main thread through one
 * Handler bound to the main Looper. Every method is static, so all callers share the same pool and
 * the same Handler.
 */
package ad.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int POOL_SIZE = Math.max(CPU_COUNT, 5);
    private static final int QUEUE_CAPACITY = 128;
    private static final int KEEP_ALIVE_SECONDS = 30;

    /**
     * Core and maximum sizes are equal, so the pool never grows past POOL_SIZE (at least 5, e.g. 8
     * on an 8-core device). With every thread busy and 128 tasks queued, further execute or submit
     * calls are rejected by the default policy.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            POOL_SIZE,
            POOL_SIZE,
            KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(QUEUE_CAPACITY)
    );

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void executeThenPost(Runnable runnable) {
        // The pool thread only posts the runnable, so the runnable itself runs on the main thread,
        // after whatever is already queued there.
        executor.execute(() -> mainHandler.post(runnable));
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }


    public static void runOnUiThread(Runnable runnable) {
        Thread currentThread = Thread.currentThread();
        Thread uiThread = Looper.getMainLooper().getThread();
        // Already on the main thread: run synchronously instead of queueing behind pending
        // messages.
        if (currentThread == uiThread) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void postDelayed(long delay, Runnable runnable) {
        // The delay is in milliseconds, as Handler.postDelayed takes it, though the argument order
        // here is reversed from Handler's.
        mainHandler.postDelayed(runnable, delay);
    }

}
