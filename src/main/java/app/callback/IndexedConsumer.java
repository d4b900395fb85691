package app.callback;

/**
 * 带索引的消费接口。
 */
public interface IndexedConsumer<T> {
    /**
     * 依据索引消费值。
     *
     * @param value 要消费的值
     * @param index 值的位置索引
     */
    void acceptAt(T value, int index);
}
