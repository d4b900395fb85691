/*
 * A page that shows one interstitial ad and then closes itself. On first creation its parameters
 * come from intent extras; after recreation they come from the saved Bundle. onSaveInstanceState
 * writes them back under the same decoded keys. showAd builds an AdRequest and asks AdManager for
 * an event handler. If there is no handler the page finishes; otherwise it finishes on the loaded,
 * updated or error callbacks.
 */
package com.ads.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.queue.QueueMessage;
import com.ads.request.AdRequest;
import you.yylxtour.xing.R;

import callback.StateListener;

import app.text.FogDecoder;

import manager.AdManager;

import app.core3.AdEventHandler;

/**
 * 触发广告事件通用页面
 */

public class DetailActivity extends Activity {

    /**
     * Taken from the intent with a default of 1 when the extra is absent.
     */
    private int interactionType;
    /**
     * These three strings stay null when their extras are absent and are passed to the builder
     * unchanged.
     */
    private String adCode;
    private String actionId;
    private String taskId;

    /**
     * 处理广告显示的方法
     * 通过设置广告配置参数和广告参与播放的回调来展示广告
     * 如果广告处理器无法创建，则直接关闭当前界面
     */
    private void showAd() {
        // 构建广告配置对象，包括广告代码、交互类型、操作ID和任务ID
        AdRequest adConfig = new AdRequest.Builder()
                .adCode(adCode)
                .interactionType(interactionType)
                .actionId(actionId)
                .taskId(taskId)
                .build();
        // A null handler means no ad can be shown, so the page closes at once.
        AdEventHandler eventHandler = AdManager.getInstance().createInterstitialAd(adConfig, this);
        // 如果广告处理器为null，则不显示广告
        if (eventHandler == null) {
            finish();
            return;
        }
        // 设置广告状态监听器，以便在广告加载完成或出错时执行相应操作
        eventHandler.handleEvent(new StateListener() {
            // Only onLoaded, onUpdated and onError close the page. onFinished, onRemoved and
            // onChanged leave it open.
            @Override
            public void onLoaded(@NonNull QueueMessage response) {
                finish();
            }

            @Override
            public void onUpdated(boolean cached, @NonNull QueueMessage response) {
                finish();
            }

            @Override
            public void onFinished(@NonNull QueueMessage response) {

            }
            @Override
            public void onError(int code, String info) {
                finish();
            }

            @Override
            public void onRemoved(@NonNull QueueMessage response) {

            }

            @Override
            public void onChanged(boolean success, @NonNull QueueMessage response) {

            }
        });
    }

    /**
     * 当活动第一次被创建时调用
     * 此方法在活动创建期间执行初始化设置，包括恢复保存的状态或从意图中提取参数
     * 它还负责启动特定的入场动画
     *
     * @param savedInstanceState 可能包含先前保存的状态信息的Bundle对象
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置活动的切换动画
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // The fade transition is applied before super.onCreate runs.
        super.onCreate(savedInstanceState);
        // A null Bundle means a fresh launch, so the intent is the source of the parameters.
        if (savedInstanceState == null) {
            // 如果savedInstanceState为空，从意图中获取活动所需的参数
            Intent intent = getIntent();
            interactionType = intent.getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
            adCode = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
            actionId = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
            taskId = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // 如果savedInstanceState不为空，从Bundle中恢复先前保存的状态
            interactionType = savedInstanceState.getInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // Each key must decode to the same string used in onSaveInstanceState, or the field
            // restores as its default.
            adCode = savedInstanceState.getString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            actionId = savedInstanceState.getString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            taskId = savedInstanceState.getString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This also runs after recreation, so a restored page requests a new ad.
        showAd();
    }

    /**
     * 在活动实例状态需要保存时被系统调用
     * 它将当前的用户界面状态保存到一个Bundle中，以便在需要重新创建活动时恢复
     * 此方法确保了在配置更改（如屏幕旋转）或活动被系统销毁和重新创建时，用户界面状态的连续性
     *
     * @param savedInstanceState 一个Bundle对象，用于保存活动的状态
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // 将用户界面状态保存到Bundle中
        savedInstanceState.putInt(FogDecoder.decode(new byte[]{}, new byte[]{}), interactionType);
        // The keys are decoded the same way as in onCreate, so the two sides stay paired.
        savedInstanceState.putString(FogDecoder.decode(new byte[]{}, new byte[]{}), adCode);
        savedInstanceState.putString(FogDecoder.decode(new byte[]{}, new byte[]{}), actionId);
        savedInstanceState.putString(FogDecoder.decode(new byte[]{}, new byte[]{}), taskId);
        // super is called after the fields are written, so the Bundle holds both these values and
        // the framework's own state.
        super.onSaveInstanceState(savedInstanceState);
    }
}
