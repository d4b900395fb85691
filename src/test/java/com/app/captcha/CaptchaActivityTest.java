/*
 * Checks CaptchaActivity in two cases. Launched through launch with no captcha page configured, it
 * reports success true to the caller's callback and finishes. Its JavaScript interface, registered
 * under the name "", sends nothing back into the page when a posted message names no handler or is
 * null.
 */
package com.app.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.ads7.WebBridge;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class CaptchaActivityTest {

    @Test
    public void withoutACaptchaPageInTheAdConfigTheCheckPassesAtOnce() {
        List<Object> results = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launch records a start on the caller, and the page is then built from that recorded
        // intent, as the device would start it.
        CaptchaActivity.launch(caller, (success, token) -> results.add(success));

        CaptchaActivity page = Robolectric.buildActivity(CaptchaActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Idling runs the queued answer, and exactly one true arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), results);
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageCommandNamingNoHandlerGetsNoAnswer() throws Throwable {
        CaptchaActivity page = Robolectric.buildActivity(CaptchaActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        // The bridge object is read back from the WebView shadow by the name it was added under.
        WebBridge bridge = (WebBridge) web.getJavascriptInterface("");

        // the message keys are hidden (""), so a command without them names no handler
        bridge.postMessage("{}");
        // A null message must not throw either, or the test fails.
        bridge.postMessage(null);
        shadowOf(Looper.getMainLooper()).idle();
        // No evaluated script means no reply was sent back into the page.
        assertNull(web.getLastEvaluatedJavascript());
    }
}
