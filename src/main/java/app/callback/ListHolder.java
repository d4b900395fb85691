package app.callback;

import java.util.ArrayList;

/**
 * 接收列表数据的基类，默认实现为空。
 */
public class ListHolder<T> {

    public void setItems(ArrayList<T> items, boolean append) {
    }
}
