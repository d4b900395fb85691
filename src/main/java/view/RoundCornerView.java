/*
 * Gives a view rounded corners by forwarding layout, radius and drawing calls to a delegate chosen
 * once at construction from the running API level. The host view has to route its onLayout and its
 * background and foreground drawing through this object for the corners to take effect.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.ads4.CornerLayout;

import delegate.RoundCornerDelegate;

import app.usercenter.RoundCornerHelper;

import rounded.RoundClipHelper;

public class RoundCornerView implements CornerLayout {

    private RoundCornerDelegate delegate;

    public RoundCornerView(
        View view, Context context, AttributeSet attrs,
        int[] styleableRoundedCornerLayout, int defStyle) {

        initDelegate(view, context, attrs, styleableRoundedCornerLayout, defStyle);
    }

    private void initDelegate(
        View view, Context context, AttributeSet attrs,
        int[] styleableRoundedCornerLayout, int defStyle) {

        // From Lollipop (API 21) on, RoundClipHelper is used, and older versions get
        // RoundCornerHelper; both are built from the same arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate = new RoundClipHelper(
                view, context, attrs, styleableRoundedCornerLayout, defStyle
            );
        } else {
            delegate = new RoundCornerHelper(
                view, context, attrs, styleableRoundedCornerLayout, defStyle
            );
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The changed flag is not passed on; the delegate gets only the new bounds.
        delegate.onLayout(left, top, right, bottom);
    }

    @Override
    public void setCornerRadius(float radius) {
        this.delegate.setCornerRadius(radius);
    }

    public void drawBackground(Canvas canvas) {
        delegate.drawBackground(canvas);
    }

    public void drawForeground(Canvas canvas) {
        delegate.drawForeground(canvas);
    }
}
