package ads;

import androidx.annotation.NonNull;

import com.base.queue.QueueMessage;

import app.ads11.NativeAd2;

/**
 * Listener of a banner or native ad shown into a container. A class: its users override what they need and
 * call super.
 */
public class AdListener implements NativeAd2.DislikeListener {

    public void onAdClick(@NonNull QueueMessage message) {
    }

    @Override
    public void onDislike() {
    }

    @Override
    public void onChanged(boolean previous, @NonNull QueueMessage message) {
    }

    @Override
    public void onFinished(@NonNull QueueMessage message) {
    }

    @Override
    public void onRemoved(@NonNull QueueMessage message) {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onUpdated(boolean updated, @NonNull QueueMessage message) {
    }

    @Override
    public void onLoaded(@NonNull QueueMessage message) {
    }
}
