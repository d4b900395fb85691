/*
 * Callback pair for a view that is attached to a parent ViewGroup together with a StateListener
 * and later detached.
 */
package app.checkin;

import android.view.ViewGroup;

import callback.StateListener;

public interface ViewAttachListener {
    void onAttach(ViewGroup parent, StateListener stateListener);

    void onDetach();
}
