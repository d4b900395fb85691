package rounded;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import delegate.RoundCornerDelegate;

public class RoundClipHelper extends RoundCornerDelegate {

    public RoundClipHelper(View view, Context context, AttributeSet attrs, int[] enableStyleable, int enableStyleableRadiusAttr) {
        super(view, context, attrs, enableStyleable, enableStyleableRadiusAttr);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawForeground(Canvas canvas) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int left = 0;
                int top = 0;
                int right = RoundClipHelper.this.view.getWidth();
                int bottom = RoundClipHelper.this.view.getHeight();
                outline.setRoundRect(left, top, right, bottom, radius);
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawBackground(Canvas canvas) {
        view.setClipToOutline(true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

    }
}
