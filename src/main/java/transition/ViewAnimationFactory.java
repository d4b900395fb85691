/*
 * Chooses a view-animation transition for image loads, sourcing the Animation from a resource id,
 * a ready instance, or a custom AnimationFactory. The two convenience constructors wrap their
 * argument in the matching nested factory. build shares one lazily made ViewAnimationTransition
 * across every qualifying load.
 */
package transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

import transition.ViewAnimationTransition.AnimationFactory;

/**
 * 仅在首次且非内存缓存加载时返回视图动画过渡
 */
public class ViewAnimationFactory<R> implements TransitionFactory<R> {

    /**
     * 从动画资源 ID 加载动画
     */
    public static class ResourceAnimationFactory implements AnimationFactory {
        private final int resourceId;

        public ResourceAnimationFactory(int resourceId) {
            this.resourceId = resourceId;
        }

        @Override
        public Animation createAnimation(Context context) {
            // Inflates a new Animation from the resource on each call, so every view gets its own
            // instance.
            return AnimationUtils.loadAnimation(context, resourceId);
        }
    }

    /**
     * 直接返回给定的动画实例
     */
    public static class AnimationInstanceFactory implements AnimationFactory {
        private final Animation animation;

        public AnimationInstanceFactory(Animation animation) {
            this.animation = animation;
        }

        @Override
        public Animation createAnimation(Context context) {
            // Returns the same Animation object on every call, so views animated at the same time
            // share its state.
            return animation;
        }
    }

    private final AnimationFactory animationFactory;
    private Transition<R> transition;

    //读取静态资源
    public ViewAnimationFactory(int resourceId) {
        this(new ResourceAnimationFactory(resourceId));
    }

    //直接使用给定的动画
    public ViewAnimationFactory(Animation animation) {
        this(new AnimationInstanceFactory(animation));
    }

    //指定动画工厂
    public ViewAnimationFactory(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    //什么时候调用使用什么样的动画
    @Override
    @SuppressWarnings("unchecked")
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE
                || !isFirstResource) {
            //内存缓存或非首次加载时不使用过渡
            return NoTransition.<R>getTransition();
        }
        // Created lazily on the first qualifying load and reused afterwards; animationFactory
        // decides whether each run gets a fresh Animation.
        if (transition == null) {
            transition = new ViewAnimationTransition<R>(animationFactory);
        }
        return transition;
    }
}
