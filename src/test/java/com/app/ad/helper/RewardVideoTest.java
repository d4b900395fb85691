/*
 * Plays reward videos through AdHelper.showVideoAdDefault and records, in order, the ecpm reported
 * when a video shows and the reason code reported when it ends. One run covers three cases: no
 * fill ends with reason 2 and no shown event, a filled video played out ends with 0, and a video
 * whose control is tapped ends with 1. @After sets StandInAds back to filling.
 */
package com.app.ad.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads4.AdCallbacks;
import standin.ads.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    private final List<String> events = new ArrayList<>();

    @After
    public void fillAgain() {
        StandInAds.answer(0, null);
    }

    /**
     * Every call uses the same callback and the shared events list, so each phase clears the list
     * first.
     */
    private void play(Activity activity) {
        AdHelper.showVideoAdDefault(activity, "", 4, 0, 0, new AdCallbacks.StateListener() {
            @Override
            public void onLoaded(String codeId, String ecpm) {
                events.add("shown " + ecpm);
            }

            @Override
            public void onProgress(String codeId, int reason, int duration) {
                events.add("ended " + reason);
            }
        });
    }

    @Test
    public void aRewardVideoWithNoFillFailsThenOnePlaysToItsEndAndTheNextIsSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ecpm is set for unit 102000104 before any load, and the shown events carry it
        // exactly as given, 250, not as a decimal.
        StandInAds.setEcpm("102000104", "250");
        StandInAds.answer(StandInAds.NO_FILL, "no fill");
        play(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An unfilled load reports only its end, with reason 2, within one second.
        assertEquals(List.of("ended 2"), events);

        // a fill plays to its end; the next one, loaded ahead meanwhile, is skipped
        events.clear();
        StandInAds.answer(0, null);
        play(activity);
        // Six seconds let the filled video play out and end with reason 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("shown 250", "ended 0"), events);

        events.clear();
        play(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The third video runs in the latest dialog; the second child of its content frame is the
        // control whose click ends the video early.
        Dialog video = ShadowDialog.getLatestDialog();
        ViewGroup frame = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        frame.getChildAt(1).performClick();
        // Runs any work queued by the click before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Reason 1 marks the early end caused by the tap, after the same 250 ecpm was shown.
        assertEquals(List.of("shown 250", "ended 1"), events);

    }
}
