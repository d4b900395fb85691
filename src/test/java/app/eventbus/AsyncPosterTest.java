/*
 * Checks that an event bus built with a single-thread executor delivers async-mode events away
 * from the main looper and in the order they were posted. The subscriber tags any event it sees on
 * the main looper, so a wrong thread shows up in the compared list.
 */
package app.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncPosterTest {

    public static class AsyncSubscriber {
        final List<String> received = Collections.synchronizedList(new ArrayList<>());
        /**
         * Counts down once per event. Two events are posted, so await returns true only after both
         * have arrived.
         */
        final CountDownLatch done = new CountDownLatch(2);

        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void onEvent(String event) {
            // Looper.myLooper() is null on a plain executor thread, so only a delivery on the main
            // thread gets the suffix.
            received.add(Looper.myLooper() == Looper.getMainLooper() ? event + " on main" : event);
            done.countDown();
        }
    }

    @Test
    public void asyncEventsReachTheSubscriberOffTheMainThreadInPostedOrder() throws Exception {
        // A single worker thread runs the deliveries one at a time, which is what makes the order
        // "first", "second" checkable.
        EventBus bus = new EventBusBuilder().executorService(Executors.newSingleThreadExecutor()).build();
        AsyncSubscriber subscriber = new AsyncSubscriber();
        bus.register(subscriber);

        bus.post("first");
        bus.post("second");

        // Waits at most five seconds. A false result means fewer than two events came through.
        assertTrue(subscriber.done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("first", "second"), subscriber.received);
    }
}
