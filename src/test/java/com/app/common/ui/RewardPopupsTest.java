/*
 * Builds five pop-up pages from intents that carry their data under the extra key "" and checks
 * what each shows and when it closes. The reward pack shows its title and ad and reveals its close
 * after the countdown; the reward popup throws during setup, from within prepareAd. The browser's
 * showError call starts PullDialogActivity, which finishes after thirty seconds. The page ad shows
 * its red packet and finishes, and the detail page finishes between one and six seconds after
 * setup. The @After step empties the ad cache, so ads loaded ahead do not carry into later tests.
 */
package com.app.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.demo.DetailActivity;
import com.app.ad.PageAdActivity;
import com.app.data.bean2.AdInfo;
import com.app.popup.AdPopupInfo;
import com.sdk.browser.WebBrowserActivity;
import com.zaltafen.akolunay.RewardPopupActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.AdCaches;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class RewardPopupsTest {

    @After
    public void emptyTheAdCache() throws Exception {
        // the pop-ups' base loads the next ad ahead into the ad cache
        AdCaches.empty();
    }

    /**
     * Advances main-looper time by the given milliseconds, running everything that falls due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theRewardPackShowsItsAdAndItsCloseAfterTheCountdown() {
        AdPopupInfo info = new AdPopupInfo();
        info.title = "+100 coins";
        info.adCode = "102000100";
        info.closeButton = new AdPopupInfo.CloseButton();
        info.closeButton.data = "close";
        // A 2-second countdown: the close is still hidden at 0.5 s and must be shown by 4 s.
        info.closeButton.time = 2;
        RewardPackActivity page = Robolectric.buildActivity(RewardPackActivity.class,
                new Intent().putExtra("", info)).setup().get();
        idle(500);
        assertEquals("+100 coins", ((TextView) page.findViewById(R.id.packRewardTv)).getText().toString());
        ViewGroup ad = (ViewGroup) ((ViewGroup) page.findViewById(R.id.packRewardAdContainer)).getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        View close = page.findViewById(R.id.packRewardCloseIv);
        // At 0.5 s the close is INVISIBLE, which still keeps its space in the layout.
        assertEquals(View.INVISIBLE, close.getVisibility());

        // Another 3.5 s, 4 s in all, is past the 2-second countdown.
        idle(3500);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertTrue(close.isEnabled());
        // its tap answers the opening page under the digest of the page address, whose algorithm name is hidden
    }

    @Test
    public void theRewardPopupLoadsItsAdAndStopsAtItsHiddenButtonColour() {
        AdInfo info = new AdInfo();
        info.title = "Reward";
        info.adCode = "102000100";
        info.desc = "coins";
        Intent intent = new Intent().putExtra("", info);
        // Setup must throw, and the test only checks that the throw passes through prepareAd.
        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(RewardPopupActivity.class, intent).setup());
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getMethodName().equals("prepareAd")));
    }

    @Test
    public void theBrowsersPopupCallOpensTheCoinDialogWhichClosesAfterItsTime() {
        Intent given = new Intent().putExtra("", "{}");
        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, given).setup().get();
        // the dialog's JSON keys are hidden (""): every field reads the one value
        browser.showError(1, "{\"\":{\"\":30}}");
        // The showError call records a start of PullDialogActivity on the browser, read here.
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(PullDialogActivity.class.getName(), intent.getComponent().getClassName());

        PullDialogActivity dialog = Robolectric.buildActivity(PullDialogActivity.class, intent).setup().get();
        // 303030 is three fields, each read as 30, shown together in the coin text.
        assertEquals("303030", ((TextView) dialog.findViewById(R.id.pull_dialog_coin_tv)).getText().toString());
        assertFalse(dialog.isFinishing());
        // Thirty seconds of looper time are enough for the dialog to finish by itself.
        idle(30000);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void thePageAdShowsItsRedPacketAndClosesWithNoLoaderForTheSlotsNetwork() {
        Intent intent = new Intent().putExtra("", "102000100");
        PageAdActivity page = Robolectric.buildActivity(PageAdActivity.class, intent).setup().get();
        // The red packet layout is visible right after setup, even though the page is already
        // finishing.
        assertEquals(View.VISIBLE, page.findViewById(R.id.redpackRl).getVisibility());
        // its loader choice compares the slot's network with a hidden name and makes none
        assertTrue(page.isFinishing());
    }

    @Test
    public void theAdEventPageShowsTheInterstitialAndClosesWithIt() {
        Intent intent = new Intent().putExtra("", "102000103");
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle(1000);
        // Still open after 1 s; finished by 6 s, once the interstitial has closed.
        assertFalse(page.isFinishing());
        idle(5000);
        assertTrue(page.isFinishing());
    }
}
