package com.app.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.SplashActivity;
import com.sdk.init.SdkManager;
import com.module.guard.check.LaunchGuard;
import com.module.res.R;
import com.module.ads.manager.AdManager;
import com.app.main.ui.SplashConfig;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

import app.ads.events.EventBuilder;

import login.LoginStateListener;

import appinfo.AppInfo;

import json.JsonUtils;

import app.ads7.UrlFilter;
import app.ads7.AdsInitializer;

import codec.StringDecoder;

import app.ui3.ToastUtils;

import app.core3.WeChatHelper;

import app.activity.AdFacade;

import app.map.MapConfig;

import app.ad.SplashAdManager;

import app.common.AdCallback;

import app.map.transit.ActivityTracker;

import app.animation.AnimatorFieldPatch;

import app.core.DeviceUtil;

import ads.SdkInfoProvider;

import app.security.SignatureChecker;

import permission.PermissionUtils;

public abstract class BaseSplashActivity extends FragmentActivity {
    public final String decodedTag =  StringDecoder.decode(new byte[]{},new byte[]{});
    public ViewGroup splashContainer;
    private boolean jumpInProgress; // 是否正在执行跳转，防止重复跳转
    private boolean needsJump; // 标记是否需要在 onResume 中触发跳转
    private boolean stopped; // Activity 是否已进入 onStop
    private LoginStateListener loginStateListener;
    public String source;
    private int splashType;
    private boolean forceLoad;
    private boolean retryRequested;
    private boolean animationCancelled; // 标记动画是否被中断（防止 onAnimationEnd 误触发）
    private int retryCount;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityTracker.track(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getRequestedOrientation());
        running = true;
        // 隐藏标题栏并设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 设置布局文件
        setContentView(getLayoutId());
        activityRef = new WeakReference<>(this);
        initViews();

        Intent intent = getIntent();
        if (intent != null) {
            source = intent.getStringExtra(StringDecoder.decode(new byte[]{},new byte[]{}));
            splashType = intent.getIntExtra(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
        }
        if (TextUtils.isEmpty(source)) {
            source = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        splashLoader = new SplashAdManager();

        // 检查是否可启动并加载
        checkPermissionsThenLoad();
    }

    public abstract void onLoginCompleted();

    @Override
    public abstract int getRequestedOrientation();

    public void onLaunchReady() {
        enterMain();
    }

    public String getNormalSplashTag() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    public String getUpdateSplashTag() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    public String getSplashTag() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    public int getLayoutId() {
        return R.layout.activity_qfq_splash;
    }

    public void enterMain() {
        StringDecoder.decode(new byte[]{},new byte[]{});
        String source = StringDecoder.decode(new byte[]{},new byte[]{});
        if (!source.equals(this.source)) {
            splashContainer.setPadding(0, 0, 0, 0);
        }
        startSplash();
    }

    public boolean shouldSkipSplash() {
        return false;
    }

    public void loadSplash(boolean isLoadedInSplash) {
        String s= StringDecoder.decode(new byte[]{},new byte[]{})+source;
        if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(source)){
            startProgressAnimation();
        }else{
            showUserNameTip();
        }
        if (loginStateListener == null) {
            loginStateListener = this::onAccountChanged;
            SdkManager.getInstance().addResultCallback(loginStateListener);
        }
        if (retryRequested || retryCount > 0) {
            retryRequested = false;
            StringDecoder.decode(new byte[]{},new byte[]{});
            SdkManager.getInstance().showSplash(getApplication());
        } else if (!SdkManager.getInstance().needsRetry()) {
            SdkManager.getInstance().showSplash(getApplication());
        }
        onLoadFinished();
    }

    public abstract void onLoadFinished();

