/*
 * Applies a loaded resource to a view through ViewAdapter, which reads and replaces the shown
 * drawable and exposes the view; implementations here return true only after setting a drawable.
 */
package transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 资源呈现的过渡抽象接口
 */
public interface Transition<R> {
    /**
     * 对资源执行过渡
     */
    boolean transition(R resource, ViewAdapter adapter);

    interface ViewAdapter {
        /**
         * 获取当前显示的 Drawable
         */
        @Nullable
        Drawable getCurrentDrawable();

        /**
         * 设置要显示的 Drawable
         */
        void setDrawable(Drawable drawable);

        /**
         * 获取目标视图
         */
        View getView();
    }
}
