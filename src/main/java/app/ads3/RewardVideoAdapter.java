/*
 * Loads and plays reward video ads through the ad SDK's mediation layer and reports their
 * lifecycle. show and showAd log a request event, start a timeout and queue this adapter in an
 * AdRequestQueue. The class implements that queue's Loader hooks: load fetches an ad into a
 * UniqueValueHolder whose uuid goes onto the slot, and notifySuccess or notifyError delivers the
 * outcome. Playback callbacks come from createInteractionListener, which fills the shared tracker
 * with ecpm, platform and request IDs, reports events and forwards them to the StateListener.
 * adShown decides whether errors are logged against tracker or playAgainConfig, and loadingDialog,
 * made in notifySuccess, follows the playback callbacks.
 */
package app.ads3;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.ads.config.AdConfigBean;
import com.ads.event.AdEventData;
import com.ads.info.AdInfo;
import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.adcommon.error.AdErrorCode;
import com.ralnoren.uwewoy.AdTemplate;

import java.util.Locale;
import java.util.Map;

import ad.mediation.AdSession;
import ads.dispatch.EcpmHelper;
import adconfig.AdFrequencyStore;
import app.ad.AppUtils;
import app.ads.events.AdEventRecorder;
import app.ads.manager.AdSdkManager;
import app.ads.select.AdDispatcher;
import app.ads10.AdCallback;
import app.ads10.AdHelper;
import app.ads11.FloatingViewController;
import app.ads9.AdRequestQueue;
import app.holder.UniqueValueHolder;
import app.report.AdListener;
import app.text.FogDecoder;
import callback.StateListener;
import instance.AdInstance;
import bid.AdBidSink;

/**
 * 激励视频广告适配器
 */
public class RewardVideoAdapter extends AdSession implements AdInstance, AdListener, AdRequestQueue.Loader<UniqueValueHolder<TTRewardVideoAd>, StateListener> {

    // 广告请求队列
    private final AdRequestQueue<UniqueValueHolder<TTRewardVideoAd>, StateListener> adLoader;
    /**
     * The same object is also stored in the inherited eventData by the constructor, and onAdShow
     * mutates it, so both see the show-time platform, ecpm and request IDs.
     */
    private AdEventData tracker;
    /**
     * Field initializers run after the superclass constructor, so this holds whatever adInfo the
     * superclass set; a later reassignment of adInfo is not seen here.
     */
    private final AdInfo adData = adInfo;
    // 再看一次
    private final AdEventData playAgainConfig;
    // 是否显示过广告
    private boolean adShown;
    // 激励视频加载提示弹框
    private FloatingViewController loadingDialog;

    public RewardVideoAdapter(AdRequest adConfig, AdSourceInfo unionParams, Activity activity) {
        super(adConfig, unionParams, activity, true);

        // 日志回传参数：业务请求信息
        (eventData = tracker = AdEventData.create(adConfig, 4, getSourceInfo())).extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // 重播业务请求信息
        this.playAgainConfig = AdEventData.create(adConfig, 4, getSourceInfo()).playAgain(true);
        // The queue is keyed by channel, the type constant 4 and the ad id, with a null ad id
        // replaced by an empty string.
        String sourceId = getSourceInfo().getChannel();
        String adId = getSourceInfo().getAdId();
        adLoader = new AdRequestQueue<>(sourceId, 4, adId == null ? "" : adId);
        // 4 is the same type constant passed to AdEventData.create, AdRequestQueue,
        // incrementDailyCount and reportAdEvent in this class.
        adData.setAdType(4);
    }

    // 释放广告对象
    private void destroyMediation(TTRewardVideoAd data) {
        // Null-safe at both levels; releaseAd calls this after the ad closes or fails during
        // playback.
        if (null != data) {
            MediationRewardManager manager = data.getMediationManager();
            if (null != manager) {
                manager.destroy();
            }
        }
    }



    // ------------ 广告生命周期 ------------

    @Override
    public void show(@NonNull StateListener listener) {
        // show always passes autoFetch as true, so it never pauses the queue.
        showAd(listener, true);
    }

    @Override
    public void showAd(@NonNull StateListener listener, boolean autoFetch) {
        // 记录广告请求日志
        reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");

        // The timer starts before the request is queued, so the timed span includes loading.
        startTimeoutTimer();

        // With autoFetch false, pause is called on the queue before the request is added.
        if (!autoFetch) {
            adLoader.pause();
        }

        // 请求广告数据
        adLoader.addRequest(this, listener);
    }

