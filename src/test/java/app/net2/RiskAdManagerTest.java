/*
 * Checks the manager's risk notice flow. With no risk flag stored, the device check starts nothing
 * and checkAndShow returns false. With the flag stored in default MMKV, checkAndShow returns true,
 * and once the main looper runs, the risk notice activity is started from the application.
 */
package app.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;
import com.zaltafen.xojotel.codipayuc.RiskNoticeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RiskAdManagerTest {

    @Test
    public void aFlaggedDeviceGetsTheRiskNoticeAndWithoutTheSecurityServiceTheCheckOpensNone() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RiskAdManager risk = new RiskAdManager();

        // no security service here: the device check ends without a notice
        risk.showAdChecked(activity, "key", false);
        // Three seconds of main-looper time, so that any delayed notice would already have been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no flag stored, checkAndShow reports false.
        assertFalse(risk.checkAndShow(true));

        // the flag the server's risk answer sets (its key is hidden, so here the empty key)
        MMKV.defaultMMKV().encode("", true);
        // The stored flag now makes checkAndShow return true.
        assertTrue(risk.checkAndShow(true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RiskNoticeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
