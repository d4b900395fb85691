/*
 * Two checks on the in-app browser page. A web tab's bridge call with type 0 must bring
 * WebViewActivity to the front within two seconds of host time. The back button must step back
 * through web history first and only then close the page.
 */
package com.zaltafen.abo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.app.pages.WebTabTest;
import com.webpage.module.res.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.webbridge3.LocationJsBridge;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void webTabPageOpensTheAppBrowser() {
        AppHost host = new AppHost();
        LocationJsBridge bridge = WebTabTest.openWebTabBridge(host);
        // Type 0 with an address and a title is the call expected to open the app's own browser
        // page.
        bridge.openWebModuleWithType(0, "https://example.org/news", "News");
        host.follow(Duration.ofSeconds(2), false);
        assertEquals(WebViewActivity.class, host.current().getClass());
    }

    @Test
    public void backButtonStepsBackInThePageBeforeClosingIt() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.tbsWebview));
        // Two entries in the shadow history give the first back press a page to return to, so it
        // calls goBack instead of finishing.
        web.pushEntryToHistory("https://example.org/a");
        web.pushEntryToHistory("https://example.org/b");
        View back = page.findViewById(R.id.back_iv);

        back.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The test expects this second press to close the page.
        back.performClick();
        assertTrue(page.isFinishing());
    }
}
