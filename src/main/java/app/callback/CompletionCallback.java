package app.callback;

/**
 * 完成通知回调，无参数、无返回。
 */
public interface CompletionCallback {
    /**
     * 操作已完成通知。
     */
    void onCompleted();
}
