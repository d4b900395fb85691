package app.callback;

/**
 * 单参数消费接口，接收值但不返回结果。
 *
 * @param <T> 参数类型
 */
public interface Consumer<T> {

    /**
     * 执行消费操作
     *
     * @param value 要处理的值
     */
    void accept(T value);
}
