package app.callback3;

public interface LoadCallback {
    void onSuccess(String source);

    // Callers override the failure under either name
    default void onFailure(int code, String msg, String originalUrl) {
        onError(code, msg, originalUrl);
    }

    default void onError(int code, String msg, String originalUrl) {
    }
}
