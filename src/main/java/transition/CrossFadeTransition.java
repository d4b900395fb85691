/*
 * Cross-fades from the drawable the adapter currently shows to the new one by wrapping both in a
 * TransitionDrawable, starting it, and installing it on the adapter.
 */
package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * 交叉淡入淡出过渡实现
 *
 */
public class CrossFadeTransition implements Transition<Drawable> {

    private final int duration;
    private final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable current, ViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        //没有当前图像时从透明开始
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable =
                new TransitionDrawable(new Drawable[]{previous, current});
        // With cross-fading off, the old layer stays opaque while the new one fades in over it;
        // with it on, the old layer also fades out.
        transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
        transitionDrawable.startTransition(duration);
        adapter.setDrawable(transitionDrawable);
        // Returns true because the adapter's drawable has been set here.
        return true;
    }
}
