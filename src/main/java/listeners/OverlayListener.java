package listeners;

import ads2.RewardCallback;

/**
 * A reward callback that is also told when the ad showed over the page.
 */
public interface OverlayListener extends RewardCallback {
    default void onClose() {
    }
}
