/*
 * Four separate checks on settings screens. The back control finishes SettingsActivity, and
 * PermissionActivity lists the items given to its static setter. PermissionSettingActivity marks
 * its overlay row granted once a result arrives. ConsentActivity withdraws consent and finishes on
 * a cancelled result.
 */
package com.app.user.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.PermissionActivity;
import com.data.permission.PermissionItem;
import com.module.guard.check.LaunchGuard;
import com.quararo.settings.permission.PermissionSettingActivity;
import com.tencent.mmkv.MMKV;
import com.zaltafen.gosu.cabuz.ConsentActivity;
import com.zaltafen.isewokator.PermissionAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.core.AppPrefs;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs after each test, because the static item list and the MMKV store outlive a single test.
     */
    @After
    public void noItems() {
        PermissionActivity.setItems(null);
        MMKV.defaultMMKV().removeValueForKey("");
    }

    @Test
    public void settingsPageClosesFromItsBackButton() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void permissionPageListsTheReasonsItIsGiven() {
        PermissionActivity.setItems(List.of(new PermissionItem("Location", "for the weather"),
                new PermissionItem("Storage", "for photos")));
        PermissionActivity page = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        RecyclerView list = page.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(View.VISIBLE, list.getVisibility());
        // With two items the list is shown and the blank placeholder is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.layout_blank).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void permissionSettingRowTurnsGrantedWhenTheSystemPageAnswersWithTheRight() {
        // Created only: its rows bind with a hidden colour, which stops a shown list here
        PermissionSettingActivity page = Robolectric.buildActivity(PermissionSettingActivity.class).create().get();
        PermissionAdapter adapter = PermissionSettingActivity.getAdapter(page);
        // The row at index 2 has requestId 3 and starts ungranted; the result below is delivered
        // with request code 2.
        com.model.permission.PermissionItem overlay = adapter.getItem(2);
        assertEquals(3, overlay.requestId);
        assertFalse(overlay.isSuccess);

        // setCanDrawOverlays(true) makes Settings.canDrawOverlays report true when the page
        // handles the result, which flips the row's isSuccess.
        ShadowSettings.setCanDrawOverlays(true);
        page.onActivityResult(2, Activity.RESULT_OK, null);

        assertTrue(overlay.isSuccess);
    }

    @Test
    public void consentPageWithdrawsTheConsentAndLeavesWhenTheUserRefuses() {
        AppPrefs.getInstance().setPrivacyConsent(true);
        // Not created: its onCreate stops at a hidden colour
        ConsentActivity page = Robolectric.buildActivity(ConsentActivity.class).get();

        // Consent was set to true just before, so the false read below shows that the cancelled
        // result cleared it.
        page.onActivityResult(LaunchGuard.REQUEST_CONSENT, Activity.RESULT_CANCELED, null);

        assertTrue(page.isFinishing());
        assertFalse(AppPrefs.getInstance().isPrivacyConsent());
    }
}
