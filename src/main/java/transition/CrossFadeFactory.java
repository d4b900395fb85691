/*
 * Supplies cross-fade transitions for drawables, sharing one lazily created CrossFadeTransition
 * per factory and skipping the animation for images served from the memory cache. The nested
 * Builder defaults the duration to 300 milliseconds with cross-fading off.
 */
package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory<Drawable> {
    private final int duration;
    private final boolean crossFadeEnabled;
    private CrossFadeTransition crossFadeTransition;

    public CrossFadeFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    /**
     * Created on first use and then reused, since the transition holds only its fixed duration and
     * flag.
     */
    private Transition<Drawable> getTransition() {
        if (crossFadeTransition == null) {
            crossFadeTransition = new CrossFadeTransition(duration, crossFadeEnabled);
        }
        return crossFadeTransition;
    }

    /**
     * isFirstResource is ignored, so later loads from disk or network also cross-fade.
     */
    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        //从内存缓存加载时不做过渡
        return dataSource == DataSource.MEMORY_CACHE
                ? NoTransition.<Drawable>getTransition() : getTransition();
    }

    public static class Builder {

        private static final int DEFAULT_DURATION = 300;

        private final int duration;
        private boolean crossFadeEnabled;

        public Builder() {
            this(DEFAULT_DURATION);
        }

        public Builder(int duration) {
            this.duration = duration;
        }

        public Builder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
            this.crossFadeEnabled = isCrossFadeEnabled;
            return this;
        }

        public CrossFadeFactory build() {
            return new CrossFadeFactory(duration, crossFadeEnabled);
        }
    }
}
