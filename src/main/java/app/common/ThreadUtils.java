/*
 * Moves work between the main thread, one lazily started background HandlerThread, and a fixed
 * pool of four threads. The main and worker handlers are each created on first use under their own
 * lock and then shared by every caller. Tagged posts pass a Context as the Handler token, so
 * removeMainCallbacks, removeWorkerTasks and cancelWorkerTasksDelayed can drop every pending task
 * posted with that context. runAsync runs a producer on the pool and hands its result to a
 * callback on the main thread.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.Strings;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadUtils {
    private static final Object mainLock;
    private static Handler mainHandler;
    private static final Object workerLock;
    private static Handler workerHandler;
    private static final Executor executor;

    static {
        mainLock = new Object();
        workerLock = new Object();
        // The counter starts at -1 and is incremented before use, so new pool threads get suffixes
        // 0, 1, 2 and 3 after a prefix from Strings.FogDecoder.
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private int counter = -1;

            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                this.counter = this.counter + 1;
                return new Thread(runnable, Strings.FogDecoder.decode(new byte[]{}, new byte[]{}) + this.counter);
            }
        });
    }

	public interface ResultCallback<T> {
        void onResult(@Nullable T result);
    }



	public interface Producer<T> {
        @Nullable
        T produce();
    }

    /**
     * Compares loopers rather than thread ids; isMainThread answers the same question by comparing
     * the ids of the current and main-looper threads.
     */
    private static boolean isCurrentMainLooper() {
        return getMainHandler().getLooper() == Looper.myLooper();
    }

    /**
     * Throws off the main looper with a message built from a decoded prefix followed by the hint.
     */
    public static void checkMainThread(String hint) {
        if (!isCurrentMainLooper()) {
            throw new RuntimeException(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}) + hint);
        }
    }

    private static boolean postMainDelayed(Runnable task, long delay) {
        return getMainHandler().postDelayed(task, delay);
    }

    /**
     * postAtTime with the current uptime plus delay acts like postDelayed but attaches the context
     * as a token; for example, a delay of 500 at uptime 10000 runs at 10500. With a null context
     * the task is untagged and can only be removed by removeMainCallback.
     */
    public static boolean postMainDelayedWithTag(Context context, Runnable task, long delay) {
        if (context == null) {
            return postMainDelayed(task, delay);
        }
        return getMainHandler().postAtTime(task, context, SystemClock.uptimeMillis() + delay);
    }

    public static boolean postMain(Runnable task) {
        return getMainHandler().post(task);
    }

    public static boolean postMainWithTag(Context context, Runnable task) {
        if (context == null) {
            return postMain(task);
        }
        return getMainHandler().postAtTime(task, context, SystemClock.uptimeMillis());
    }

    /**
     * A null task is ignored; a rejection or any other Throwable from the pool is printed, not
     * rethrown, so the caller gets no sign that the task will not run.
     */
    public static void execute(Runnable task) {
        if (task != null) {
            try {
                executor.execute(task);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isMainThread() {
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    public static void removeMainCallbacks(Context context) {
        if (context != null) {
            getMainHandler().removeCallbacksAndMessages(context);
        }
    }

    /**
     * Creating the handler under mainLock ensures only one main handler exists even if several
     * threads call this for the first time at once.
     */
    private static Handler getMainHandler() {
        synchronized (mainLock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    public static void removeMainCallback(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    public static boolean postOnWorker(Runnable task) {
        return ensureWorkerHandler().post(task);
    }

    /**
     * Starts the HandlerThread once; every worker post shares this single looper, so worker tasks
     * run one at a time, in order of their due times.
     */
    private static Handler ensureWorkerHandler() {
        synchronized (workerLock) {
            if (workerHandler == null) {
                HandlerThread workerThread = new HandlerThread(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
                workerThread.start();
                workerHandler = new Handler(workerThread.getLooper());
            }
            return workerHandler;
        }
    }

    public static boolean isWorkerThread() {
        return ensureWorkerHandler().getLooper() == Looper.myLooper();
    }

    private static boolean postWorkerDelayed(Runnable task, long delay) {
        return ensureWorkerHandler().postDelayed(task, delay);
    }

    public static String describeCurrentThread() {
        return Thread.currentThread().getName() + Strings.FogDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread().getId();
    }

    public static void removeWorkerCallback(Runnable runnable) {
        ensureWorkerHandler().removeCallbacks(runnable);
    }

    /**
     * The removal itself is posted as a delayed worker task, so tasks tagged with this context can
     * still run until the delay passes; the removal runnable carries no token, so it is not
     * cancelled by the removal it performs.
     */
    public static void cancelWorkerTasksDelayed(Context context, long delay) {
        if (context != null) {
            Object token = context;
            Runnable nwRunnable = new Runnable() {
                @Override
                public void run() {
                    getWorkerHandler().removeCallbacksAndMessages(token);
                }
            };
            postWorkerDelayed(nwRunnable, delay);
        }
    }

    public static Handler getWorkerHandler() {
        return ensureWorkerHandler();
    }

    public static boolean postWorkerDelayedWithTag(Context context, Runnable task, long delay) {
        if (context == null) {
            return postWorkerDelayed(task, delay);
        }
        return ensureWorkerHandler().postAtTime(task, context, SystemClock.uptimeMillis() + delay);
    }

    public static boolean postWorkerWithTag(Context context, Runnable task) {
        if (context == null) {
            return postOnWorker(task);
        }
        return ensureWorkerHandler().postAtTime(task, context, SystemClock.uptimeMillis());
    }

    public static void removeWorkerTasks(Context context) {
        if (context != null) {
            ensureWorkerHandler().removeCallbacksAndMessages(context);
        }
    }

    /**
     * A null job does nothing and a null callback discards the result; if the producer throws, the
     * trace is printed and null is delivered to the callback.
     */
    public static <T> void runAsync(Producer<T> job, ResultCallback<T> callback) {
        if (job == null) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Object result = null;
                try {
                    result = job.produce();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (callback == null) {
                    return;
                }
                Object finalResult = result;
                postMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Unchecked cast back to T; exceptions thrown by the callback are
                            // caught here, so they do not propagate out of the main-thread task.
                            callback.onResult((T) finalResult);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Unlike execute, this call does not catch a rejection from the pool, so it reaches the
        // caller.
        executor.execute(task);
    }
}
