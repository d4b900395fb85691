package ads;

import androidx.annotation.NonNull;

import com.base.queue.QueueMessage;

import app.ads11.NativeAd2;

/**
 * Listener of a banner or native ad shown into a container.
 */
public interface AdListener extends NativeAd2.DislikeListener {

    default void onAdClick(@NonNull QueueMessage message) {
    }

    @Override
    default void onRemoved(@NonNull QueueMessage message) {
    }
}
