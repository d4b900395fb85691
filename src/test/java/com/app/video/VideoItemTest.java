/*
 * Checks that a VideoItem counts as unlocked while the AppPrefs switch is off and, once the switch
 * is on, only after setUnlock(true). The @After method turns the switch back off, since the
 * AppPrefs instance is shared across tests.
 */
package com.app.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import app.core.AppPrefs;

public class VideoItemTest {

    @After
    public void switchOff() {
        AppPrefs.getInstance().setEnabled(false);
    }

    @Test
    public void aVideoIsLockedUntilUnlockedOnlyWhileTheChannelSwitchIsOn() {
        VideoItem item = new VideoItem();
        assertTrue(item.isUnlock());

        AppPrefs.getInstance().setEnabled(true);
        assertFalse(item.isUnlock());
        item.setUnlock(true);
        assertTrue(item.isUnlock());
    }
}
