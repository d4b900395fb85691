package app.callback;

import android.content.Context;

/**
 * 带Context + int + 返回值的函数接口。
 */
public interface ContextIntFunction {
    /**
     * 根据 Context 和整数计算返回整数结果。
     *
     * @param ctx Android Context
     * @param x   输入整数值
     * @return 计算后的整数结果
     */
    int computeValue(Context ctx, int x);
}