    @Override
    public void load(AdRequestQueue.Callback2<UniqueValueHolder<TTRewardVideoAd>> callback) {
        Activity activity = getActivity();
        // Without an Activity no SDK request is made; the callback, if any, gets
        // REWARD_VIDEO_LOAD_ERROR at once.
        if (null == activity) {
            if (null != callback) {
                callback.onError3(AdErrorCode.REWARD_VIDEO_LOAD_ERROR.getErrorCode(), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A new holder for each load; its uuid is set as the slot ext, and onAdShow and
        // onAdVideoBarClick later pass the same uuid to applyEcpmInfo and resolveRequestId.
        UniqueValueHolder<TTRewardVideoAd> data = new UniqueValueHolder<>();
        // The slot below sends frequency limits for the tracker's type as an extra object, turns
        // on bid notification, plays muted at volume 0, and maps orientation 0 to 1 and any other
        // value to 2.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // 初始化广告槽位
        MediationAdSlot.Builder mediationBuilder = new MediationAdSlot.Builder()
                .setExtraObject(FogDecoder.decode(new byte[]{}, new byte[]{}), AdFrequencyStore.getAdLimits(tracker.getType()))
                .setBidNotify(true)
                .setMuted(true)                 // 开启静音
                .setVolume(0f)
                .setUseSurfaceView(false);

        // 设置奖励数量和名称
        if (adConfig.getRewardAmount() > 0) {
            // Reward amount and name go onto the slot only when the amount is positive; for zero
            // or negative both are left unset.
            mediationBuilder.setRewardAmount(adConfig.getRewardAmount()) //奖励数量
                    .setRewardName(adConfig.getRewardName());//奖励的名称
        }

        // 请求广告
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(getSourceInfo().getAdId())
                .setOrientation(adConfig.getOrientation() == 0 ? 1 : 2)
                .setUserID(AdSdkManager.getInstance().getUserId())
                .setMediationAdSlot(mediationBuilder.build())
                .setExt(data.getUuid())      // 唯一标识
                .build();
        // Success is delivered only from onRewardVideoCached with an ad argument; the other two
        // success callbacks are empty, so the queue hears nothing until the video is cached.
        TTAdNative.RewardVideoAdListener adListener = new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // 结束广告加载提示弹框
                hideLoading();

                if (null != callback) {
                    AdErrorCode error = AdErrorCode.REWARD_VIDEO_LOAD_ERROR;
                    // The default locale formats the decoded pattern with the error's own message,
                    // the SDK error code and the SDK message.
                    String msg = String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage(), code, message);
                    callback.onError3(error.getErrorCode(), msg);
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                if (null != callback) {
                    // The ad is stored only when a callback exists; with a null callback the
                    // cached ad is simply dropped.
                    data.setValue(rewardVideoAd);

                    // 广告处理成功
                    callback.onSuccess2(getSourceInfo().getAdId(), data);
                }
            }

            //广告数据加载成功回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            //视频广告素材加载到内存回调
            @Override
            public void onRewardVideoCached() {

            }
        };

        // Asynchronous; the result arrives later on adListener.
        mTTAdNative.loadRewardVideoAd(slot, adListener);
    }

    @Override
    public void setAdCallback(@NonNull AdCallback callback) {
        // Callback-style requests share the same queue as listener-style ones.
        adLoader.addCallbackRequest(this, callback);
    }

    @Override
    public void notifySuccess(UniqueValueHolder<TTRewardVideoAd> adHolder, StateListener listener) {
        // 结束广告加载提示弹框
        hideLoading();

        // The Activity is checked again when it is time to show, because playback needs one.
        Activity topActivity = getActivity();
        if (null == topActivity) {
            AdErrorCode error = AdErrorCode.REWARD_VIDEO_LOAD_ERROR;
            notifyError(error.getErrorCode(), error.getMessage(), listener);
            return;
        }

        // 初始化激励视频广告播放时的信息提示
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (null != config) {
            AdTemplate template = config.getTemplate();
            // The tips dialog is built only when the template's flag is exactly "1"; any other
            // value or a null template leaves the field as it was.
            if (null != template && "1".equals(template.getShowRewardVideoTips())) {
                loadingDialog = new FloatingViewController(topActivity);
                // 加载中提示框
                loadingDialog.enable();
            }
        }

        TTRewardVideoAd mData = adHolder.getValue();
        if (null != mData) {
            // 广告预加载完成后进行广告展示
            MediationBaseManager manager = mData.getMediationManager();
            // Playback needs a mediation manager that reports ready; otherwise
            // REWARD_VIDEO_NOT_READY is returned.
            if (null != manager && manager.isReady()) {

                // 初始化广告交互监听
                TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = createInteractionListener(tracker, adHolder, listener);

                // 上报客户端竞价
                AdBidSink.submitBid(adHolder, manager.getBestEcpm(), manager.getCacheList());

                // 播放广告
                mData.setRewardAdInteractionListener(rewardAdInteractionListener);
                // The interaction listener is set before showing so that onAdShow can reach it.
                mData.showRewardVideoAd(topActivity);
            } else {
                AdErrorCode error = AdErrorCode.REWARD_VIDEO_NOT_READY;
                notifyError(error.getErrorCode(), error.getMessage(), listener);
            }
        } else {
            // 广告数据为空
            AdErrorCode error = AdErrorCode.REWARD_VIDEO_UNKNOWN_ERROR;
            // An empty holder means load stored no ad, so REWARD_VIDEO_UNKNOWN_ERROR is reported.
            notifyError(error.getErrorCode(), error.getMessage(), listener);
        }
    }

    // 隐藏掉广告加载提示框
    private void hideLoading() {
        // Finishes the inherited delegate, not loadingDialog; it runs on load errors, at the start
        // of notifySuccess and in every notifyError.
        if (null != delegate) {
            delegate.finish();
        }
    }

    @Override
    public void destroy(StateListener listener) {
    }

    // 请求异常回传
    @Override
    public void notifyError(int code, String message, StateListener listener) {
        // Once adShown is true, errors are logged against playAgainConfig rather than the
        // first-show tracker.
        reportEvent(adShown ? playAgainConfig : tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), message);
        // 广告加载异常，隐藏加载弹框
        hideLoading();
        if (null != listener) {
            listener.onError(code, message);
        }
    }



