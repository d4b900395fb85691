package transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * A base {@link TransitionFactory} for transitions that receive bitmap
 * input that should be converted to {@link Drawable}s by using the {@link Resources}
 * available to the view being animated, and then used with some
 * additional transition defined by a {@link TransitionFactory}.
 */
public abstract class BitmapTransitionFactory<R> implements TransitionFactory<R> {

    //最终的都要转换成Drawable
    private final TransitionFactory<Drawable> drawableTransitionFactory;

    public BitmapTransitionFactory(TransitionFactory<Drawable> drawableTransitionFactory) {
        this.drawableTransitionFactory = drawableTransitionFactory;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        final Transition<Drawable> drawableTransition =
                drawableTransitionFactory.build(dataSource, isFirstResource);
        return new BitmapTransition(drawableTransition);
    }

    //将资源转换为 Bitmap
    public abstract Bitmap toBitmap(R data);

    public final class BitmapTransition implements Transition<R> {
        private final Transition<Drawable> drawableTransition;

        public BitmapTransition(Transition<Drawable> drawableTransition) {
            this.drawableTransition = drawableTransition;
        }

        @Override
        public boolean transition(R current, ViewAdapter adapter) {
            Resources resources = adapter.getView().getResources();
            Drawable drawable = new BitmapDrawable(resources, toBitmap(current));
            return drawableTransition.transition(drawable, adapter);
        }
    }
}
