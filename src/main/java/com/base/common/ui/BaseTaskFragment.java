package com.base.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.HandlerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.video.ApiResult;
import com.pet.client.main.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBus;
import app.eventbus.Subscribe;

import app.menu.MenuItem2;
import app.usercenter.UserCenter;

import app.activity.AdFacade;

import app.ads2.DensityUtil;

/**
 * 队列任务--》针对Fragment生命周期管理；
 * 1、onResume/onPause/onHiddenChanged等会更新可见状态并调度任务。
 */
public abstract class BaseTaskFragment extends Fragment {
    private List<Runnable> taskQueue = new ArrayList<>(); // 就一个任务队列
    private int taskState = 0; // 0空闲，1执行中
    public static Handler mainHandler; // 统一控制
    public boolean userVisible;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View rootView;

    private boolean canRunNextTask() { // 条件检查
        if (!userVisible || taskQueue.size() <= 0) {
            taskState = 0;
            return false;
        }
        if (needsNetwork() && !UserCenter.getInstance().isLoading()) {
            taskState = 0;
            return false;
        }
        return true; // 可以执行任务啦
    }

    /**
     * 任务完成，移除队列，继续下一个任务。
     */
    private void finishCurrentTask() { // 完成逻辑
        if (taskState == 1) {
            if (taskQueue.size() > 0) {
                try {
                    taskQueue.remove(0); // 安全移除
                } catch (Exception e) {
                }
            }
            taskState = 0;
            scheduleTask(); // 继续下个任务
        }
    }

    public void debugLog(String msg) {
        String TAG = this.getClass().getSimpleName();
        String.valueOf(msg);
    }

    public boolean needsNetwork() {
        return false;// 默认不需要
    }

    // ==================== Fragment生命周期 ====================
    @Override
    public void onPause() {
        super.onPause();
        updateUserVisible(false); // 页面不可见 → 停止任务
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserVisible(!isHidden() && getUserVisibleHint()); // 页面可见 → 开始任务（隐藏或非当前页除外）
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { // 用户可见回调（ViewPager/底部Tab切换）
        super.setUserVisibleHint(isVisibleToUser);
        updateUserVisible(isVisibleToUser); // 统一处理
    }

    private void updateUserVisible(boolean visible) {
        if (this.userVisible != visible) {
            this.userVisible = visible;
            setUserVisible(visible);
            onVisibilityChanged(visible);
        }
    } // 状态未变不回调

    @Override
    public void onHiddenChanged(boolean hidden) { // 隐藏回调
        super.onHiddenChanged(hidden);
        updateUserVisible(!hidden); // 隐藏则不可见
    }

    // ==================== 核心任务队列 ====================
    public void enqueueTask(Runnable task) { // 加任务
        taskQueue.add(task);
        scheduleTask(); // 尝试执行
    }

    public void scheduleTask() { // 调度
        if (taskQueue.isEmpty()) {
            taskState = 0;
            return;
        }
        if (taskState == 0) {
            taskState = 1;
            // 延迟300ms等待UI绘制完成
            HandlerCompat.postDelayed(mainHandler, this::runNextTask, this, 300);
        }
    }

    private void runNextTask() { // 串行执行下一个
        if (!canRunNextTask()) {
            return;
        }
        try {
            taskQueue.get(0).run();
        } catch (Exception e) {
            taskState = 0; // 异常强制恢复
        }
    }

    // 延迟100ms完成当前任务并继续下一个
    public void scheduleDelayedFinish() {
        HandlerCompat.postDelayed(mainHandler, () -> finishCurrentTask(), this, 100);
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    // Pages that bind their views with the saved state; called after the three hooks above
    public void bindViews(Bundle savedInstanceState) {
    }

    // Shows the signed-in or the visitor's state of the page
    public void updateLoginView() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    // The menu rows of a user page; none by default
    public ArrayList<MenuItem2> getItems() {
        return null;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public boolean needsToolbarInset() {
        return false;// 默认不处理
    }

    public <T extends View> T findView(@IdRes int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        applyToolbarInset();// ★ 自动处理顶部适配
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mainHandler=new Handler();
        initViews();
        initData();
        initListeners();
        bindViews(savedInstanceState);
        updateLoginView();
        return rootView;
    }

    // 加载完成
    public void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void initSwipeRefresh() {
        swipeRefreshLayout = findView(R.id.swipeLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
        }
    }

    private void applyToolbarInset() {// 自动给Toolbar加顶部padding
        if (!needsToolbarInset()) return;
        View target = getToolbarView(); //  只处理这个
        applyTopPadding(target);
    }

    public View getToolbarView() {// 默认找这个ID
        View v = findView(R.id.ll_toolbar);
        return v != null ? v : rootView; // 没找到就用根视图
    }

    public String getClassName() {
        return this.getClass().getName();
    }

    public boolean isActivityGone() {
        return !isAdded() || isDetached() || getActivity() == null ||
                getActivity().isFinishing() ||
                getActivity().isDestroyed();
    }

    /**
     * 清除动画
     *
     * @param view
     */
    public void cancelViewAnimation(View view) {
        if (view != null && view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
        }
    }

    public void applyTopPadding(View v) {// 给任意View加顶部padding
        if (v == null) return;
        int paddingTop = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (AdFacade.isNotchScreen(activity)) {
                paddingTop = AdFacade.getNavBarHeight(activity) + 10;
            } else {
                paddingTop = AdFacade.getWindowInset(activity);
            }
            if (paddingTop == 0) {
                paddingTop = DensityUtil.dp2px(activity, 20f);
            }
        }
        v.setPadding(
                v.getPaddingStart(),
                paddingTop,
                v.getPaddingEnd(),
                v.getPaddingBottom() // 原底部padding保留
        );
    }

    /**
     * 封装资源兼容
     *
     * @param colorRes
     * @return
     */
    @ColorInt
    public int getColorCompat(@ColorRes int colorRes) {
        return getResources().getColor(colorRes,
                getActivity() == null ? null : getActivity().getTheme());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        rootView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//订阅事件
    public void onReceiveEvent(ApiResult data) {
    }

    public Context getAppContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : getContext();
    }

    public void setUserVisible(boolean visible){
        this.userVisible = visible;
        if (visible){
            scheduleTask();
        }
    }

    public TextView setTextById(@IdRes int id, CharSequence text){
        TextView view = findView(id);
        if (view != null){
            view.setText(text);
        }
        return view;
    }
}
