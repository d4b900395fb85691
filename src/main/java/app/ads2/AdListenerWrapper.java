/*
 * Adapts an AdListener to NativeAd2.DislikeListener by passing each callback unchanged to the
 * wrapped listener when there is one. onFinished also records event 0 in AdStats, whether or not a
 * listener is present.
 */
package app.ads2;

import androidx.annotation.NonNull;

import com.base.queue.QueueMessage;

import app.ads.mix.AdStats;
import app.ads11.NativeAd2;
import ads.AdListener;

import app.annotation.UiAnnotation;

@Deprecated
public class AdListenerWrapper implements NativeAd2.DislikeListener {
    /**
     * May be null. Every callback checks it before forwarding, so a wrapper built with null
     * quietly drops all events.
     */
    private final AdListener listener;

    public AdListenerWrapper(AdListener adListener) {
        listener = adListener;
    }


    @Override
    public void onDislike() {
        if (listener != null) listener.onDislike();
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) listener.onError(code, message);

    }

    @Override
    public void onFinished(@NonNull @UiAnnotation QueueMessage ad) {
        if (listener != null) listener.onFinished(ad);
        // Runs after the forward and outside the null check, so the stat is recorded even when
        // there is no listener.
        AdStats.getInstance().recordEvent(0);
    }

    @Override
    public void onUpdated(boolean isAd, @NonNull @UiAnnotation QueueMessage ad) {
        if (listener != null) listener.onUpdated(isAd, ad);
    }

    @Override
    public void onLoaded(@NonNull @UiAnnotation QueueMessage ad) {
        if (listener != null) listener.onLoaded(ad);
    }

    @Override
    public void onChanged(boolean changed, @NonNull @UiAnnotation QueueMessage ad) {
        if (listener != null) listener.onChanged(changed, ad);

    }

    @Override
    public void onRemoved(@NonNull @UiAnnotation QueueMessage ad) {
        if (listener != null) listener.onRemoved(ad);
    }
}
