/*
 * Wraps another drawable and spins it about the centre of its bounds as a looping progress
 * indicator. start() posts run() through the drawable's callback every 16 ms. Each run advances
 * the angle, invalidates so that draw() repaints at the new rotation, and posts itself again while
 * the running flag is still set. Bounds, alpha and colour filter are all forwarded to the wrapped
 * drawable, which is the only thing drawn.
 */
package ui.state;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Loading indicator: the given drawable turning round once a second while started.
 */
public class LoadingDrawable extends Drawable implements Animatable, Runnable {

    private static final long FRAME_MILLIS = 16L;
    /**
     * 360 × 16 / 1000 = 5.76 degrees a frame, which makes one full turn a second only if frames
     * arrive on time; a late frame slows the spin rather than skipping ahead.
     */
    private static final float DEGREES_PER_FRAME = 360f * FRAME_MILLIS / 1000f;

    private final Drawable source;
    private float degrees;
    private boolean running;

    public LoadingDrawable(Resources resources, int resId) {
        source = resources.getDrawable(resId, null);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        source.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return source.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return source.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.rotate(degrees, bounds.exactCenterX(), bounds.exactCenterY());
        source.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        source.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        source.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Without this check a second start() would queue a second loop and double the speed.
        if (running) {
            return;
        }
        running = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // The modulo keeps the angle between 0 and 360, so the float never keeps growing.
        degrees = (degrees + DEGREES_PER_FRAME) % 360f;
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    }
}
