/*
 * Runs a caller-supplied action on the target view when a resource arrives, skips it when the
 * adapter has no view, and returns false because it never sets a drawable.
 */
package transition;

import android.view.View;

public class ViewActionTransition<R> implements Transition<R> {

    /**
     * 作用于视图的操作
     */
    public interface ViewAction {
        /**
         * 对视图执行操作
         */
        void apply(View view);
    }

    private final ViewAction viewAction;

    public ViewActionTransition(ViewAction viewAction) {
        this.viewAction = viewAction;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        View view = adapter.getView();
        if (view != null) {
            viewAction.apply(view);
        }
        return false;
    }
}
