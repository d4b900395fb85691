/*
 * Base tab module that wraps one lazily created Fragment and places it in the host container. init
 * gives each instance a random tag. attachFragment adds the fragment under that tag in the menu
 * container, and onModuleSelected then shows or hides it and makes the status bar translucent.
 * Subclasses only provide createFragment and may override shouldDefer to add the fragment hidden
 * at initialization.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.ads8.AbstractModule;

import app.text.FogDecoder;

import app.util5.ResourceUtils;

import com.client.model.TabItemConfig;

import java.util.UUID;

import app.ads7.FragmentUtils;

public abstract class ModuleFragment extends AbstractModule {
    /**
     * Cached result of createFragment. It is filled on the first non-null call to getFragment.
     */
    private Fragment fragment;
    /**
     * Tag that links the add, show and hide calls to the same fragment. It is set in init, so init
     * must run before attaching.
     */
    private String uuid;

    // Fragment首次显示时立即附加
    private void updateFragment(Context context, boolean visible) {
        Fragment f = getFragment();
        if (f == null) {
            return;
        }
        if (visible) {
            // An unadded fragment goes through attachFragment with initialized false, which always
            // uses a plain visible add.
            if (!f.isAdded()) {
                attachFragment(context, false);
            } else {
                FragmentUtils.showFragment(context, uuid);
            }
        } else {
            FragmentUtils.hideFragment(context,uuid);
        }
    }

    /**
     * 设置状态栏
     *
     * @param translucent 状态栏是否透明
     * @param color       状态栏颜色
     * @param changeIcon  true状态栏图标为深色
     */
    private void applyStatusBar(Activity context, boolean translucent, String color, boolean changeIcon) {
        if (context == null) {
            return;
        }

        // 清除透明状态栏标记, 改用setStatusBarColor设置背景。
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // have the system draw the backgrounds of system bars,
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (translucent) {
            // and layout most of the app just under them.
            if (changeIcon) {
                context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            context.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (!TextUtils.isEmpty(color)) {
                // With alpha 0, blendColor returns the parsed color unchanged. Color.parseColor
                // throws IllegalArgumentException for a malformed string.
                context.getWindow().setStatusBarColor(blendColor(Color.parseColor(color), 0));
            }
        }
    }

    @Override
    public void attachFragment(Context context, boolean initialized) {
        // An id of 0 means no container id was resolved, so nothing is attached.
        int id = ResourceUtils.getMenuId(context, FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (id == 0) {
            return;
        }
        // Only the initialization path consults shouldDefer. A deferred fragment is added hidden
        // and shown later through updateFragment.
        if (initialized) {
            if (shouldDefer()) {
                FragmentUtils.addHiddenFragment(context, id, getFragment(), uuid);
            } else {
                FragmentUtils.addFragment(context, id, getFragment(), uuid);
            }
        } else {
            FragmentUtils.addFragment(context, id, getFragment(), uuid);
        }
    }

    @Override
    public Fragment getFragment() {
        // When createFragment returns null, the cache stays empty and the factory runs again on
        // the next call.
        if (fragment == null) {
            fragment = createFragment();
        }
        return fragment;
    }

    @Override
    public void init(Context context, TabItemConfig config) {
        super.init(context, config);
        uuid = UUID.randomUUID().toString();
    }

    @Override
    public boolean isValid() {
        return getFragment() != null;
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean doNotification) {
        // Repeating the current selection does nothing, so a fragment is not shown or hidden
        // twice.
        if (selected == isShowing()) {
            return;
        }
        showing = selected;
        // Only tabs with action 0 manage the fragment and the status bar. The bar is always made
        // translucent, with dark icons when the config asks for a dark theme.
        if (config.getAction() == 0) {
            updateFragment(context, selected);
            // 设置状态栏
            if (context instanceof Activity) {
                applyStatusBar((Activity) context, true, null, config.isDarkTheme());
            }
        }
    }

    public abstract Fragment createFragment();

    private int blendColor(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled toward black and rounded. With alpha 128 the ratio is 1 − 128/255
        // ≈ 0.498, so a red of 200 gives 200 × 0.498 + 0.5 ≈ 100.1, which truncates to 100. The
        // result is always fully opaque.
        float ratio = 1 - alpha / 255f;
        int red = (int) (((color & 0x00ff0000) >> 16) * ratio + 0.5);
        int green = (int) (((color & 0x0000ff00) >> 8) * ratio + 0.5);
        int blue = (int) (((color & 0x000000ff)) * ratio + 0.5);
        return (0xff000000) | red << 16 | green << 8 | blue;
    }

    /**
     * Subclasses return true to have attachFragment add the fragment hidden during initialization.
     */
    public boolean shouldDefer() {
        return false;
    }
}
