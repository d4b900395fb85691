package com.sdk.listener.fullscreen;

import androidx.annotation.NonNull;

import com.base.queue.QueueMessage;

/**
 * Events of a full-screen video ad (reward, full-screen or interstitial) from load to its end.
 */
public interface FullscreenListener {

    enum FinishReason {
        AUTO, USER_CLOSE, ERROR
    }

    void onLoaded(@NonNull QueueMessage adInfo);

    void onShow(@NonNull QueueMessage adInfo);

    void onClick(@NonNull QueueMessage adInfo);

    void onVerify(boolean success, @NonNull QueueMessage adInfo);

    void onSkip(boolean isReplaced, @NonNull QueueMessage adInfo);

    void onError(int code, String msg);

    void onFinish(FinishReason finishReason, int currentDuration);
}
