/*
 * Checks the OAID provider against a scripted id service installed in OpenIdHelper. After consent,
 * the id is fetched and then served from the ad facade and the ad SDK manager without asking the
 * service again. A service that never answers is given up on after two seconds with a null result.
 * Teardown resets the provider and its flag and removes the stored MMKV value, so each test
 * fetches afresh.
 */
package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activity.AdFacade;
import app.ads.manager.AdSdkManager;
import app.openid.OpenIdHelper;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class OaidProviderTest {

    @After
    public void noIdService() {
        OpenIdHelper.provider = null;
        OpenIdHelper.initialized = false;
        MMKV.defaultMMKV().removeValueForKey("");
    }

    @Test
    public void idFetchedOnceAtConsentThenServedToItsCallers() throws Exception {
        // the device's id service, asked off the main thread
        AtomicInteger asked = new AtomicInteger();
        // Counts every query, so any fetch after the first would show.
        OpenIdHelper.provider = context -> {
            asked.incrementAndGet();
            return "oaid-1";
        };
        OpenIdHelper.initialized = true;

        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(5), false);
        // Waits up to five seconds, in 100 ms steps, for the first query, which runs off the main
        // thread.
        for (int i = 0; i < 50 && asked.get() == 0; i++) {
            Thread.sleep(100);
        }
        // A further pause lets the background fetch finish before main-looper work is run to
        // deliver its result.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("oaid-1", AdFacade.getOaid());
        // Holds the count after the first fetch. The two reads below must not raise it.
        int fetched = asked.get();
        assertEquals("oaid-1", AdSdkManager.getInstance().getDeviceId());
        assertEquals("oaid-1", AdFacade.getOaid());
        assertEquals(fetched, asked.get());
    }

    @Test
    public void aSlowIdServiceIsNotWaitedForPastTwoSeconds() {
        CountDownLatch answer = new CountDownLatch(1);
        // Blocks until the latch is released at the end of the test, so the service never answers
        // in time.
        OpenIdHelper.provider = context -> {
            try {
                answer.await();
            } catch (InterruptedException ignore) {
            }
            return "late";
        };
        OpenIdHelper.initialized = true;
        MMKV.defaultMMKV().removeValueForKey("");

        List<String> heard = new ArrayList<>();
        new OaidProvider().fetchOaid(RuntimeEnvironment.getApplication(), heard::add);
        // At 1.9 s of looper time the wait is still running, so nothing has been heard yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(heard.isEmpty());
        // Another 200 ms takes the looper to 2.1 s, past the two-second mark. The callback must
        // then have heard exactly one null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Collections.singletonList(null), heard);
        // Releases the blocked service thread so that it can finish after the test.
        answer.countDown();
    }
}
