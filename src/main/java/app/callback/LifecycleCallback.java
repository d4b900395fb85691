package app.callback;

/**
 * 四种无参事件的回调。
 */
public interface LifecycleCallback {
    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
