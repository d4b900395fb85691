package app.view2;

import com.luck.picture.lib.magical.MagicalView;

public interface MagicalCallback {

    /**
     * Activity Enter the Call
     */
    void onViewAttached(MagicalView view, boolean isShow);

    /**
     * Rollback
     */
    void onReset();

    /**
     * End of animation
     */
    void onAnimationEnd();

    /**
     * scaling effect
     */
    void onScaleChanged(float scale);

    /**
     * Action Status Change
     * <p>
     * true Start
     * false Complete
     */
    void onDragStateChanged(boolean isDown);
}
