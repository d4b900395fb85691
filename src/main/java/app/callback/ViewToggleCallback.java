package app.callback;

import android.view.View;

/**
 * View + boolean 回调。
 */
public interface ViewToggleCallback {
    /**
     * View 状态切换时回调。
     *
     * @param view     被操作的 View
     * @param selected 状态
     */
    void onViewToggled(View view, boolean selected);
}
