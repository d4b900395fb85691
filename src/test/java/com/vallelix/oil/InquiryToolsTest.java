/*
 * Runs the app host with two taps queued by view name, consent first and then the inquiry title,
 * for up to 30 seconds. Expects the oil price screen to be the current activity.
 */
package com.vallelix.oil;

import static org.junit.Assert.assertEquals;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class InquiryToolsTest {

    @Test
    public void firstTabToolOpensItsScreen() {
        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.taps.add("inquiry_title");
        host.run(Duration.ofSeconds(30), false);

        assertEquals(OilPriceActivity.class, host.current().getClass());
    }
}
