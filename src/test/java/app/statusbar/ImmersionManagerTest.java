/*
 * Applies the orientation mode to a fresh activity, checks the window flags and the insets passed
 * to the callback, then clears the mode and checks that full screen is off again.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.statusbar.insets.WindowInsets;

@RunWith(RobolectricTestRunner.class)
public class ImmersionManagerTest {

    @Test
    public void portraitGoesFullScreenIntoTheCutoutTellsTheInsetsAndClearsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = activity.getWindow();
        // A one-element array lets the lambda store the insets it receives.
        WindowInsets[] heard = new WindowInsets[1];

        ImmersionManager.getInstance().applyOrientation(activity, insets -> heard[0] = insets);

        // Masking with FLAG_FULLSCREEN isolates that bit: a result equal to the flag means it is
        // set, and zero means it is off.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Short-edges mode lets the window's content extend into the display cutout.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.getAttributes().layoutInDisplayCutoutMode);
        assertNotNull(heard[0]);
        assertFalse(heard[0].isDarkStatusBar());
        // The simulated screen here reports no cutout, so the height passed on is 0.
        assertEquals(0, heard[0].getCutoutHeight());

        ImmersionManager.getInstance().clearMode(activity);
        assertEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
