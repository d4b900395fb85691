package app.callback;

import java.util.List;

/**
 * 列表回调。
 */
public interface ListCallback<T> {

    /**
     * 当列表数据就绪时得到通知。
     *
     * @param items 数据列表
     */
    void acceptItems(List<T> items);
}
