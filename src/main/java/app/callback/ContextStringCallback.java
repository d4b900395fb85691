package app.callback;

import android.content.Context;

/**
 * Context + 字符串请求，结果通过 {@link StringPairCallback} 回调。
 */
public interface ContextStringCallback {
    void requestString(Context context, String tag, StringPairCallback callback);
}
