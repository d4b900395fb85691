/*
 * Provides a do-nothing transition and a factory for it, each kept as one shared instance and
 * handed out under any type parameter through unchecked casts, which holds because neither one
 * touches the resource.
 */
package transition;

import com.bumptech.glide.load.DataSource;

/**
 * 没有动画
 */
public class NoTransition<R> implements Transition<R> {

    private static final TransitionFactory<?> NO_TRANSITION_FACTORY =
            new NoTransitionFactory<Object>();

    public static final NoTransition<?> NO_TRANSITION = new NoTransition<Object>();

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        @SuppressWarnings("unchecked")
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) NO_TRANSITION;
        }
    }

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getTransitionFactory() {
        return (TransitionFactory<R>) NO_TRANSITION_FACTORY;
    }

    @SuppressWarnings("unchecked")
    public static <R> Transition<R> getTransition() {
        return (Transition<R>) NO_TRANSITION;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        // Returns false and leaves the adapter untouched, like the other transitions here that do
        // not set a drawable.
        return false;
    }
}
