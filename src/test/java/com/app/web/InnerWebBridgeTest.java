/*
 * Drives the in-app web page from the native side under Robolectric. Each test builds the
 * activity, takes its WebView and checks what reaches the page through the WebView's shadow. One
 * test follows a native input request from the bridge, through a dialog, to the script handed back
 * to the page. The other checks that back presses walk the page's history before the activity
 * finishes.
 */
package com.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import rounded.WebNativeBridge;

/** The in-app page's script asks for native input through the bridge the page registered (under ""). */
@RunWith(RobolectricTestRunner.class)
public class InnerWebBridgeTest {

    @Test
    public void nativeInputAnswersThePage() {
        InnerWebActivity page = Robolectric.buildActivity(InnerWebActivity.class).setup().get();
        // The WebView is taken as the first child of android.R.id.content, so the activity must
        // set it directly as its content view for this cast to hold.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        WebNativeBridge bridge = (WebNativeBridge) shadow.getJavascriptInterface("");

        bridge.doNativeInput("Your name", "name");
        // The dialog comes from a posted task, so the main looper is drained before asking for the
        // latest dialog; until the user answers, the page has been given no script.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        assertNull(shadow.getLastEvaluatedJavascript());

        // The positive button sends the answer and closes the dialog; the looper is drained again
        // so the posted evaluation runs before the shadow is read.
        input.findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(input.isShowing());
        // the answer's script format is hidden (""), so the page is handed an empty script
        assertEquals("", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void backStepsBackInThePageBeforeClosingIt() {
        InnerWebActivity page = Robolectric.buildActivity(InnerWebActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        web.pushEntryToHistory("https://example.org/a");
        web.pushEntryToHistory("https://example.org/b");

        // With two history entries, the first back press goes back once and the activity stays;
        // the second press finds no earlier entry and finishes the activity.
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
