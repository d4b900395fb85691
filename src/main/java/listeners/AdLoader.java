package listeners;

import ads2.RewardCallback;

/**
 * A reward callback that is also told the eCPM of the ad that showed.
 */
public interface AdLoader extends RewardCallback {
    default void onEcpm(String ecpm) {
    }
}
