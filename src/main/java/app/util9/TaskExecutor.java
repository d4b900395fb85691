/*
 * Gives the app one shared cached thread pool. Tasks submitted through execute, or through the
 * Executor that getExecutor returns, run on reused idle threads or on new ones created as needed.
 */
package app.util9;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static Executor getExecutor() {
        return executor;
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