    // ------------ 广告交互监听器回调 ------------

    // 构造广告原生状态监听交互属性(广告的展示/点击/激励/播放完成等)
    private TTRewardVideoAd.RewardAdInteractionListener createInteractionListener(AdEventData tracker, UniqueValueHolder<TTRewardVideoAd> data, StateListener listener) {
        // The ad is read once, so every callback uses the same instance for ecpm lookups and
        // release.
        final TTRewardVideoAd mData = data.getValue();

        return new TTRewardVideoAd.RewardAdInteractionListener() {
            // 广告展示时回调
            @Override
            public void onAdShow() {
                // Set before any reporting, so an error during or after this show is logged
                // against playAgainConfig.
                adShown = true;

                // 获取广告展示的最高价
                MediationAdEcpmInfo ecpmInfo = EcpmHelper.getRewardVideoShowEcpm(mData);
                String sdkName = null;
                String codeId = null;
                String bestEcpm = null;
                if (null != ecpmInfo) {
                    // 标准化获取广告渠道名及融合平台广告位ID
                    sdkName = AppUtils.normalizeLanguage(ecpmInfo.getSdkName(), ecpmInfo.getCustomSdkName());
                    codeId = ecpmInfo.getSlotId();
                    // Platform and codeId are replaced only when the normalized SDK name is
                    // non-empty, but ecpm is set whenever ecpmInfo exists.
                    if (!AppUtils.isNullOrEmpty(sdkName)) tracker.platform(sdkName).codeId(codeId).extValue(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    bestEcpm = ecpmInfo.getEcpm();
                    tracker.ecpm(bestEcpm);
                }

                // Also runs when ecpmInfo is null, and then gets a null SDK name.
                applyEcpmInfo(data.getUuid(), ecpmInfo, sdkName);
                String requestId = resolveRequestId(data.getUuid(), ecpmInfo, sdkName);

                // 上报成功展示时的业务信息
                tracker.requestId(requestId);

                // 获取广告加载时的最高价
                MediationAdEcpmInfo loadInfo = EcpmHelper.getRewardVideoBestEcpm(mData);
                // This is the best ecpm at load time, as opposed to the show-time ecpm above, and
                // it fills the tracker's load fields.
                if (null != loadInfo) {
                    String loadSdkName = AppUtils.normalizeLanguage(loadInfo.getSdkName(), loadInfo.getCustomSdkName());
                    String loadRequestId = resolveRequestId(data.getUuid(), loadInfo, loadSdkName);
                    String loadCodeId = loadInfo.getSlotId();
                    // 上报成功加载时的业务信息
                    tracker.loadRequestId(loadRequestId).loadCodeId(loadCodeId).loadPlatform(loadSdkName).loadEcpm(loadInfo.getEcpm());
                }

                // 上报广告的缓存情况
                Map<String, Object> status = AdHelper.getAdStatus(getActivity(), tracker.getPlatform());
                // The same status map goes into the tracker and into the bid show report.
                tracker.collectInfo(status);

                // 上报客户端竞价结果
                AdBidSink.reportShow(data, requestId, bestEcpm, status);

                // Show-time values feed adData, the impression record and the show event, in that
                // order.
                fillAdData(requestId, codeId, bestEcpm, sdkName);
                AdEventRecorder.getInstance().recordImpression(requestId, 0, bestEcpm, sdkName);
                reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");

                // 更新频率控制信息
                AdFrequencyStore.recordEcpm(tracker.getType(), sdkName, bestEcpm);

                // 记录每日已加载广告数
                AdDispatcher.incrementDailyCount(4);

                // 广告展示回调
                if (null != listener) {
                    // onFinished is the listener call this adapter makes when the ad is shown.
                    listener.onFinished(adData);
                }

                // 通知提示框广告已展示
                if (null != loadingDialog) {
                    // The tips dialog is told the ad is now showing.
                    loadingDialog.show();
                }
            }

            // 广告关闭时回调
            @Override
            public void onAdClose() {
                // On close: report, tell the listener with onUpdated(false), close the dialog,
                // then release the ad.
                reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                // 广告关闭回调
                if (null != listener) {
                    listener.onUpdated(false, adData);
                }

                // 广告加载弹框隐藏
                if (null != loadingDialog) {
                    loadingDialog.close();
                }

                // 释放广告
                releaseAd(RewardVideoAdapter.this, mData);
            }

            // 广告点击回调
            @Override
            public void onAdVideoBarClick() {
                // The click event is reported first; the channel is then worked out for click
                // counting.
                reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");

                // 获取广告展示时的最佳渠道
                MediationAdEcpmInfo ecpmInfo = EcpmHelper.getRewardVideoShowEcpm(mData);
                String sdkName = null;
                if (null != ecpmInfo) {
                    sdkName = AppUtils.normalizeLanguage(ecpmInfo.getSdkName(), ecpmInfo.getCustomSdkName());
                }
                String requestId = resolveRequestId(data.getUuid(), ecpmInfo, sdkName);

                // 上报广告点击
                AdEventRecorder.getInstance().recordClick(requestId, 0, sdkName);

                // 上报聚合平台的广告点击数
                if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(sdkName)) {
                    // When the SDK name equals the decoded constant, the click is counted under
                    // adData's second channel instead.
                    AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(), 4);
                } else {
                    AdSdkManager.getInstance().reportAdEvent(sdkName, 4);
                }

                // 广告点击回调
                if (null != listener) {
                    // onLoaded is the listener call this adapter makes on a click.
                    listener.onLoaded(adData);
                }
            }



            // ------------ 收到激励 ------------

            // 广告发生激励效果
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }

