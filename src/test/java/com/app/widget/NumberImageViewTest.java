/*
 * Checks that the number view sizes itself to the signed-in user's id, with one 16 px slot per
 * digit and a fixed 24 px height.
 */
package com.app.widget;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.LoginResponse;
import app.usercenter.UserCenter;

@RunWith(RobolectricTestRunner.class)
public class NumberImageViewTest {

    /**
     * The session lives in a shared singleton, so it is cleared after each test to keep later
     * tests signed out.
     */
    @After
    public void signOut() {
        UserCenter.getInstance().setSession(null);
    }

    @Test
    public void theViewIsAsWideAsTheDigitsOfTheUsersNumberAndSkipsOtherSigns() {
        LoginResponse session = new LoginResponse();
        session.userId = "12a3";
        UserCenter.getInstance().setSession(session);

        NumberImageView view = new NumberImageView(RuntimeEnvironment.getApplication());
        // Zero specs are UNSPECIFIED, so the view reports its own size: "12a3" has three digits,
        // the letter is skipped, giving 3 × 16 = 48 wide.
        view.measure(0, 0);

        assertEquals(3 * 16, view.getMeasuredWidth());
        assertEquals(24, view.getMeasuredHeight());
    }
}
