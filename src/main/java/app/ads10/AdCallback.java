package app.ads10;

public interface AdCallback {
    void onError(int code, String msg);

    void onSuccess();
}
