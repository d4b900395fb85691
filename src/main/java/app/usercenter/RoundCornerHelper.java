/*
 * Rounds a view's corners by masking its drawing with a rounded-rect path drawn in DST_IN mode.
 * The mask keeps existing pixels only where the path covers them. drawForeground saves the canvas
 * and drawBackground draws the mask and restores it, so every drawBackground call must follow a
 * drawForeground call on the same canvas. The path is rebuilt from the current bounds whenever the
 * radius or the view size changes.
 */
package app.usercenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import delegate.RoundCornerDelegate;

public class RoundCornerHelper extends RoundCornerDelegate {

    private RectF bounds;
    private Paint maskPaint;
    private Path clipPath;

    public RoundCornerHelper(View view, Context context, AttributeSet attrs, int[] attrsArray, int styleAttr) {
        super(view, context, attrs, attrsArray, styleAttr);
        initPaint();
    }

    /**
     * Rebuilds the path from bounds. If this runs before the first size change, bounds is still
     * empty and the mask covers nothing.
     */
    private void updateClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(
                bounds,
                super.radius,
                super.radius,
                Path.Direction.CW
        );
    }

    private void initPaint() {
        bounds = new RectF();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // In DST_IN mode only the alpha of the drawn path matters: the destination stays where the
        // path is opaque and is cleared outside it.
        PorterDuffXfermode maskMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        maskPaint.setXfermode(maskMode);
        clipPath = new Path();
    }

    @Override
    public void setCornerRadius(float cornerRadius) {
        super.radius = cornerRadius;
        updateClipPath();
    }

    @Override
    public void drawBackground(Canvas canvas) {
        canvas.drawPath(clipPath, maskPaint);
        // Undoes the save made in drawForeground; without that earlier save this restore has
        // nothing to match.
        canvas.restore();
    }

    @Override
    public void drawForeground(Canvas canvas) {
        canvas.save();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Reads the size from the view itself rather than from the arguments, and makes the mask
        // the full view size.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        updateClipPath();
    }
}
