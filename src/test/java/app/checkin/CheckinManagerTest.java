/*
 * Checks when registering an activity with the user center starts the check-in page, based on the
 * check-in config posted into the center's account live data. It also checks what openPage leaves
 * in the loading flag when the server can't be reached. Setup enables ads and builds an activity.
 * Teardown disables ads and clears the live data, because both live in singletons that outlast a
 * single test.
 */
package app.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.quararo.checkin.CheckinActivity;
import com.ralnoren.izudiwu.CheckinConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppPrefs;
import app.usercenter.UserCenter;

@RunWith(RobolectricTestRunner.class)
public class CheckinManagerTest {

    private Activity activity;

    @Before
    public void open() {
        AppPrefs.getInstance().setAdsEnabled(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void close() {
        AppPrefs.getInstance().setAdsEnabled(false);
        status().setValue(null);
    }

    /**
     * The account live data is exposed under a wider type. The cast lets the tests post a
     * CheckinConfig into it directly, which is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static MutableLiveData<CheckinConfig> status() {
        return (MutableLiveData<CheckinConfig>) UserCenter.getInstance().getAccountLiveData();
    }

    /**
     * Builds an open check-in with the given remaining count. The tests pass 1 for a check-in
     * still to do and 0 for one already done.
     */
    private static CheckinConfig config(int remain) {
        CheckinConfig config = new CheckinConfig();
        config.setCheckinIsOpen(true);
        config.setCheckinRemain(remain);
        return config;
    }

    @Test
    public void checkinPageOpensWhileTodaysCheckinRemains() {
        status().setValue(config(1));
        // Registering reads the posted config. With one check-in remaining, the next started
        // intent must name the check-in activity.
        UserCenter.getInstance().registerActivity(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckinActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void checkinPageStaysShutOnceTodaysCheckinIsDone() {
        status().setValue(config(0));
        // With nothing remaining, no activity may be started, so the shadow returns null.
        UserCenter.getInstance().registerActivity(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreachableServerEndsTheCheckinLoadingState() throws InterruptedException {
        // Starts from not loading, so the loop below ends early only once openPage has set the
        // flag.
        UserCenter.getInstance().loadingLiveData.setValue(false);
        UserCenter.getInstance().openPage(activity, 1);
        // Polls for up to about five seconds, running main-looper work each round, until the flag
        // reads true.
        for (int i = 0; i < 500 && !UserCenter.getInstance().isLoading(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(UserCenter.getInstance().isLoading());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
