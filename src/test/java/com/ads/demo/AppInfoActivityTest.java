/*
 * Opens the app-info page through the web tab bridge's toQfqWebData call and checks that entering
 * 123456 and pressing the positive button does not unlock it: the password field stays shown and
 * the info text stays empty.
 */
package com.ads.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pages.WebTabTest;
import com.common.core.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.webbridge3.LocationJsBridge;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {

    @Test
    public void hiddenInfoPageOpensFromThePageAndKeepsItsPasswordCheck() {
        AppHost host = new AppHost();
        LocationJsBridge bridge = WebTabTest.openWebTabBridge(host);
        bridge.toQfqWebData();
        // Two seconds let the page start and become the host's current activity.
        host.follow(Duration.ofSeconds(2), false);
        Activity page = host.current();
        assertEquals(AppInfoActivity.class, page.getClass());

        ((EditText) page.findViewById(R.id.edit_pwd)).setText("123456");
        // The tap submits the typed password to the page's check.
        page.findViewById(R.id.btn_positive).performClick();
        assertTrue(page.findViewById(R.id.edit_pwd).isShown());
        // An empty info text shows the check did not pass for this password.
        assertEquals("", ((TextView) page.findViewById(R.id.tv_app_info)).getText().toString());
    }
}
