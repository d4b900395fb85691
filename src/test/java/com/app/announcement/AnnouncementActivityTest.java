/*
 * Checks that AnnouncementActivity loads the address from its intent extra into its web view and
 * ignores back. It starts itself again with the same address when another activity is created, but
 * not when ExemptActivity is created, and it finishes only when its close view is tapped.
 */
package com.app.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.base.entry.ExemptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    @Test
    public void noticeStaysOverNewPagesUntilItsCloseIsTapped() {
        // The address travels under a hidden extra key (empty here)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementActivity.class)
                .putExtra("", "https://notice.example.org/1");
        AnnouncementActivity notice = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup().get();
        // The layout holds a com.tencent.smtt.sdk.WebView; its getView returns the platform
        // WebView that Robolectric shadows, so the last loaded address can be read.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) notice.findViewById(R.id.web_view)).getView();
        assertEquals("https://notice.example.org/1", shadowOf(web).getLastLoadedUrl());

        // Back does not close the notice: it is still not finishing afterwards.
        notice.onBackPressed();
        assertFalse(notice.isFinishing());
        // Another page opening brings the notice back over it; the exempt page does not
        Robolectric.buildActivity(Activity.class).create();
        Intent reopened = shadowOf(notice).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("https://notice.example.org/1", reopened.getStringExtra(""));
        Robolectric.buildActivity(ExemptActivity.class).create();
        // getNextStartedActivity consumes recorded starts, so null here means the exempt creation
        // added none.
        assertNull(shadowOf(notice).getNextStartedActivity());

        notice.findViewById(R.id.iv_close).performClick();
        assertTrue(notice.isFinishing());
    }
}
