/*
 * Checks that tapping the second action of the law-answer tools fragment, shown in the home
 * activity through AppHost.homeShowing, starts ViolationInquiryActivity.
 */
package com.app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.app.ui3.ViolationInquiryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LawAnswerToolsTest {

    @Test
    public void lawTabToolsOpenTheViolationInquiry() {
        // the fragment that LawAnswerTab creates for the QFQ_LAW_ANSWER_TOOLS tab (its name check is a hidden string)
        LawAnswerToolsFragment tools = new LawAnswerToolsFragment();
        FragmentActivity home = AppHost.homeShowing(tools);
        // Pending main-thread work runs before the click, so the fragment's view is ready.
        ShadowLooper.idleMainLooper();

        tools.getView().findViewById(R.id.ll_action_2).performClick();

        // The shadow records the intent passed to startActivity without launching anything.
        assertEquals(ViolationInquiryActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
