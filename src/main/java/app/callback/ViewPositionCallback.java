package app.callback;

import android.view.View;

/**
 * View + 位置回调。
 */
public interface ViewPositionCallback {
    /**
     * 点击事件。
     *
     * @param view     被点击的 View
     * @param position 位置
     */
    void onViewClicked(View view, int position);
}
