/*
 * Drives a simulated app start through the consent page and checks what the ad SDK start-up
 * reports to a registered init callback. Before each test, the ad manager's initializer and the
 * crash reporter's context are cleared so that no earlier test leaves them set. After each test,
 * the open-id provider and its initialized flag are reset.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.crashreport.CrashReport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ads.AdSdkInitializer;
import app.ads.manager.AdSdkManager;
import app.openid.OpenIdHelper;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    private final List<String> heard = new ArrayList<>();

    @Before
    public void freshProcess() {
        // Cleared through reflection so that the singleton starts each test without an
        // initializer.
        ReflectionHelpers.setField(AdSdkManager.getInstance(), "initializer", null);
        CrashReport.setContext(null);
        // Records each outcome as "success", or as "failed " followed by the code, so the tests
        // can compare exact lists.
        AppInitializer.registerCallback(new AdSdkInitializer.InitCallback() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onFailed(int code, String message) {
                heard.add("failed " + code);
            }
        });
    }

    @After
    public void noIdService() {
        OpenIdHelper.provider = null;
        OpenIdHelper.initialized = false;
    }

    @Test
    public void adSdkInitRunsOnConsentAndEndsWithoutTheHiddenAppId() {
        AppHost host = new AppHost();
        // Queues a tap on the agree button for the host to press. run is then given five seconds.
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(5), false);

        // Agreeing starts the SDK init, which must end in exactly one failure with code -1 and no
        // success.
        assertEquals(List.of("failed -1"), heard);
    }

    @Test
    public void noSdkStartsBeforeConsent() throws Exception {
        AtomicInteger idAsked = new AtomicInteger();
        // Every lookup increments the counter, so any id request made without consent would show
        // as a non-zero count.
        OpenIdHelper.provider = context -> String.valueOf(idAsked.incrementAndGet());
        OpenIdHelper.initialized = true;

        AppHost host = new AppHost();
        host.taps.add("btn_consent_disagree");
        host.run(Duration.ofSeconds(5), false);
        // An extra half second gives background work time to appear, if anything was wrongly
        // started.
        Thread.sleep(500);

        // Declining must leave the init callback silent, the crash reporter without a context and
        // the id provider never asked.
        assertTrue(heard.isEmpty());
        assertNull(CrashReport.getContext());
        assertEquals(0, idAsked.get());
    }
}
