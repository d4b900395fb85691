/*
 * Listener for queued messages: changes, finishes, removals, updates, loads and errors. Every
 * callback except onChanged is annotated for the main thread.
 */
package callback;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.base.queue.QueueMessage;

public interface StateListener {

    void onChanged(boolean previous, @NonNull QueueMessage message);

    @MainThread
    void onFinished(@NonNull QueueMessage message);

    @MainThread
    void onRemoved(@NonNull QueueMessage message);

    @MainThread
    void onError(int error_code, String message);

    @MainThread
    void onUpdated(boolean updated, @NonNull QueueMessage message);

    @MainThread
    void onLoaded(@NonNull QueueMessage message);

}