    private void loadSplashContent() {
        splashLoader.setListener(new SplashAdManager.SplashListener() {
            @Override
            public void onFinished(boolean isAdLoaded) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String msg= StringDecoder.decode(new byte[]{},new byte[]{})+isAdLoaded+StringDecoder.decode(new byte[]{},new byte[]{})+stopped;
                forceLoad = isAdLoaded;
                if(stopped){
                    needsJump=true;
                }else{
                    openMainActivity();
                }
            }

            @Override
            public void onTimeout() {
                StringDecoder.decode(new byte[]{},new byte[]{});
                StringDecoder.decode(new byte[]{},new byte[]{});
                AdManager.getInstance().reportSplashState(4);
            }

            @Override
            public void onLog(String error) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String msg= StringDecoder.decode(new byte[]{},new byte[]{})+error;
                AdManager.getInstance().reportSplashState(2);
            }
        });

        final SplashConfig config = AdManager.getInstance().getSplashConfig();
        // 启动 Intent 中传入的广告类型
        Intent starter = getIntent();
        int adType = starter == null ? 0 : starter.getIntExtra(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
        if (adType == 1) {
            AdManager.getInstance().showAd(activityRef.get(), getNormalSplashTag(), false);
        } else if (adType == 2) {
            AdManager.getInstance().showAd(activityRef.get(), getSplashTag(), true);
        } else if (adType == 3) {
            AdManager.getInstance().launchAd(activityRef.get(), getUpdateSplashTag());
        } else {
            if (config != null && config.isOriginalLogicLoadSplash()) {
                AdManager.getInstance().showSplash(activityRef.get(), splashContainer, source,
                        !StringDecoder.decode(new byte[]{},new byte[]{}).equals(source), false, splashType);
            } else {
                splashLoader.loadAd(activityRef.get(), source, AdManager.getInstance().getLoadTimeout());
            }
        }
    }

    public boolean isWxLoginEnabled() {
        return StringDecoder.decode(new byte[]{},new byte[]{})
                .equals(DeviceUtil.getMetaData(getApplicationContext(), StringDecoder.decode(new byte[]{},new byte[]{})))
                && SdkManager.getInstance().getSettings().isTrackingEnabled();
    }

    private void onAccountChanged(boolean success) {
        if(!SdkManager.getInstance().getSettings().isAuthorized()){
            //只有未登陆成功的时候才切换按钮
            postLoginState(success);
        }
    }

    public void postLoginState(boolean loginSuccess) {
        String message= StringDecoder.decode(new byte[]{},new byte[]{})+loginSuccess;
        runOnUiThread(() -> handleLoginState(loginSuccess));
    }

    public abstract void onLoginStateUpdated(boolean isLogin);

    private void handleLoginState(boolean loginSuccess) {
        if (loginSuccess) {
            loginSucceeded = true;
            if (shouldSkipSplash()) {
                onLaunchReady();
            } else {
                enterMain();
            }
            SdkManager.getInstance().reportUserInfo(getApplicationContext());
        } else if (wxLoginButton != null) {
            if (SdkManager.getInstance().needsRetry()) {
                cancelProgressAnimation();
                if (3 == SdkManager.getInstance()
                        .getState()) {
                    showProgressComplete();
                }
                wxLoginButton.setVisibility(View.VISIBLE);
            } else {
                wxLoginButton.setVisibility(View.GONE);
            }
        }

        onLoginStateUpdated(loginSuccess);
    }

    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (canGoBack()) {
            super.onBackPressed();
        }
    }

    public void checkPermissionsThenLoad() {
        if (LaunchGuard.canLaunch(activityRef.get())) {
            loadSplash(false);
            EventBuilder.create(StringDecoder.decode(new byte[]{},new byte[]{})).
                    put(StringDecoder.decode(new byte[]{},new byte[]{}),
                            StringDecoder.decode(new byte[]{},new byte[]{})).report();
        }
    }

    public void startProgressAnimation() {
        StringDecoder.decode(new byte[]{},new byte[]{});
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        progressAnimator = ValueAnimator.ofInt(1, 99);
        SplashConfig config = AdManager.getInstance().getSplashConfig();
        progressContainer.setVisibility(View.VISIBLE);
        progressAnimator.addUpdateListener(animation -> updateProgressText(config, animation));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animationCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (SdkManager.getInstance().needsRetry()) {
                    showProgressComplete();
                    return;
                }
                if (animationCancelled || loginSucceeded) {
                    return;
                }
                if (AdManager.getInstance().getSplashConfig() != null && retryCount < AdManager.getInstance()
                        .getSplashConfig()
                        .getAutoRetryTimes()) {
                    retryCount++;
                    loadSplash(true);
                } else {
                    showLoadError();
                    retryCount = 0;
                }
            }
        });

        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        long duration = config == null || config.getLoadSplashTimeout() <= 0 ? 15000
                : config.getLoadSplashTimeout();
        progressAnimator.setDuration(duration);
        AnimatorFieldPatch.resetFloatField();
        progressAnimator.start();
        animationCancelled = false;
    }

    private void updateProgressText(SplashConfig config, ValueAnimator a) {
        int value = (int) a.getAnimatedValue();
        progressBar.setProgress(value);

        String text;
        if (SdkManager.getInstance().needsRetry()) {
            text = String.format(StringDecoder.decode(new byte[]{},new byte[]{}),
                    value);
        } else if (retryCount > 0) {
            text = StringDecoder.decode(new byte[]{},new byte[]{});
            try {
                text = String.format(
                        Locale.getDefault(),
                        TextUtils.isEmpty(config.getReloadSplashTips()) ? text : config.getReloadSplashTips(),
                        retryCount, value);
            } catch (Exception e) {
                text = String.format(Locale.getDefault(), text, retryCount, value);
            }
        } else {
            text = StringDecoder.decode(new byte[]{},new byte[]{});
            try {
                text = String.format(Locale.getDefault(), TextUtils.isEmpty(
                                config.getLoadSplashTips()) ? text : config.getLoadSplashTips(), value);
            } catch (Exception e) {
                text = String.format(Locale.getDefault(), text, value);
            }
        }
        statusText.setText(text);
    }

    private void onWxLoginClick(boolean isTrackingEnabled, CheckBox cbPrivacy, View view) {
        if (SdkManager.getInstance().getState() == 2) {
            return;
        }

        // 上报点击行为
        EventBuilder.create(StringDecoder.decode(new byte[]{},new byte[]{})).
                put(StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{})).report();

        // 隐私协议未勾选
        if (isTrackingEnabled && cbPrivacy != null
                && !cbPrivacy.isChecked()) {
            ToastUtils.showToast(getApplicationContext(),
                    StringDecoder.decode(new byte[]{},new byte[]{}));
            EventBuilder.create(StringDecoder.decode(new byte[]{},new byte[]{}))
                    .put(StringDecoder.decode(new byte[]{},new byte[]{}),
                            StringDecoder.decode(new byte[]{},new byte[]{})).report();
            return;
        }

        // 更新登录状态
        SdkManager.getInstance().updateState((byte) 2);

        // 校验 AppID 是否为空
        if (TextUtils.isEmpty(SdkManager.getInstance().readAppId(getApplicationContext()))) {
            SdkManager.getInstance().failWithMessage(StringDecoder.decode(new byte[]{},new byte[]{}));
            ToastUtils.showToast(getApplicationContext(), StringDecoder.decode(new byte[]{},new byte[]{}));
            EventBuilder.create(StringDecoder.decode(new byte[]{},new byte[]{})).
                    put(StringDecoder.decode(new byte[]{},new byte[]{}),
                            StringDecoder.decode(new byte[]{},new byte[]{})).report();
            return;
        }

        // 检查微信 API 是否可用
        if (WeChatHelper.getWxApi(getApplicationContext(), SdkManager.getInstance().readAppId(getApplicationContext())) == null) {
            SdkManager.getInstance()
                    .failWithMessage(StringDecoder.decode(new byte[]{},new byte[]{}));
            EventBuilder.create(StringDecoder.decode(new byte[]{},new byte[]{}))
                    .put(StringDecoder.decode(new byte[]{},new byte[]{}),
                            StringDecoder.decode(new byte[]{},new byte[]{})).report();
            return;
        }

        if (PermissionUtils.checkPermission(getApplicationContext(),
                StringDecoder.decode(new byte[]{},new byte[]{}), false)) {
            ToastUtils.showToast(getApplicationContext(),
                    getResources().getString(R.string.qfq_logout));
            EventBuilder.create(StringDecoder.decode(new byte[]{},new byte[]{}))
                    .put(StringDecoder.decode(new byte[]{},new byte[]{}),
                            StringDecoder.decode(new byte[]{},new byte[]{})).report();
            return;
        }
        wxLoginButton.clearAnimation();
        wxLoginButton.invalidate();
        wxLoginButton.setVisibility(View.GONE);
        WeChatHelper.loginWeChat(getApplicationContext(), SdkManager.getInstance().readAppId(getApplicationContext()));
        // 开始显示登录进度动画
        if (progressAnimator == null || !progressAnimator.isRunning()) {
            startProgressAnimation();
        }
    }

    private void showProgressComplete() {
        if (3 != SdkManager.getInstance()
                .getState()) {
            return;
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressBar.setProgress(100);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
        progressContainer.setVisibility(View.VISIBLE);
    }

    private void showLoadError() {
        StringDecoder.decode(new byte[]{},new byte[]{});
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        SplashConfig config = AdManager.getInstance().getSplashConfig();
        String errorTips = config.getLoadSplashErrorTips();
        errorTips = TextUtils.isEmpty(errorTips) ? getDefaultErrorTip() : errorTips;
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(errorTips);
        progressContainer.setOnClickListener(this::onRetryClick);
    }

    public String getDefaultErrorTip() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    private void onRetryClick(View v) {
        progressContainer.setOnClickListener(null);
        StringDecoder.decode(new byte[]{},new byte[]{});
        retryRequested = true;
        loadSplash(true);
    }

    public void cancelProgressAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra(StringDecoder.decode(new byte[]{},new byte[]{}), false)) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            startSplash();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
        String message= StringDecoder.decode(new byte[]{},new byte[]{})+needsJump;
        if (needsJump) {
            needsJump = false;
            openMainActivity();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        StringDecoder.decode(new byte[]{},new byte[]{});
    }
    @Override
    public void onDestroy() {
        running = false;
        cancelProgressAnimation();
        super.onDestroy();
    }


    private void handleSplashResponse(JSONObject response) {
        if (response != null && response.optBoolean(
                StringDecoder.decode(new byte[]{},new byte[]{}))) {
            final String msg = StringDecoder.decode(new byte[]{},new byte[]{})+source;
            cancelProgressAnimation();
            showUserNameTip();
            AdManager.getInstance().reportSplashState(3);
        } else {
            loadSplashContent();
        }
    }

    public void startSplash() {
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(source)) {
            SplashConfig config = AdManager.getInstance().getSplashConfig();
            if (config != null && config.isPauseStartSplash()) {
                String message = StringDecoder.decode(new byte[]{},new byte[]{})+source;
                return;
            }
        }
        if (jumpInProgress) {
            return;
        }
        String message = StringDecoder.decode(new byte[]{},new byte[]{})+source;
        jumpInProgress = true;
        AdManager.getInstance().setAdCallback(new AdCallback() {
            @Override
            public void onAdError(int adType) {
                onSplashFinished(adType);
            }

            @Override
            public void onAdInfo(String first, String second, String third) {
                cancelProgressAnimation();
                showUserNameTip();
            }
        });
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(source)) {
            UrlFilter filter = AdManager.getInstance().getUrlFilter();
            if (filter != null && filter.matches(source)) {
                cancelProgressAnimation();
                showUserNameTip();
                AdManager.getInstance().reportSplashState(3);
                return;
            }
            // 请求配置后再决定是否加载开屏
            SdkInfoProvider.getInstance().requestConfig(response -> handleSplashResponse(response));
        } else {
            loadSplashContent();
        }
    }

    public void onSplashFinished(int adType) {
        jumpInProgress = false;
        showUserNameTip();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showUserNameTip() {
        MapConfig config = SdkManager.getInstance().getSettings();
        if (config != null && config.isCacheEnabled()) {
            final String channel = AdFacade.getChannel();
            if (TextUtils.isEmpty(channel)) {
                return;
            }
            final TextView tvStatus = findViewById(R.id.tv_user);

            tvStatus.setVisibility(View.VISIBLE);
            String formattedString = JsonUtils.format(
                    StringDecoder.decode(new byte[]{},new byte[]{}),
                    channel, AppInfo.getVersionCode());

            tvStatus.setText(formattedString);

            // 延迟隐藏
            tvStatus.postDelayed(() -> tvStatus.setVisibility(View.GONE), 500);
        }
    }

    private void openMainActivity() {
        SplashActivity.startSplash(activityRef.get(), source,
                splashContainer.getPaddingBottom() == 0,
                forceLoad, splashType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!canGoBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }
    private boolean loginSucceeded = false;

    private TextView statusText;
    private TextView appNameView;

    // 广告加载器
    private SplashAdManager splashLoader;

    // 微信登录按钮
    private ImageView wxLoginButton;

    // 加载进度容器
    private View progressContainer;

    // 加载进度动画
    public ValueAnimator progressAnimator;

    private ProgressBar progressBar;

    public WeakReference<FragmentActivity> activityRef;

    public static boolean running;

    public void initViews() {
        // 1. 基础布局初始化
        splashContainer = findViewById(R.id.splash_container);
        splashContainer.setTag(StringDecoder.decode(new byte[]{},new byte[]{}));
        progressContainer = findViewById(R.id.ll_progress_container);
        progressBar = findViewById(R.id.pb_splash);
        statusText = findViewById(R.id.tv_status);

        // 2. 登录相关视图初始化
        initLoginViews();

        // 3. 其他配置
        final SplashConfig config = AdManager.getInstance().getSplashConfig();
        if(config!=null){
            appNameView= findViewById(R.id.tv_app_name);
            ImageView welcomeLogo = findViewById(R.id.iv_icon);
            if (welcomeLogo != null) {
                welcomeLogo.setVisibility(config.isShowIconInSplashBottom()?View.VISIBLE:View.GONE);
            }
            if (appNameView != null) {
                appNameView.setVisibility(config.isShowAppNameInSplashBottom()?View.VISIBLE:View.INVISIBLE);
            }
            ImageView splashTopLogo = findViewById(R.id.iv_splash_top);
            if (splashTopLogo != null) {
                splashTopLogo.setVisibility(config.isShowAppNameInSplashBottom()?View.INVISIBLE:View.VISIBLE);
            }

        }
    }

    /**
     * 初始化登录相关视图
     * 包括微信登录按钮、隐私勾选框
     */
    private void initLoginViews() {
        wxLoginButton = findViewById(R.id.btn_wx_login);

        // 1. 显示隐私勾选与否
        boolean isTrackingEnabled = isWxLoginEnabled();
        CheckBox checkBox = findViewById(R.id.cb_privacy);
        if (isTrackingEnabled && checkBox != null) {
            checkBox.setVisibility(View.VISIBLE);
        }

        // 2. 设置微信登录按钮点击事件
        if (wxLoginButton != null) {
            wxLoginButton.setOnClickListener(view -> onWxLoginClick(isTrackingEnabled, checkBox, view));
        }

        if (PermissionUtils.isPermissionGranted(getApplicationContext(), StringDecoder.decode(new byte[]{},new byte[]{}))) {
            SdkManager.getInstance().getSettings().setTrackingEnabled(true);
            PermissionUtils.revokePermission(getApplicationContext(), StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        if (SdkManager.getInstance().getSettings().isTrackingEnabled()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String msg= StringDecoder.decode(new byte[]{},new byte[]{})+requestCode+StringDecoder.decode(new byte[]{},new byte[]{})+resultCode+StringDecoder.decode(new byte[]{},new byte[]{});
        if (requestCode == 70) {
            String mesg= StringDecoder.decode(new byte[]{},new byte[]{})+resultCode+StringDecoder.decode(new byte[]{},new byte[]{});
            if (resultCode == Activity.RESULT_CANCELED) {
                SignatureChecker.exitApp(this);
            } else if (resultCode == Activity.RESULT_OK) {
                AdsInitializer.initialize(getApplication());
                onLoginCompleted();
            }
        }
    }

}
