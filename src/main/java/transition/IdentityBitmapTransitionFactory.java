package transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Creates a {@link BitmapTransition} that uses the bitmap directly.
 *
 */
public class IdentityBitmapTransitionFactory extends BitmapTransitionFactory<Bitmap> {

    /**
     * Constructor for a transition that requires a {@link TransitionFactory}
     * for a {@link Drawable} to which it will delegate the application of the
     * transformed {@link Bitmap}.
     *
     * @param drawableTransitionFactory A {@link TransitionFactory} for
     *                                  the {@link Drawable} that wraps the {@link Bitmap}.
     */
    public IdentityBitmapTransitionFactory(
            @NonNull TransitionFactory<Drawable> drawableTransitionFactory) {
        super(drawableTransitionFactory);
    }

    @NonNull
    @Override
    public Bitmap toBitmap(@NonNull Bitmap data) {
        return data;
    }
}
