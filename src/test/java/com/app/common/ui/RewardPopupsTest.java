package com.app.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.data.bean2.AdInfo;
import com.app.popup.AdPopupInfo;
import com.zaltafen.akolunay.RewardPopupActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class RewardPopupsTest {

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
        info.closeButton.time = 2;
        RewardPackActivity page = Robolectric.buildActivity(RewardPackActivity.class,
                new Intent().putExtra("", info)).setup().get();
        idle(500);
        assertEquals("+100 coins", ((TextView) page.findViewById(R.id.packRewardTv)).getText().toString());
        ViewGroup ad = (ViewGroup) ((ViewGroup) page.findViewById(R.id.packRewardAdContainer)).getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        View close = page.findViewById(R.id.packRewardCloseIv);
        assertEquals(View.INVISIBLE, close.getVisibility());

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
        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(RewardPopupActivity.class, intent).setup());
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getMethodName().equals("prepareAd")));
    }
}
