/*
 * Edits a view's margins and size in place through its existing MarginLayoutParams, writing each
 * change back so the view lays out again. The constructor captures the params object once, and
 * every setter mutates that same instance.
 */
package app.view2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutMargins {

    private final ViewGroup.MarginLayoutParams layoutParams;
    private final View view;

    public LayoutMargins(View view) {
        this.view = view;
        // The view must already carry margin-capable layout params. Other params types throw
        // ClassCastException here, and a view with none leaves the field null, so later calls
        // fail.
        layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Only LinearLayout params get their gravity reset to START; other params types keep
        // theirs.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.START;
        }
    }

    public int getTopMargin() {
        return layoutParams.topMargin;
    }

    public void setTopMargin(int value) {
        layoutParams.topMargin = value;
        // Reassigning the params, not just mutating them, is what makes the view request a new
        // layout.
        view.setLayoutParams(layoutParams);
    }

    public int getLeftMargin() {
        return layoutParams.leftMargin;
    }

    public void setLeftMargin(int value) {
        layoutParams.leftMargin = value;
        view.setLayoutParams(layoutParams);
    }

    public int getBottomMargin() {
        return layoutParams.bottomMargin;
    }

    public void setBottomMargin(int value) {
        layoutParams.bottomMargin = value;
        view.setLayoutParams(layoutParams);
    }

    public int getRightMargin() {
        return layoutParams.rightMargin;
    }

    public void setRightMargin(int value) {
        layoutParams.rightMargin = value;
        view.setLayoutParams(layoutParams);
    }

    public int getWidth() {
        return layoutParams.width;
    }

    public void setWidth(float value) {
        // Rounds to the nearest pixel, so 10.5 gives 11, while -1 stays -1, so MATCH_PARENT can
        // still be passed.
        layoutParams.width = Math.round(value);
        view.setLayoutParams(layoutParams);
    }

    public int getHeight() {
        return layoutParams.height;
    }

    public void setHeight(float value) {
        layoutParams.height = Math.round(value);
        view.setLayoutParams(layoutParams);
    }
}
