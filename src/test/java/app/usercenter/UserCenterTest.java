/*
 * Feeds a UserState parsed from JSON into the UserCenter singleton and checks that its coin and
 * cash getters and an observer of its user info all see the new values.
 */
package app.usercenter;

import static org.junit.Assert.assertEquals;

import com.app.model3.UserState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import json.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void coinsAndCashOfAReplyReachTheUserCenterAndItsObservers() {
        List<Integer> seen = new ArrayList<>();
        // observeForever attaches the observer with no lifecycle owner, so it records each coin
        // value posted for as long as the test runs.
        UserCenter.getInstance().getUserInfo().observeForever(info -> seen.add(info.ext.getCoin()));
        UserState state = JsonUtils.fromJson("{\"coin\":12,\"cash\":1.5}", UserState.class);

        UserCenter.getInstance().updateUserInfo(state);

        assertEquals(12, UserCenter.getInstance().getCoinCount());
        assertEquals(1.5, UserCenter.getInstance().getCash(), 0);
        // Only the last recorded value is checked, because the shared singleton may already have
        // posted earlier info before this update.
        assertEquals(12, (int) seen.get(seen.size() - 1));
    }
}
