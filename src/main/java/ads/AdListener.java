package ads;

import androidx.annotation.NonNull;

import com.base.queue.QueueMessage;

import adapter.StateListenerAdapter;
import app.ads11.NativeAd2;

/**
 * Listener of a banner or native ad shown into a container. A class: its users override what they need and
 * call super.
 */
public class AdListener extends StateListenerAdapter implements NativeAd2.DislikeListener {

    public void onAdClick(@NonNull QueueMessage message) {
    }

    /** A float ad showed (com.ads.demo.FloatAdView). */
    public void onAdShown() {
    }

    /** A float ad was closed (com.ads.demo.FloatAdView). */
    public void onAdClosed() {
    }

    @Override
    public void onDislike() {
    }
}
