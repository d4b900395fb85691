package app.webbridge2;

/**
 * Chain of ad cache/preload calls per slot.
 */
public interface ApiChain {

    interface ResultCallback {
        void onSuccess();

        void onError(int code, String msg);
    }
}
