/*
 * Checks that the consent dialog gates SDK setup. Declining leaves WXEntryActivity off
 * TabModule.splashWhiteList and no activity running, and agreeing puts it on the list.
 */
package com.app.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.main.wxapi.WXEntryActivity;
import com.app.module.core.TabModule;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Before
    public void freshStart() {
        // The list is static, so it is cleared before each test to keep one test's entries from
        // carrying into the next.
        TabModule.splashWhiteList.clear();
    }

    @Test
    public void declinedConsentStopsTheSdkInitAndTheStart() {
        AppHost host = new AppHost();
        host.taps.add("btn_consent_disagree");
        host.run(Duration.ofSeconds(20), false);

        assertFalse(TabModule.splashWhiteList.contains(WXEntryActivity.class.getName()));
        // No current activity means the start went no further after the refusal.
        assertNull(host.current());
    }

    @Test
    public void agreedConsentInitsTheSdks() {
        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(20), false);

        // The WeChat entry activity on the list shows the SDK setup ran after consent.
        assertTrue(TabModule.splashWhiteList.contains(WXEntryActivity.class.getName()));
    }
}
