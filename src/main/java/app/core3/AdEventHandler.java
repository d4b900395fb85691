/*
 * Receives a StateListener to act on for an ad event.
 */
package app.core3;

import callback.StateListener;

public interface AdEventHandler {
    void handleEvent(StateListener stateListener);
}
