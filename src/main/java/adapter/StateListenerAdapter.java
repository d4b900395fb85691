/*
 * Gives every StateListener callback an empty body, so a subclass overrides only the events it
 * cares about and the rest are dropped.
 */
package adapter;

import androidx.annotation.NonNull;

import com.base.queue.QueueMessage;

import callback.StateListener;

/**
 * A {@link StateListener} that ignores every event; subclasses override the ones they need.
 */
public abstract class StateListenerAdapter implements StateListener {

    @Override
    public void onChanged(boolean previous, @NonNull QueueMessage message) {
    }

    @Override
    public void onFinished(@NonNull QueueMessage message) {
    }

    @Override
    public void onRemoved(@NonNull QueueMessage message) {
    }

    /**
     * Unlike the other events, errors carry a code and text rather than a queue message.
     */
    @Override
    public void onError(int errorCode, String message) {
    }

    @Override
    public void onUpdated(boolean updated, @NonNull QueueMessage message) {
    }

    @Override
    public void onLoaded(@NonNull QueueMessage message) {
    }
}
