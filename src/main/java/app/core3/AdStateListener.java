/*
 * Notified when a StateListener becomes ready or its flag changes.
 */
package app.core3;

import callback.StateListener;

public interface AdStateListener {
    void onStateReady(StateListener stateListener);
    void onStateChanged(StateListener stateListener, boolean value);
}
