package app.callback;

import java.util.List;

/**
 * 列表消费接口 — 单参数消费者（无返回值）。
 */
public interface ListConsumer<T> {
    /**
     * 消费一个列表。
     *
     * @param list 列表数据
     */
    void acceptList(List<T> list);
}
