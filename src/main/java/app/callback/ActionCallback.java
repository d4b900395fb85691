package app.callback;

/**
 * 动作回调 — 无返回值、无参数，用于通知两种不同的事件。
 */
public interface ActionCallback {
    /**
     * 事件 A 触发时的回调。
     */
    void onActionA();

    /**
     * 事件 B 触发时的回调。
     */
    void onActionB();
}
