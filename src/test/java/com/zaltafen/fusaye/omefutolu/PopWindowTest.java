package com.zaltafen.fusaye.omefutolu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.ad.helper.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.report2.AdReportBuilder;

@RunWith(RobolectricTestRunner.class)
public class PopWindowTest {

    @Test
    public void aMixDialogAdOpensThePopupPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHelper.showMixAdWithCode(activity, "mix", new AdReportBuilder().setPageId("page"), result -> { });
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopWindowActivity.class.getName(), popup.getComponent().getClassName());
        // the page itself stops at its hidden text colour (Color.parseColor of an empty string)
    }

    @Test
    public void thePopupPageStartedWithoutItsAdClosesQuietly() {
        PopWindowActivity page = Robolectric.buildActivity(PopWindowActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }
}
