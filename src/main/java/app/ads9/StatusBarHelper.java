package app.ads9;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import app.statusbar.insets.WindowInsets;

import app.statusbar.ImmersionManager;

import app.callback.WindowCallback;

import app.text.Strings;

public class StatusBarHelper {
    public static boolean lightMode;
    private static int statusBarHeight = -1;

    private static void addStatusBarPadding(Window window) {
        int statusHeight = ImmersionManager.getInstance().getStatusBarHeight(window);
        ViewGroup localViewGroup = findTaggedRoot(window);
        if (localViewGroup == null || localViewGroup.getChildCount() < 1) {
            return;
        }
        View localView = localViewGroup.getChildAt(0);
        if (localView == null) {
            return;
        }
        FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) localView.getLayoutParams();
        if (localLayoutParams.height > 0) {
            localLayoutParams.height -= -statusHeight;
            localView.setLayoutParams(localLayoutParams);
            return;
        }
        localView.setPadding(0, statusHeight, 0, 0);
    }

    public static ViewGroup findTaggedRoot(Window window) {
        View localView = window.getDecorView();
        if (localView == null) {
            return null;
        }
        return (ViewGroup) localView.findViewWithTag(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void showStatusBarView(Window window) {
        ViewGroup localViewGroup = findContentGroup(window);
        if (localViewGroup == null) {
            return;
        }
        if (localViewGroup.getChildCount() == 0) {
            View localView = new View(window.getContext());
            localView.setLayoutParams(new ViewGroup.LayoutParams(-1, ImmersionManager.getInstance().getCutoutHeight(window)));
            localView.setBackgroundColor(Color.BLACK);
            localViewGroup.addView(localView);
        }
        localViewGroup.setVisibility(View.VISIBLE);
    }

    public static void setFullscreen(final Window window, boolean isFullscreen) {
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(localLayoutParams);
        int flags = 0;
        if (Build.VERSION.SDK_INT >= 16) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            if (!lightMode) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }
        if (Build.VERSION.SDK_INT >= 19) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (isFullscreen) {
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int state) {
                    if (state == 0) {
                        StatusBarHelper.setFullscreen(window, false);
                    }
                }
            });
        }
    }

    private static int dp2px(Context context, float dp) {
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static void setStatusBarColor(Window window, @ColorInt int color) {
        ViewGroup localViewGroup = findContentGroup(window);
        if (localViewGroup == null) {
            return;
        }
        if (localViewGroup.getChildCount() == 1) {
            View localView = localViewGroup.getChildAt(0);
            localView.setBackgroundColor(color);
        }
    }

    private static ViewGroup findContentGroup(Window window) {
        View localView = window.getDecorView();
        if (localView == null) {
            return null;
        }
        return (ViewGroup) localView.findViewWithTag(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void hideStatusBarView(Window window) {
        ViewGroup localViewGroup = findContentGroup(window);
        if (localViewGroup == null) {
            return;
        }
        localViewGroup.getChildCount();
        localViewGroup.setVisibility(View.GONE);
    }

    public static void makeTranslucent(Window window, WindowCallback callback) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 23) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (!lightMode) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        WindowInsets insets = new WindowInsets();
        insets.setStatusBarHeight(ImmersionManager.getInstance().getStatusBarHeight(window));
        insets.setCutoutHeight(ImmersionManager.getInstance().getCutoutHeight(window));
        insets.setDarkStatusBar(ImmersionManager.getInstance().isDarkStatusBar(window));
        if (callback != null) {
            callback.onApply(insets);
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        int i = context.getResources().getIdentifier(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (i > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(i);
        }
        if (statusBarHeight < 0) {
            try {
                Class<?> localClass = Class.forName(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
                Object localObject = localClass.newInstance();
                Object localField = localClass.getField(Strings.FogDecoder.decode(new byte[]{}, new byte[]{})).get(localObject);
                int j = Integer.parseInt(localField.toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(j);
            } catch (Exception e) {
                statusBarHeight = 0;
            } catch (Throwable e) {
                statusBarHeight = 0;
                throw e;
            }
        }
        // Default height when no resource value was found.
        if (statusBarHeight < 0) {
            statusBarHeight = dp2px(context, 25f);
        }
        return statusBarHeight;
    }
}
