/*
 * Wraps a ViewAction in a transition that is created at most once per factory and then shared by
 * every load that qualifies.
 */
package transition;

import com.bumptech.glide.load.DataSource;

/**
 * 仅在首次且非内存缓存加载时返回 ViewActionTransition
 */
public class ViewActionTransitionFactory<R> implements TransitionFactory<R> {
    private final ViewActionTransition.ViewAction viewAction;
    private ViewActionTransition<R> viewActionTransition;

    public ViewActionTransitionFactory(ViewActionTransition.ViewAction viewAction) {
        this.viewAction = viewAction;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Both conditions are checked before anything is created, so a factory that only sees
        // memory-cache hits never allocates a transition.
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return NoTransition.getTransition();
        }

        if (viewActionTransition == null) {
            viewActionTransition = new ViewActionTransition<R>(viewAction);
        }
        return viewActionTransition;
    }
}
