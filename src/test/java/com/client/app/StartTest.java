/*
 * Runs the whole app start under a scripted host that taps the consent button and then runs for up
 * to 40 seconds of simulated time. It then checks the application class, that the first screen was
 * the config gate and has finished, and that the home activity shows a visible list tab in its
 * fragment container.
 */
package com.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.main.HomeActivity;
import com.vallelix.oil.RecyclerFragment;
import com.zaltafen.abo.ui.ConfigGateActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsThroughSplashToTheHomeTabs() {
        AppHost host = new AppHost();
        // Taps are queued by view name before run, so the host can press the consent button when
        // that view appears during the start.
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(40), false);

        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals(ConfigGateActivity.class, host.screens.get(0).get().getClass());
        assertTrue(host.screens.get(0).get().isFinishing());
        FragmentActivity home = (FragmentActivity) host.current();
        assertTrue(home instanceof HomeActivity);
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(tab instanceof RecyclerFragment);
        assertNotNull(tab.getView());
        assertEquals(View.VISIBLE, tab.getView().getVisibility());
    }
}