            // 奖励发放回调
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                // onRewardVerify is empty, so reward validity reaches the listener only here,
                // through onChanged.
                if (null != listener) {
                    listener.onChanged(isRewardValid, adData);
                }
            }


            // ------------ 播放完毕 ------------

            // 广告播放完成后回调
            @Override
            public void onVideoComplete() {
                // Completion is only reported; the listener isn't told.
                reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");
            }

            // 广告跳过时的回调
            @Override
            public void onSkippedVideo() {
                reportEvent(tracker, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}), "");

                if (null != listener) {
                    // onRemoved is the listener call made on a skip, and the tips dialog is then
                    // destroyed.
                    listener.onRemoved(adData);
                }

                // 跳过时，停止加载弹框
                if (null != loadingDialog) {
                    loadingDialog.destroy();
                }
            }

            // 播放广告过程中出现问题
            @Override
            public void onVideoError() {
                // 仅当使用的是首次展示的上报信息时重置展示状态
                if (RewardVideoAdapter.this.tracker == tracker) {
                    // Compared by reference: adShown is reset only when this listener was built
                    // with the instance's own tracker, so the error below is logged against
                    // tracker.
                    adShown = false;
                }

                AdErrorCode error = AdErrorCode.REWARD_VIDEO_SHOW_ERROR;
                notifyError(error.getErrorCode(), error.getMessage(), listener);

                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }

                // After a playback error the ad is released just as on close.
                releaseAd(RewardVideoAdapter.this, mData);
            }
        };
    }

    // 静态转发方法
    public static void releaseAd(RewardVideoAdapter adHolder, TTRewardVideoAd mData) {
        // Static forwarders give outside code access to private members and state without calling
        // them directly.
        adHolder.destroyMediation(mData);
    }

    public static void hideLoadingFor(RewardVideoAdapter adHolder) {
        adHolder.hideLoading();
    }

    public static FloatingViewController getLoadingDialog(RewardVideoAdapter adHolder) {
        return adHolder.loadingDialog;
    }

    public static boolean setAdShown(RewardVideoAdapter adHolder, boolean adShown) {
        // Returns the value just assigned.
        return adHolder.adShown = adShown;
    }
}
