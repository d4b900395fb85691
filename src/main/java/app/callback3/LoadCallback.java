package app.callback3;

public interface LoadCallback {
    void onSuccess(String source);
    void onFailure(int code, String msg, String originalUrl);
}
