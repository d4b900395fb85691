/*
 * Common base activity. onCreate runs a fixed sequence: it turns off the transition, registers
 * with EventBus, settles orientation, sets the status bar mode and content view, pads the top view
 * and builds an optional toolbar, then calls initViews, initData and initListeners in that order.
 * onDestroy drops pending handler work and unregisters from EventBus. On API 26, a flag read
 * through reflection decides two things: onCreate resets ActivityInfo's orientation to
 * unspecified, and setRequestedOrientation requests are not forwarded. getResources keeps text at
 * font scale 1, and the toolbar helpers expect the ids toolbar, toolbar_title and ll_toolbar in
 * the subclass layout.
 */
package com.obviza.map.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.video.ApiResult;
import you.yylxtour.xing.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

import app.ads2.DensityUtil;

import app.text.FogDecoder;

import app.eventbus.EventBus;

import app.eventbus.Subscribe;

import app.activity.AdFacade;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This weak reference to the activity itself is set in onCreate and is null before that.
     */
    public WeakReference<BaseActivity> activityRef;
    /**
     * Created in onCreate on the main thread, so posted work runs on the main looper. onDestroy
     * removes all of its callbacks and messages.
     */
    public Handler handler;
    /**
     * This is set at construction from the runtime class, so each subclass gets its own name.
     */
    public final String simpleName = getClass().getSimpleName();

    /**
     * 返回非空时用作Toolbar标题
     */
    public String getTitleText() {
        // A null or empty result makes onCreate skip toolbar setup.
        return null;
    }

    public void setStatusBarMode() {
        // onCreate calls this after the orientation step and before setContentView. By default it
        // hands a decoded string to AdFacade.launchNativeAd.
        AdFacade.launchNativeAd(this, true, FogDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * 是否需要添加padding（toolbar）
     */
    public boolean needsStatusBarPadding() {
        return false;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    // Whether the page takes events from the EventBus
    public boolean useEventBus() {
        return true;
    }

    public int getCustomTheme() {
        return 0;
    }

    /**
     * 为顶部视图添加状态栏高度的padding
     */
    private void applyStatusBarPadding() {
        // The target is the ll_toolbar view if the layout has one; otherwise it is the first child
        // of the content frame, and only when that child is a ViewGroup.
        if (!needsStatusBarPadding()) return;

        View targetView = getLlToolbar();
        if (targetView == null) {
            ViewGroup container = findViewById(android.R.id.content);
            if (container.getChildCount() > 0) {
                View rootChild = container.getChildAt(0);
                if (rootChild instanceof ViewGroup) {
                    targetView = rootChild;
                }
            }
        }
        if (targetView == null) return;

        int topPadding;

        // On a notch screen the padding is the navigation bar height plus 10 raw pixels, not dp;
        // on other screens it is the window inset.
        if (AdFacade.isNotchScreen(this)) {
            topPadding = AdFacade.getNavBarHeight(this) + 10;
        } else {
            topPadding = AdFacade.getWindowInset(this);
        }

        // 取不到高度时使用默认值
        if (topPadding == 0) {
            // If the lookup yields 0, the padding falls back to 20 dp converted for this screen.
            topPadding = DensityUtil.dp2px(this, 20);
        }

        // Only the top padding changes. The existing start, end and bottom padding values are
        // passed back in.
        targetView.setPadding(
                targetView.getPaddingStart(),
                topPadding,
                targetView.getPaddingEnd(),
                targetView.getPaddingBottom()
        );
    }

    /**
     * 用于添加通用oncreate方法
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate to turn off the enter transition animation.
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);

        // The isRegistered check means a second registration of the same instance is skipped.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // On API 26 with the flag set, the declared orientation is cleared instead of being
        // forced. Otherwise the default orientation, portrait, is requested only when the current
        // configuration differs from it.
        if (Build.VERSION.SDK_INT == 26 && checkStyleFlag()) {
            unlockOrientation();
        } else {
            if (getResources().getConfiguration().orientation != getDefaultOrientation()) {
                setRequestedOrientation(getDefaultOrientation());
            }
        }

        setStatusBarMode();

        // The content view must be set before the padding and toolbar steps, because both look up
        // views in it.
        setContentView(getLayoutId());

        // 为状态栏留出顶部间距
        applyStatusBarPadding();

        if (!TextUtils.isEmpty(getTitleText())) {
            initToolbarWithTitle(getTitleText());
        }

        // The weak reference and handler are created before the three init hooks, so subclasses
        // can use handler inside them.
        activityRef = new WeakReference<>(this);
        handler = new Handler();

        // The hooks run in this order, so data is loaded before listeners can fire.
        initViews();
        initData();
        initListeners();
    }

    public int getDefaultOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public String getClassName() {
        return this.getClass().getName();
    }

    /**
     * 用于添加通用ondestroy方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Passing null removes every pending runnable and message, so none runs after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }

        // This runs regardless of useEventBus and unregisters whenever the activity is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Android 8.0（API 26）上满足条件时不设置方向
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Under the same API 26 condition used in onCreate, the request is not passed to the
        // framework. This also covers the call onCreate would otherwise make.
        if (Build.VERSION.SDK_INT == 26 && checkStyleFlag()) {
            FogDecoder.decode(new byte[]{}, new byte[]{});
            FogDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public Toolbar initToolbar(String title, Toolbar.OnMenuItemClickListener onMenuItemClickListener, int menuRes, boolean needNavigation) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The listener, menu and navigation are applied only when a toolbar exists; a menuRes of 0
        // or less inflates no menu.
        if (toolbar != null) {
            if (onMenuItemClickListener != null) {
                toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
            }

            if (menuRes > 0) {
                toolbar.inflateMenu(menuRes);
            }

            if (needNavigation) {
                initNavigation();
            }
        }

        // The title is set even when no toolbar was found, which requires a toolbar_title view to
        // exist.
        if (!TextUtils.isEmpty(title)) {
            setTitle(R.id.toolbar_title, title);
        }

        return toolbar;
    }

    public TextView setTitle(@IdRes int vId, CharSequence text) {
        // The view with vId must exist in the layout; otherwise findViewById returns null and
        // setText throws.
        TextView titleView = findViewById(vId);
        titleView.setText(text);
        return titleView;
    }

    public int getNavigationIconRes() {
        // Subclasses override this to change the back icon that initNavigation puts on the
        // toolbar.
        return R.mipmap.default_btn_back;
    }

    public View getLlToolbar() {
        return findViewById(R.id.ll_toolbar);
    }

    /**
     * 判断Activity是否销毁并安全结束或不执行相关界面显示操作
     */
    public boolean isActivityDestroyed() {
        // This is true once finish() has been called or the activity is destroyed, so callers can
        // skip UI work.
        return isFinishing() || isDestroyed();
    }

    /**
     * 取消view上一个动画
     *
     * @param view
     */
    public void cancelViewAnimation(View view) {
        // A null view, or a view with no attached animation, is left untouched.
        if (null != view) {
            Animation animation = view.getAnimation();
            if (null != animation) {
                animation.cancel();
                view.clearAnimation();
            }
        }
    }

    /**
     * @param title 需要设置的Title
     */
    public Toolbar initToolbarWithTitle(String title) {
        // Builds the toolbar with the title and back navigation, with no menu or click listener.
        return initToolbar(title, null, 0, true);
    }

    /**
     * 通过反射将ActivityInfo的方向重置为未指定
     */
    private boolean unlockOrientation() {
        try {
            // The field name is decoded at run time and looked up on Activity. Any failure, such
            // as a missing field or a wrong cast, is printed and gives false, and onCreate ignores
            // the result.
            Field field = Activity.class.getDeclaredField(FogDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            // Field access is restored once the value has been changed.
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A no-op by default; subclasses override it to handle ApiResult events, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ApiResult res) {
    }

    /**
     * 通过反射读取样式属性并调用ActivityInfo的静态方法取得判断结果
     */
    private boolean checkStyleFlag() {
        boolean translucent = false;
        try {
            // The attribute array is read from a static field of a class whose name is decoded at
            // run time. The TypedArray is built from the activity's theme.
            TypedArray typedArray = obtainStyledAttributes((int[]) Class.forName(FogDecoder.decode(new byte[]{}, new byte[]{})).getField(FogDecoder.decode(new byte[]{}, new byte[]{})).get(null));
            Method method = ActivityInfo.class.getMethod(FogDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            // The static method is called with a null receiver. Any exception leaves the result
            // false, so the normal orientation path is taken.
            translucent = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return translucent;
    }

    /**
     * 初始化导航栏图标及点击事件
     */
    public void initNavigation() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(getNavigationIconRes());
            // Tapping the navigation icon behaves like the system back key.
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * 防止字体放大，过小
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // When the system font scale is not 1, resources come from a context built on a default
        // Configuration, whose fontScale is 1. Each such call creates a new context.
        if (configuration.fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();

            Context resContext = createConfigurationContext(newConfig);
            return resContext.getResources();

        } else {
            return resources;
        }
    }

}
