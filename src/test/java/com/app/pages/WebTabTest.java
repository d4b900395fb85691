/*
 * Opens the home screen's web tab through AppHost and checks its WebViewFragment. The web view
 * must have loaded about:blank with a LocationJsBridge registered as its JavaScript interface. A
 * message broadcast by HomeActivity must then reach the page as evaluated JavaScript. The two
 * public static helpers return the tab's fragment and its bridge for reuse.
 */
package com.app.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.main.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.webbridge3.LocationJsBridge;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WebTabTest {

    /** Opens the home page's web tab from the start and hands back its page fragment. */
    public static WebViewFragment openWebTab(AppHost host) {
        // The taps are queued in order: consent first, then the tab titled "Web"; the run gets 30
        // seconds.
        host.taps.add("btn_consent_agree");
        host.taps.add("tab_title=Web");
        host.run(Duration.ofSeconds(30), false);
        // Fragments of other tabs can be in the manager too, so only a visible WebViewFragment
        // counts.
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment && f.isVisible()) {
                return (WebViewFragment) f;
            }
        }
        // Fails the calling test when no web page is showing.
        throw new AssertionError("the web tab shows no page");
    }

    /** The bridge that the web tab's page calls (registered under the hidden name ""). */
    public static LocationJsBridge openWebTabBridge(AppHost host) {
        // The cast throws if a different object is registered under that name; with nothing
        // registered the result is null.
        return (LocationJsBridge) shadowOf(openWebTab(host).getWebView()).getJavascriptInterface("");
    }

    @Test
    public void webTabLoadsItsPageWithItsBridgeAndTakesTheHomeMessages() {
        AppHost host = new AppHost();
        WebViewFragment tab = openWebTab(host);
        ShadowWebView page = shadowOf(tab.getWebView());
        assertEquals("about:blank", page.getLastLoadedUrl());
        assertTrue(page.getJavascriptInterface("") instanceof LocationJsBridge);

        ((HomeActivity) host.current()).broadcastMessage("login");
        // Idling runs the posted JavaScript call; only its presence is checked, not its text.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getLastEvaluatedJavascript());
    }
}
