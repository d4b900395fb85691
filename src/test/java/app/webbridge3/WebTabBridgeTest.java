/*
 * Drives the web tab's LocationJsBridge directly, as page script would, and checks that
 * switchTab("qfq_oil_wear") brings up the home view holding the recycler list.
 */
package app.webbridge3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.pages.WebTabTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

/** The web tab's page calls its bridge (registered as "") as the page's script would. */
@RunWith(RobolectricTestRunner.class)
public class WebTabBridgeTest {

    @Test
    public void pageSwitchesTheHomeTab() {
        AppHost host = new AppHost();
        LocationJsBridge bridge = WebTabTest.openWebTabBridge(host);
        Activity home = host.current();
        // The list starts hidden, so the later assertion shows the switch was caused by the call.
        assertFalse(home.findViewById(R.id.recycler_list).isShown());

        bridge.switchTab("qfq_oil_wear");
        // Lets the host run for one second so the switch has taken effect before the check.
        host.follow(Duration.ofSeconds(1), false);
        assertTrue(home.findViewById(R.id.recycler_list).isShown());
    }
}
