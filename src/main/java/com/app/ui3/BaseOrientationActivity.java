package com.app.ui3;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import you.yylxtour.xing.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.map.transit.ActivityTracker;

import decoder.StringDecoder;

import annotation.ParamAnnotation;

/**
 * 带方向判断的activity
 */
public abstract class BaseOrientationActivity extends AppCompatActivity {

    public WeakReference<BaseOrientationActivity> weakSelf;
    public Handler mainHandler;


    /**
     * 判断app是否为全透明主题
     */
    private boolean isTranslucent() {
        boolean isTranslucentOrFloating = false;
        try {
            Class<?> styleableClass = Class.forName(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
            Field styleableRes = styleableClass.getField(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
            TypedArray ta = obtainStyledAttributes((int[]) styleableRes.get(null));
            Method getResId = ActivityInfo.class.getMethod(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}),
                    TypedArray.class);
            getResId.setAccessible(true);
            isTranslucentOrFloating = (Boolean) getResId.invoke(null, ta);
            getResId.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean resetScreenOrientation() {
        try {
            Field screen_orientation = Activity.class.getDeclaredField(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
            screen_orientation.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) screen_orientation.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            screen_orientation.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //设置页面切换动画
    @Override
    public void finish() {
        super.finish();
        if (isNoAnimation()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreate(@Nullable @ParamAnnotation Bundle savedInstanceState) {

        //应用主题颜色
        ActivityTracker.applyTheme(this, getThemeColor());
        if (isNoAnimation()) {
            overridePendingTransition(0, 0);
        }
        //如果是android 8.0 , 并且是透明背景 , 就不固定方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            resetScreenOrientation();
        } else if (getResources().getConfiguration().orientation != getDefaultOrientation()) {
            setRequestedOrientation(getDefaultOrientation());
        }
        super.onCreate(savedInstanceState);
        weakSelf = new WeakReference<>(this);
        mainHandler = new Handler(getMainLooper());
        setContentView(getContentLayoutId());
        initContent(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // 页面销毁时清除主线程消息队列中的全部消息
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 获取页面内容布局id
     *
     * @return 页面布局id
     */
    @LayoutRes
    public abstract int getContentLayoutId();

    /**
     * 初始化布局和数据
     *
     * @param savedInstanceState 保存的 bundle
     */
    public abstract void initContent(@Nullable Bundle savedInstanceState);

    /**
     * 页面是否正在结束或已销毁
     *
     * @return true代表页面正在结束或已销毁
     */
    public boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }

    /**
     * 设置文本
     *
     * @param viewId     控件id
     * @param text       文本
     */
    public TextView setTextView(@IdRes int viewId, CharSequence text) {
        TextView textView = findViewById(viewId);
        textView.setText(text);
        return textView;
    }

    /**
     * 获取主题颜色
     *
     * @return 颜色
     */
    public int getThemeColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    /**
     * 获取默认方向，默认竖屏
     *
     * @return 默认方向
     */
    public int getDefaultOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 是否无过渡
     *
     * @return true代表无动画
     */
    public boolean isNoAnimation() {
        return false;
    }
}
