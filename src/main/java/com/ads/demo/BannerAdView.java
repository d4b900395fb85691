package com.ads.demo;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.ads.request.AdRequest;
import com.base.queue.QueueMessage;
import com.common.core.R;

import callback.StateListener;

import manager.AdManager;

import app.annotation.UiAnnotation;

import app.checkin.ViewAttachListener;

import app.activity.AdFacade;

import display.DimensionUtils;

/**
 * Banner广告View
 */
public class BannerAdView extends RelativeLayout {

    private final String adCode;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewAttachListener adLoader;
    private long intervalMillis;
    private long lastLoadTime;
    private LifecycleEventObserver lifecycleObserver;
    private LoadCallback callback;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        intervalMillis = ta.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30 * 1000);
        adCode = ta.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoad = ta.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        ta.recycle();

        if (autoLoad) {
            loadAdIfDue();
        }
    }

    /**
     * Banner广告View加载回调
     */
    public interface LoadCallback {

        /**
         * 广告加载成功或失败
         *
         * @param success 成功或失败
         */
        void onLoaded(boolean success);
    }

    /**
     * 请求广告的方法
     * 该方法用于初始化广告加载器并开始广告请求过程
     * 如果广告加载器为空，则调用回调函数的onLoaded方法，并传入false表示加载失败
     * 否则，设置广告加载器的回调，以便在广告加载成功或失败时执行相应的操作
     */
    private void requestAd() {
        if (adLoader == null) {
            if (callback != null) callback.onLoaded(false);
            return;
        }
        lastLoadTime = SystemClock.uptimeMillis();
        adLoader.onDetach();
        // 使用广告加载器加载广告，并设置回调监听器
        adLoader.onAttach(this, new StateListener() {
            @Override
            public void onLoaded(@NonNull @UiAnnotation QueueMessage response) {
            }

            @Override
            public void onUpdated(boolean cached, @NonNull @UiAnnotation QueueMessage response) {
                if (callback != null) callback.onLoaded(false);
            }

            @Override
            public void onError(int code, String info) {
                if (callback != null) callback.onLoaded(false);
            }

            @Override
            public void onRemoved(@NonNull @UiAnnotation QueueMessage response) {
            }

            @Override
            public void onFinished(@NonNull @UiAnnotation QueueMessage response) {
                if (callback != null) callback.onLoaded(true);
            }

            @Override
            public void onChanged(boolean success, @NonNull @UiAnnotation QueueMessage response) {
            }
        });
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::loadAdIfDue, intervalMillis);
    }

    /**
     * 当View从窗口分离时的处理方法
     * 清除待执行的轮询任务，分离广告加载器，移除生命周期监听（重新附加时再添加），并调用父类的相应方法
     * <p>
     * 此方法确保在视图不再与窗口相关联时，相关资源被正确清理
     */
    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        // 分离广告加载器
        if (adLoader != null) adLoader.onDetach();
        if (lifecycleObserver != null) ((FragmentActivity) getContext()).getLifecycle().removeObserver(lifecycleObserver);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleObserver != null) ((FragmentActivity) getContext()).getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * 设置LoadCallback对象
     *
     * @param callback 要设置的LoadCallback对象，用于回调加载完成的事件
     */
    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * 重置定时器，清除所有回调和消息，并设置上次加载时间为0
     * 此方法通常用于重新初始化或重置状态，以确保后续操作不受之前状态的影响
     */
    public void resetTimer() {
        // 移除所有与handler相关的回调和消息，清空定时任务队列
        handler.removeCallbacksAndMessages(null);
        // 将上次加载时间重置为0，表示当前没有加载事件在进行中
        lastLoadTime = 0;
    }

    /**
     * 检查并加载广告
     * 根据条件决定是否加载广告，如果已经到了加载时间，直接加载；
     * 如果未到加载时间，则安排下一次加载检查
     */
    public void loadAdIfDue() {
        long uptimeMillis = SystemClock.uptimeMillis();
        // 检查是否已经请求过广告以及距离上次请求广告是否超过了指定的时间间隔
        if (lastLoadTime != 0 && uptimeMillis - lastLoadTime < intervalMillis) {
            // 未超过时间间隔，延迟执行剩余的时间
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAdIfDue, intervalMillis - uptimeMillis + lastLoadTime);
            return;
        }
        // 否则加载广告View
        Context context = getContext();
        if (context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing() && !((FragmentActivity) context).isDestroyed()) {
            // 判断广告加载器是否为空
            if (adLoader == null) {
                // 如果为空，则等待View布局完成后初始化广告加载器
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // 布局变化后移除本监听器
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 已由先排队的监听器创建并加载
                        if (adLoader != null) return;
                        FragmentActivity activity = (FragmentActivity) context;
                        int w = DimensionUtils.getScreenWidth(activity.getApplicationContext());
                        int h = getMeasuredHeight();
                        // 构建广告配置
                        AdRequest adConfig = new AdRequest.Builder()
                                .adCode(adCode)
                                .adViewAcceptedSize(w, h)
                                .userId(AdFacade.getChannel())
                                .build();
                        // 初始化广告加载器
                        adLoader = AdManager.getInstance().createAttachListener(adConfig, activity);
                        if (lifecycleObserver == null) {
                            // 生命周期状态监听
                            lifecycleObserver = (source, event) -> {
                                if (event == Lifecycle.Event.ON_RESUME) {
                                    // ON_RESUME：加载广告
                                    loadAdIfDue();
                                } else if (event == Lifecycle.Event.ON_PAUSE) {
                                    // ON_PAUSE：停止轮询
                                    handler.removeCallbacksAndMessages(null);
                                }
                            };
                            // 添加生命周期状态监听器到Activity上
                            ((FragmentActivity) context).getLifecycle().addObserver(lifecycleObserver);
                        }
                        // 加载广告
                        requestAd();
                    }
                });
            } else {
                // 如果广告加载器不为空，则直接加载广告
                requestAd();
            }
        }
    }

    /**
     * 设置轮询时间间隔
     *
     * @param intervalMillis 时间间隔（毫秒）
     */
    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        loadAdIfDue();
    }
}
