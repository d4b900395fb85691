package app.ads.mix;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import adapter.ListAdapters;
import app.ads.base.AdLoader;
import app.ads.select.AdDispatcher;
import app.ads3.RewardVideoAdapter;
import instance.AdInstance;
import manager.AdManager;
import app.activity.AdFacade;
import app.core3.AdEventHandler;
import app.core3.AdStateListener;
import app.security.DeviceInfo;
import app.text.FogDecoder;
import app.webbridge2.ApiChain;

import callback.StateListener;

import com.ads.source.AdSourceInfo;
import com.ads.unit.AdUnit;
import com.app.ad.AdConfigBuilder;
import com.app.ads.CacheStatus;
import com.app.entity.MixAdResult;
import com.base.queue.QueueMessage;
import com.elsarix.ui.SplashActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 混合广告加载器
 * 用于加载瀑布流广告（优先缓存，然后请求，最后降级）
 * 
 * 支持的广告类型：
 * - 开屏广告 (1)
 * - 激励视频 (4)
 * - 全屏视频 (5)
 * - 插屏广告 (3)
 * - 新插屏广告 (7)
 */
public class MixAdLoader implements AdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder errorLog = new StringBuilder();

    // 广告结果列表（集齐5项后分派：开屏、激励、全屏、插屏、新插屏）
    private final List<CacheStatus> results = new ArrayList<>();
    private final ApiChain adCache;
    private final String splashCode;
    private final String rewardVideoCode;
    private final String fullscreenCode;
    private final String interactionCode;
    private final String interactionFullCode;
    private final String showType;
    private final Activity activity;
    private long startTime;
    private final ListAdapters.AdEventDelegate loadTimer;
    private boolean showAdClose;

    /**
     * 广告请求内部类
     * 用于处理单个广告的请求结果
     */
    public class AdRequest implements ApiChain.ResultCallback {

        private final int adType;
        private final String adCode;
        private final AdResultCallback callback;
        private boolean timedOut;
        public Runnable timeoutTask;

        /**
         * 构造函数
         *
         * @param adType   广告类型
         * @param adCode   广告位ID
         * @param addTimer 是否添加超时定时器
         * @param callback 回调
         */
        public AdRequest(int adType, String adCode, boolean addTimer, AdResultCallback callback) {
            this.adType = adType;
            this.adCode = adCode;
            this.callback = callback;
            if (addTimer) {
                timeoutTask = () -> onTimeout(callback, adType);
            }

        }

        private void onTimeout(AdResultCallback callback, int adType) {
            timedOut = true;
            if (callback != null) {
                callback.onResult(new CacheStatus(false, null, adType));
            }
        }

        @Override
        public void onError(int code, String message) {
            if (timedOut) {
                return;
            }
            if (timeoutTask != null) {
                getHandler(MixAdLoader.this).removeCallbacks(timeoutTask);
            }

            getErrorLog(MixAdLoader.this).append(FogDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(adCode)
                    .append(FogDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(FogDecoder.decode(new byte[]{}, new byte[]{})).append(code)
                    .append(FogDecoder.decode(new byte[]{}, new byte[]{})).append(message)
                    .append("\n");

            if (callback != null) {
                callback.onResult(new CacheStatus(false, null, adType));
            }
        }

        @Override
        public void onSuccess() {
            if (timedOut) {
                return;
            }

            if (timeoutTask != null) {
                getHandler(MixAdLoader.this).removeCallbacks(timeoutTask);
            }

            if (callback != null) {
                callback.onResult(getAdCache(MixAdLoader.this).createResponse(adType, adCode));
            }
        }

        public Runnable getTimeoutTask() {
            return timeoutTask;
        }
    }

    private void startLoadTimer() {
        loadTimer.startTimer();
        MixAdLoader adLoader = this;
        handler.postDelayed(adLoader::releaseTimer, 10000);
    }

    private void releaseTimer() {
        loadTimer.finish();
    }

    /**
     * 获取错误日志
     */
    public static StringBuilder getErrorLog(MixAdLoader loader) {
        return loader.errorLog;
    }

    /**
     * 获取广告缓存
     */
    public static ApiChain getAdCache(MixAdLoader loader) {
        return loader.adCache;
    }

    /**
     * 获取主线程 Handler
     */
    public static Handler getHandler(MixAdLoader loader) {
        return loader.handler;
    }

    /**
     * 将混合结果应用到广告数据并通知监听器
     */
    public static void applyResult(MixAdLoader loader, int showAdType, CacheStatus adResult, QueueMessage item,
            StateListener listener) {
        loader.applyMixResult(showAdType, adResult, item, listener);
    }

    /**
     * 请求广告
     *
     * @param adType             广告类型
     * @param adCode             广告位ID
     * @param addTimeoutCallback 是否添加超时回调
     * @param callback           回调
     */
    private void requestAd(int adType, String adCode, boolean addTimeoutCallback, AdResultCallback callback) {

        if (TextUtils.isEmpty(adCode)) {
            if (callback != null) {
                callback.onResult(new CacheStatus(false, null, adType));
            }
            return;
        }

        CacheStatus adResult = adCache.createResponse(adType, adCode);

        if (adResult.isSuccess()) {
            if (callback != null) {
                callback.onResult(adResult);
            }
            return;
        }

        AdRequest request = new AdRequest(adType, adCode, addTimeoutCallback, callback);
        
        // 根据广告类型调用对应的缓存请求方法
        switch (adType) {
            case 1:
                // 开屏广告
                adCache.patch(adCode, request);
                break;
            case 4:
                // 激励视频
                adCache.options(adCode, request);
                break;
            case 5:
                // 全屏视频
                adCache.put(adCode, request);
                break;
            case 3:
                // 插屏广告
                adCache.post(adCode, request);
                break;
            case 7:
                // 新插屏广告
                adCache.jsBridge(adCode, request);
                break;
            default:
                if (callback != null) {
                    callback.onResult(new CacheStatus(false, null, adType));
                }
                break;
        }


        // 提交超时任务，超时按失败处理
        Runnable timeoutTask = request.getTimeoutTask();
        if (timeoutTask != null) {
            handler.postDelayed(timeoutTask, 4000);
        }

    }

    /**
     * 加载所有广告类型
     *
     * @param listener 状态监听器
     * @param refresh  是否刷新
     */
    private void loadAllAds(StateListener listener, boolean refresh) {
        requestAd(1, splashCode, true, adResult -> addSplashResult(listener, refresh, adResult));
        requestAd(4, rewardVideoCode, true, adResult -> addRewardResult(listener, refresh, adResult));
        requestAd(5, fullscreenCode, true, adResult -> addFullscreenResult(listener, refresh, adResult));
        requestAd(3, interactionCode, true, adResult -> addInteractionResult(listener, refresh, adResult));
        requestAd(7, interactionFullCode, true, adResult -> addInteractionFullResult(listener, refresh, adResult));
    }

    /**
     * 添加缓存广告结果
     * 从缓存中获取广告并添加到结果列表
     *
     * @param adType 广告类型
     * @param adCode 广告位ID
     */
    private void addCachedAd(int adType, String adCode) {
        if (TextUtils.isEmpty(adCode)) {
            results.add(new CacheStatus(false, null, adType));
        } else {
            CacheStatus adResult = adCache.createResponse(adType, adCode);
            results.add(adResult);
        }
    }

    /**
     * 从缓存加载广告
     *
     * @param listener 状态监听器
     * @param refresh  是否刷新
     * @return 是否从缓存加载成功
     */
    private boolean loadFromCache(StateListener listener, boolean refresh) {
        results.clear();
        addCachedAd(1, splashCode);
        addCachedAd(4, rewardVideoCode);
        addCachedAd(5, fullscreenCode);
        addCachedAd(3, interactionCode);
        addCachedAd(7, interactionFullCode);

        boolean hasSuccess = false;
        for (CacheStatus result : results) {
            if (result.isSuccess()) {
                hasSuccess = true;
                break;
            }
        }

        if (hasSuccess) {
            dispatchResults(listener, refresh);
            return true;
        }

        return false;
    }

    // the cached ad's eCPM (a number in text; none counts as 0)
    private static double ecpmOf(CacheStatus result) {
        try {
            return Double.parseDouble(result.getEcpm());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * 获取广告位ID
     *
     * @param adResult 广告结果
     * @return 广告位ID
     */
    private String getAdCode(CacheStatus adResult) {
        if (adResult != null) {
            int adType = adResult.getAdType();
            if (adType == 1) {
                return splashCode;
            } else if (adType == 7) {
                return interactionFullCode;
            } else if (adType == 3) {
                return interactionCode;
            } else if (adType == 4) {
                return rewardVideoCode;
            } else if (adType == 5) {
                return fullscreenCode;
            }
        }

        return null;
    }

    /**
     * 分派结果
     * 对广告结果进行排序，选择eCPM最高的广告展示
     *
     * @param listener 状态监听器
     * @param refresh  是否刷新
     */
    private void dispatchResults(StateListener listener, boolean refresh) {
        if (results.size() != 5) {
            return;
        }

        releaseTimer();

        Collections.sort(results, (o1, o2) -> {
            double ecpm1 = ecpmOf(o1);
            double ecpm2 = ecpmOf(o2);
            if (ecpm1 > ecpm2) {
                return -1;
            } else if (ecpm1 < ecpm2) {
                return 1;
            } else {
                if (o1.isSuccess()) {
                    return -1;
                } else if (o2.isSuccess()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        CacheStatus first = results.get(0);
        CacheStatus second = results.get(1);
        int showAdType = first.getAdType();

        if (!first.isSuccess()) {
            reportResults();
            loadFallbackAd(listener);
            return;
        }

        // 根据广告类型调用对应的加载方法
        switch (showAdType) {
            case 1:
                // 开屏广告
                loadSplashAd(second, listener, refresh);
                break;
            case 4:
                // 激励视频
                loadRewardAd(second, listener, refresh);
                break;
            case 5:
                // 全屏视频
                loadFullscreenAd(second, listener, refresh);
                break;
            case 3:
                // 插屏广告
                loadInteractionAd(second, listener);
                break;
            case 7:
                // 新插屏广告
                loadInteractionFullAd(second, listener, refresh);
                break;
        }

        reportResults();

        if (refresh) {
            for (CacheStatus result : results) {
                if (!  result.isSuccess()) {
                    requestAd(result.getAdType(), getAdCode(result), false, null);
                }
            }
        }
    }

    /**
     * 应用混合结果
     * 将混合广告结果应用到广告数据中
     *
     * @param showAdType 实际展示的广告类型
     * @param adResult   缓存的广告结果
     * @param item       广告数据
     * @param listener   状态监听器
     */
    private void applyMixResult(int showAdType, CacheStatus adResult, QueueMessage item, StateListener listener) {

        MixAdResult mixAdResult = new MixAdResult();
        mixAdResult.setRealShowAdCodeId(item.getCodeId());
        mixAdResult.setShowAdType(showAdType);

        if (adResult != null && adResult.isSuccess()) {
            mixAdResult.setCacheAdCode(getAdCode(adResult));
            mixAdResult.setCacheAdType(adResult.getAdType());
        }

        item.setMixAdResult(mixAdResult);

        if (listener != null) {
            listener.onFinished(item);
        }

    }

    /**
     * 添加激励视频广告结果
     * 处理激励视频广告加载结果回调
     *
     * @param listener 状态监听器
     * @param refresh  是否刷新
     * @param result   广告结果
     */
    private void addRewardResult(StateListener listener, boolean refresh, CacheStatus result) {
        results.add(result);
        dispatchResults(listener, refresh);
    }

    /**
     * 添加插屏广告结果
     * 处理插屏广告加载结果回调
     *
     * @param listener 状态监听器
     * @param refresh  是否刷新
     * @param result   广告结果
     */
    private void addInteractionResult(StateListener listener, boolean refresh, CacheStatus result) {
        results.add(result);
        dispatchResults(listener, refresh);
    }

    /**
     * 添加全屏视频广告结果
     * 处理全屏视频广告加载结果回调
     *
     * @param listener 状态监听器
     * @param refresh  是否刷新
     * @param result   广告结果
     */
    private void addFullscreenResult(StateListener listener, boolean refresh, CacheStatus result) {
        results.add(result);
        dispatchResults(listener, refresh);
    }

    /**
     * 添加开屏广告结果
     * 处理开屏广告加载结果回调
     *
     * @param listener 状态监听器
     * @param refresh  是否刷新
     * @param result   广告结果
     */
    private void addSplashResult(StateListener listener, boolean refresh, CacheStatus result) {
        results.add(result);
        dispatchResults(listener, refresh);
    }

    /**
     * 添加新插屏广告结果
     * 处理新插屏广告加载结果回调
     *
     * @param listener 状态监听器
     * @param refresh  是否刷新
     * @param result   广告结果
     */
    private void addInteractionFullResult(StateListener listener, boolean refresh, CacheStatus result) {
        results.add(result);
        dispatchResults(listener, refresh);
    }

    /**
     * 构造函数（仅激励视频和全屏视频）
     *
     * @param activity         活动上下文
     * @param rewardVideoCode  激励视频广告位ID
     * @param fullscreenCode   全屏视频广告位ID
     */
    public MixAdLoader(Activity activity, String rewardVideoCode, String fullscreenCode) {
        this(activity, rewardVideoCode, fullscreenCode, null);
    }

    /**
     * 构造函数（包含插屏广告）
     *
     * @param activity         活动上下文
     * @param rewardVideoCode  激励视频广告位ID
     * @param fullscreenCode   全屏视频广告位ID
     * @param interactionCode  插屏广告位ID
     */
    public MixAdLoader(Activity activity, String rewardVideoCode, String fullscreenCode, String interactionCode) {
        this(activity, rewardVideoCode, fullscreenCode, interactionCode, null);
    }

    /**
     * 构造函数（包含新插屏广告）
     *
     * @param activity            活动上下文
     * @param rewardVideoCode     激励视频广告位ID
     * @param fullscreenCode      全屏视频广告位ID
     * @param interactionCode     插屏广告位ID
     * @param interactionFullCode 新插屏广告位ID
     */
    public MixAdLoader(Activity activity, String rewardVideoCode, String fullscreenCode, String interactionCode,
            String interactionFullCode) {
        this(activity, null, rewardVideoCode, fullscreenCode, interactionCode, interactionFullCode, null);
    }

    /**
     * 构造函数（包含开屏广告）
     *
     * @param activity            活动上下文
     * @param splashCode          开屏广告位ID
     * @param rewardVideoCode     激励视频广告位ID
     * @param fullscreenCode      全屏视频广告位ID
     * @param interactionCode     插屏广告位ID
     * @param interactionFullCode 新插屏广告位ID
     * @param showType            展示类型
     */
    public MixAdLoader(Activity activity, String splashCode, String rewardVideoCode, String fullscreenCode,
            String interactionCode, String interactionFullCode, String showType) {
        this.activity = activity;
        this.splashCode = splashCode;
        this.rewardVideoCode = rewardVideoCode;
        this.fullscreenCode = fullscreenCode;
        this.interactionCode = interactionCode;
        this.interactionFullCode = interactionFullCode;
        this.showType = showType;

        this.loadTimer = ListAdapters.builder().create(activity);
        this.adCache = AdManager.getInstance().getApiChain(activity);
    }

    /**
     * 构造函数（使用配置构建器）
     *
     * @param activity 活动上下文
     * @param builder  广告配置构建器
     */
    public MixAdLoader(Activity activity, AdConfigBuilder builder) {
        this.activity = activity;
        this.splashCode = builder.getSplashCode();
        this.rewardVideoCode = builder.getRewardVideoCode();
        this.fullscreenCode = builder.getFullscreenCode();
        this.interactionCode = builder.getInteractionCode();
        this.interactionFullCode = builder.getInteractionFullCode();
        this.showType = builder.getShowType();
        this.showAdClose = builder.isShowAdClose();
        this.loadTimer = ListAdapters.builder().create(activity);
        this.adCache = AdManager.getInstance().getApiChain(activity);
    }

    /**
     * 加载广告
     *
     * @param listener 状态监听器
     * @param refresh  是否刷新
     */
    @Override
    public void load(StateListener listener, boolean refresh) {
        startTime = System.currentTimeMillis();
        startLoadTimer();
        if (!loadFromCache(listener, refresh)) {
            results.clear();
            loadAllAds(listener, refresh);
        }
    }

    /**
     * 加载默认广告
     *
     * @param listener 状态监听器
     */
    @Override
    public void loadDefault(StateListener listener) {
        load(listener, false);
    }

    /**
     * 降级加载激励视频广告
     * 所有广告均未成功时使用
     *
     * @param listener 状态监听器
     */
    private void loadFallbackAd(StateListener listener) {
        com.ads.request.AdRequest adRequestData = new com.ads.request.AdRequest.Builder()
                .adCode(rewardVideoCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getChannelName())
                .showType(showType)
                .showAdClose(showAdClose)
                .build();

        AdUnit adSource = AdDispatcher.createPlatformFeedAd(4);
        if (adSource == null) {
            errorLog.append(FogDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onError(-1, errorLog.toString());
            return;
        }
        adSource.setSource(FogDecoder.decode(new byte[]{}, new byte[]{}));

        AdInstance adInstance = new RewardVideoAdapter(adRequestData, new AdSourceInfo(adSource), activity);
        if (adInstance == null) {
            errorLog.append(FogDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onError(-1, errorLog.toString());
            return;
        }
        adInstance.show(new StateListener() {
            @Override
            public void onError(int errorCode, String message) {
                getErrorLog(MixAdLoader.this)
                        .append(FogDecoder.decode(new byte[]{}, new byte[]{})).append(errorCode)
                        .append(FogDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(message);
                if (listener != null) {
                    listener.onError(-1, getErrorLog(MixAdLoader.this).toString());
                }
            }

            @Override
            public void onLoaded(@NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onLoaded(adData);
                }
            }

            @Override
            public void onUpdated(boolean isFromCache, @NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onUpdated(isFromCache, adData);
                }
            }

            @Override
            public void onRemoved(@NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onRemoved(adData);
                }
            }

            @Override
            public void onFinished(@NonNull QueueMessage adData) {
                applyResult(MixAdLoader.this, 4, null, adData, listener);
            }

            @Override
            public void onChanged(boolean animEnable, @NonNull QueueMessage adData) {

            }
        });
    }

    /**
     * 加载插屏广告
     * 根据配置的插屏广告位ID加载插屏广告
     *
     * @param adResult 广告结果
     * @param listener 状态监听器
     */
    private void loadInteractionAd(CacheStatus adResult, StateListener listener) {
        com.ads.request.AdRequest adRequestData = new com.ads.request.AdRequest.Builder()
                .adCode(interactionCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getChannelName())
                .showType(showType)
                .showAdClose(showAdClose)
                .build();

        AdEventHandler eventHandler = AdManager.getInstance().createInterstitialAd(adRequestData, activity);

        if (eventHandler == null) {
            listener.onError(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        eventHandler.handleEvent(new StateListener() {
            @Override
            public void onLoaded(@NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onLoaded(adData);
                }
            }

            @Override
            public void onRemoved(@NonNull QueueMessage adData) {

            }

            @Override
            public void onUpdated(boolean isFromCache, @NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onUpdated(isFromCache, adData);
                }
            }

            @Override
            public void onChanged(boolean animEnable, @NonNull QueueMessage adData) {

            }

            @Override
            public void onFinished(@NonNull QueueMessage adData) {
                applyResult(MixAdLoader.this, 3, adResult, adData, listener);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }
        });
    }

    /**
     * 加载开屏广告
     * 根据配置的开屏广告位ID加载开屏广告
     *
     * @param adResult 广告结果
     * @param listener 状态监听器
     * @param refresh  是否刷新
     */
    private void loadSplashAd(CacheStatus adResult, StateListener listener, boolean refresh) {
        SplashActivity.startSplashActivity(activity, showType, splashCode, refresh, new StateListener() {
            @Override
            public void onLoaded(@NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onLoaded(adData);
                }
            }

            @Override
            public void onRemoved(@NonNull QueueMessage adData) {

            }

            @Override
            public void onUpdated(boolean isFromCache, @NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onUpdated(isFromCache, adData);
                }
            }

            @Override
            public void onChanged(boolean animEnable, @NonNull QueueMessage adData) {

            }

            @Override
            public void onFinished(@NonNull QueueMessage adData) {
                applyResult(MixAdLoader.this, 1, adResult, adData, listener);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }
        });
    }

    /**
     * 加载新插屏广告
     * 根据配置的新插屏广告位ID加载新插屏广告
     *
     * @param adResult 广告结果
     * @param listener 状态监听器
     * @param refresh  是否刷新
     */
    private void loadInteractionFullAd(CacheStatus adResult, StateListener listener, boolean refresh) {
        com.ads.request.AdRequest adRequestData = new com.ads.request.AdRequest.Builder()
                .adCode(interactionFullCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getChannelName())
                .showType(showType)
                .showAdClose(showAdClose)
                .build();

        AdEventHandler interactionAd = AdManager.getInstance().createInteractionFullAd(adRequestData, activity);
        if (interactionAd == null) {
            listener.onError(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        interactionAd.handleEvent(new StateListener() {
            @Override
            public void onLoaded(@NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onLoaded(adData);
                }
            }

            @Override
            public void onRemoved(@NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onRemoved(adData);
                }
            }

            @Override
            public void onUpdated(boolean isFromCache, @NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onUpdated(isFromCache, adData);
                }
            }

            @Override
            public void onChanged(boolean animEnable, @NonNull QueueMessage adData) {

            }

            @Override
            public void onFinished(@NonNull QueueMessage adData) {
                applyResult(MixAdLoader.this, 7, adResult, adData, listener);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }
        });
    }

    /**
     * 加载全屏视频广告
     * 根据配置的全屏视频广告位ID加载全屏视频广告
     *
     * @param adResult 广告结果
     * @param listener 状态监听器
     * @param refresh  是否刷新
     */
    private void loadFullscreenAd(CacheStatus adResult, StateListener listener, boolean refresh) {
        com.ads.request.AdRequest adRequestData = new com.ads.request.AdRequest.Builder()
                .adCode(fullscreenCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getChannelName())
                .showType(showType)
                .showAdClose(showAdClose)
                .build();

        AdStateListener stateListener = AdManager.getInstance().createFullscreenPresenter(adRequestData, activity);
        if (stateListener == null) {
            listener.onError(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        stateListener.onStateChanged(new StateListener() {
            @Override
            public void onLoaded(@NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onLoaded(adData);
                }
            }

            @Override
            public void onRemoved(@NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onRemoved(adData);
                }
            }

            @Override
            public void onUpdated(boolean isFromCache, @NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onUpdated(isFromCache, adData);
                }
            }

            @Override
            public void onChanged(boolean animEnable, @NonNull QueueMessage adData) {

            }

            @Override
            public void onFinished(@NonNull QueueMessage adData) {
                applyResult(MixAdLoader.this, 5, adResult, adData, listener);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }
        }, refresh);
    }

    /**
     * 加载激励视频广告
     * 根据配置的激励视频广告位ID加载激励视频广告
     *
     * @param adResult 广告结果
     * @param listener 状态监听器
     * @param refresh  是否刷新
     */
    private void loadRewardAd(CacheStatus adResult, StateListener listener, boolean refresh) {
        com.ads.request.AdRequest adRequestData = new com.ads.request.AdRequest.Builder()
                .adCode(rewardVideoCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdFacade.getChannelName())
                .showType(showType)
                .showAdClose(showAdClose)
                .build();

        AdInstance adInstance = AdManager.getInstance().createRewardAd(adRequestData, activity);

        if (adInstance == null) {
            listener.onError(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        adInstance.showAd(new StateListener() {
            @Override
            public void onLoaded(@NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onLoaded(adData);
                }
            }

            @Override
            public void onRemoved(@NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onRemoved(adData);
                }
            }

            @Override
            public void onUpdated(boolean isFromCache, @NonNull QueueMessage adData) {
                if (listener != null) {
                    listener.onUpdated(isFromCache, adData);
                }
            }

            @Override
            public void onChanged(boolean animEnable, @NonNull QueueMessage adData) {

            }

            @Override
            public void onFinished(@NonNull QueueMessage adData) {
                applyResult(MixAdLoader.this, 4, adResult, adData, listener);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }
        }, refresh);

    }

    /**
     * 上报广告结果
     * 上报广告加载结果到统计系统
     */
    private void reportResults() {

        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < results.size(); i++) {
            CacheStatus result = results.get(i);
            try {
                String key = FogDecoder.decode(new byte[]{}, new byte[]{});
                int index = i + 1;
                jsonObject.put(key + index, result.isSuccess());
                jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}) + index, result.getEcpm());
                jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}) + index, result.getAdType());
                jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}) + index, getAdCode(result));
            } catch (Throwable ignored) {
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        try {
            jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), duration);
        } catch (Throwable ignored) {
        }

        DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * 广告结果回调接口
     * 用于接收广告加载结果
     */
    public interface AdResultCallback {
        /**
         * 广告加载结果回调
         *
         * @param result 广告结果
         */
        void onResult(CacheStatus result);
    }
}
