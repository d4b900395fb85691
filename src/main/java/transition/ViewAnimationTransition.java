/*
 * Starts an Animation on the adapter's target view each time a resource is delivered; it never
 * sets a drawable, so it returns false.
 */
package transition;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

/**
 * 在目标视图上播放动画的过渡
 */
public class ViewAnimationTransition<R> implements Transition<R> {

    /**
     * 创建一个新的动画对每个事件时候
     */
    public interface AnimationFactory {
        Animation createAnimation(Context context);
    }

    private final AnimationFactory animationFactory;

    public ViewAnimationTransition(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        View view = adapter.getView();
        if (view != null) {
            //先进行清除动画
            view.clearAnimation();
            // The factory receives the view's own context, so resource-based animations inflate
            // against it.
            Animation animation = animationFactory.createAnimation(view.getContext());
            view.startAnimation(animation);
        }
        return false;
    }
}
