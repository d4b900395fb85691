package you.yylxtour.xing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the main looper's simulated time run in steps while the ad networks' own threads answer in real time. */
public final class SimulatedTime {
    private static final long STEP_MILLIS = 50;

    private SimulatedTime() {
    }

    /** Runs simulated time on by millis. */
    public static void run(long millis) {
        runUntil(() -> false, millis, 5);
    }

    /** Runs simulated time on until done holds, at most by millis, with more real time a step for a loaded machine. */
    public static void runUntil(BooleanSupplier done, long millis) {
        runUntil(done, millis, 25);
    }

    private static void runUntil(BooleanSupplier done, long millis, long sleepMillis) {
        for (long ms = 0; ms < millis && !done.getAsBoolean(); ms += STEP_MILLIS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
