package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.common.RingtoneSetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaSaverTest {

    @Test
    public void hiddenMediaQueryEndsOnTheFailurePath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File sound = new File(context.getCacheDir(), "bell.mp3");
        Files.write(sound.toPath(), new byte[]{1, 2, 3});
        AtomicReference<Boolean> saved = new AtomicReference<>();

        MediaSaver.saveWithPermission(context, true, sound.getAbsolutePath(), null, saved::set);
        for (int i = 0; i < 50 && saved.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // the media query's selection is a hidden string: the lookup fails, the saver says so and answers false
        assertFalse(saved.get());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void ringtoneOnABrandNoBranchKnowsIsNotReportedAsSet() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(RingtoneSetter.setDefaultRingtone(context, Uri.parse("content://media/1"), "bell.mp3"));
    }

    @Test
    public void withoutPermissionTheDialogsAnswerRunsTheDeniedTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean denied = new AtomicBoolean();

        MediaSaver.saveWithPermission(activity, false, "bell.mp3", () -> denied.set(true), null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(denied.get());
    }
}
