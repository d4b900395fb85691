/*
 * Checks that the androidx.startup provider runs CrashReportInitializer eagerly, and that Bugly's
 * CrashReport holds a context once consent is agreed.
 */
package com.app.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.startup.AppInitializer;

import com.tencent.bugly.crashreport.CrashReport;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CrashReportInitializerTest {

    @Before
    public void noBuglyYet() {
        // CrashReport's context is static; clearing it keeps an earlier test's setup from
        // satisfying the check.
        CrashReport.setContext(null);
    }

    @Test
    public void startupProviderCreatesItAndConsentStartsBugly() throws Exception {
        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(5), false);

        assertTrue(AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .isEagerlyInitialized(CrashReportInitializer.class));
        // Setup may finish off the test thread, so the test waits up to 50 × 100 ms, about 5
        // seconds of real time, for the context to appear.
        for (int i = 0; i < 50 && CrashReport.getContext() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(CrashReport.getContext());
    }
}
