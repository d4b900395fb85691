/*
 * Shows the memo fragment on the home screen and checks that its choose button starts the mnemonic
 * choice page from the home activity.
 */
package com.pages.reminder.memo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.elsarix.weather.MnemonicChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MemoFragmentTest {

    @Test
    public void chooseButtonOpensTheMnemonicChoicePage() {
        MemoFragment memo = new MemoFragment();
        FragmentActivity home = AppHost.homeShowing(memo);
        // The looper is drained so any work the fragment posted while being shown has run before
        // the button is tapped.
        ShadowLooper.idleMainLooper();

        memo.getView().findViewById(R.id.tv_choose).performClick();

        assertEquals(MnemonicChoiceActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
