/*
 * Hosts the user center fragment in a bare activity and follows a sign-in through it. It checks
 * the visitor view, then coins and cash shown from updated user info, the withdraw button opening
 * the in-app web page, and fifteen taps on the coin image opening the info page.
 */
package com.obviza.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ads.demo.AppInfoActivity;
import com.app.model3.UserState;
import com.app.web.InnerWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.usercenter.UserCenter;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Test
    public void showsTheUsersCoinsOpensTheCoinPageAndTheInfoPageOnFifteenQuickTaps() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment page = UserCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Not signed in: the visitor's view, without the money panel
        assertEquals(View.GONE, page.findView(R.id.moneyInfoPnl).getVisibility());
        assertEquals(View.VISIBLE, page.findView(R.id.appNameTv).getVisibility());

        UserState state = new UserState();
        state.setCoin(120);
        state.setCash(1.5);
        // Updating the shared user info refreshes the shown fragment at once; no looper step is
        // needed before the labels are read.
        UserCenter.getInstance().updateUserInfo(state);
        assertEquals("120", ((TextView) page.findView(R.id.totalBeanTv)).getText().toString());
        assertEquals("1.5", ((TextView) page.findView(R.id.moneyTv)).getText().toString());

        page.findView(R.id.withdrawBtn).performClick();
        assertEquals(InnerWebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Fourteen taps start nothing; no simulated time passes between clicks, so every tap
        // counts as quick.
        for (int i = 0; i < 14; i++) {
            page.findView(R.id.coin_iv).performClick();
        }
        // Null shows no activity was started, as the withdraw start was already consumed by the
        // earlier read.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        page.findView(R.id.coin_iv).performClick();
        // The fifteenth quick tap is the one that opens the info page.
        assertEquals(AppInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
