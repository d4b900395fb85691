/*
 * Contract for a native ad that loads into a given container and can then be shown there. It
 * reports a user's dislike through a listener that also receives StateListener events, and is torn
 * down with destroy().
 */
package app.ads11;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import callback.StateListener;

public interface NativeAd2 {

    void loadAd(ViewGroup container, @NonNull DislikeListener dislikeListener, boolean isFullscreen);

    void showAd(ViewGroup container, @NonNull DislikeListener dislikeListener);

    interface DislikeListener extends StateListener {
        void onDislike();
    }

    void destroy();
}
