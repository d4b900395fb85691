package app.callback;

/**
 * 值消费接口 — 通用单参数消费者（无返回值）。
 */
public interface ValueConsumer<T> {
    /**
     * 消费一个值。
     *
     * @param value 要消费的值
     */
    void accept(T value);
}
