package app.callback;

import android.view.View;

/**
 * 根据 View 取得一个 long 型标识。
 */
public interface ViewIdProvider {
    long getViewId(View view);
}
