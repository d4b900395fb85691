package app.window;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ads9.StatusBarHelper;
import app.callback.WindowCallback;

/**
 * A status-bar strategy of {@link app.statusbar.ImmersionManager}: how a phone's window shows its content
 * beside the status bar and the screen cutout.
 */
public interface WindowAnimator {
    /** The cutout's height, 0 without one. */
    int getCutoutHeight(Window window);

    /** Whether the window has a cutout that this strategy handles. */
    boolean isSupportedWindow(Window window);

    void setupWindow(Activity activity, WindowCallback callback);

    void setupWindow(Activity activity);

    void hideWindow(Activity activity, WindowCallback callback);

    void hideAndNotify(Activity activity, WindowCallback callback);

    void showContent(Activity activity, WindowCallback callback);

    void showWithCallback(Activity activity, WindowCallback callback);

    /** Leaves full screen: the window shows the status bar again and the bar's filler view goes. */
    default void clearWindow(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(null);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        StatusBarHelper.hideStatusBarView(window);
    }
}
