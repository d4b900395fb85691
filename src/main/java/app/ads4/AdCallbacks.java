/*
 * Groups listener interfaces that ad code uses to report back to callers: click ads, video ads,
 * mixed ads that extend the video listener, and multi-step load state. Only
 * ClickListener.onResult, VideoListener.onResult, and StateListener's onLoaded and onProgress must
 * be implemented. Every other callback has an empty or forwarding default, so an implementer
 * overrides only what it cares about.
 */
package app.ads4;

import androidx.annotation.MainThread;

/**
 * 广告相关的回调接口集合
 */
public interface AdCallbacks {

    interface ClickListener {
        void onResult(boolean success, String triggerType);

        @MainThread
        default void onAdClicked() {
        }

        @MainThread
        default void onStatus(String deliveredText) {
        }

        default void onComplete() {
        }

        @MainThread
        default void onError(int code, String msg) {
        }

        default void onEcpm(String ecpm) {
        }
    }

    interface VideoListener {
        void onResult(boolean success, String message);

        /**
         * The default drops the code and forwards to onResult, so a listener that implements only
         * onResult still gets results that carry a code.
         */
        default void onResultCode(boolean success, String message, int code) {
            this.onResult(success, message);
        }

        default void onVideoProgress(String progress) {
        }

        default void onVideoEnd() {
        }

        default void onAdVideoBarClick() {
        }
    }

    /**
     * A MixListener inherits the video callbacks, so implementing onResult is enough to satisfy
     * it.
     */
    interface MixListener extends VideoListener {
        default void onShowResult(boolean shown, String realShowAdCodeId, int showAdType) {
        }

        default void onClose() {
        }

        default void onEcpm(String ecpm) {
        }
    }

    interface StateListener {
        int STATE_INIT = 0;
        int STATE_DONE = 1;
        int STATE_FAILED = 2;

        void onLoaded(String adSourceId, String msg);

        void onProgress(String status, int finishedCount, int totalCount);

        default void onSuccess(String status, String msg) {
        }

        default void onCancel(String status, String msg) {
        }

        default void onError(int finishedCount, String totalCount) {
        }

        default void onResult(boolean success, String status, String msg) {
        }

        default void onFinish(boolean cancelled, String status, String msg) {
        }
    }

}
