package http;

/**
 * Result of an asynchronous HTTP request, delivered on the main thread.
 */
public interface HttpCallback {
    void onSuccess(String response);

    void onError(int code, String message, String body);
}
