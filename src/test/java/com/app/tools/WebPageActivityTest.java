package com.app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.util.PayManager;
import app.bridge.WebPageLauncher;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    @Test
    public void payPageReportsThePayBackWhenLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // The web-pay channel's name is hidden (empty, which the default pay takes): the page pay under a name of its own.
        // Its address is encoded with a hidden charset name, so here it ends unpaid before the page opens
        PayManager.getInstance().registerHandler("web", new WebPageLauncher());
        PayManager.getInstance().pay(activity, "web", Map.of("", "https://pay.example.org/order"),
                (paid, result, message) -> results.add(paid));
        assertEquals(List.of(false), results);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The page as the launcher opens it (address and title under the hidden extra key), for a pay that waits
        PayManager.getInstance().registerHandler("waiting", (payActivity, params) -> { });
        PayManager.getInstance().pay(activity, "waiting", Map.of(), (paid, result, message) -> results.add(paid));
        Intent intent = new Intent(activity, WebPageActivity.class).putExtra("", "https://pay.example.org/order");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        page.findViewById(R.id.iv_back).performClick();
        assertEquals(List.of(false, true), results);
        assertTrue(page.isFinishing());
    }
}
