/*
 * Holds the state shared across one ad request's lifecycle: request config, a weak Activity
 * reference, event data, ad info and source info. It also offers helpers that subclasses call in
 * turn. A subclass sets eventData after this constructor runs. getElapsedSeconds and reportEvent
 * read eventData, and reportEvent also dereferences adConfig and sourceInfo, so all three must be
 * non-null before any event is reported. Request IDs come from resolveRequestId, which tries the
 * ecpm object, then a channel-specific field parsed from extraInfo, then buildRequestId, which
 * joins a platform with a UUID made once per session. startTimeoutTimer starts the optional
 * delegate and schedules its finish on the main thread.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.ads.info.AdInfo;
import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.ads.event.AdEventData;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONObject;

import app.text.FogDecoder;

import bid.AdBidSink;

import app.ad.AppUtils;

import app.security.DeviceInfo;

import adapter.ListAdapters;

/**
 * 广告会话
 * <p>
 * 封装广告请求生命周期中的公共状态和行为。
 * <p>
 * 公共字段：
 * <ul>
 *   <li>adConfig / activity / eventData / adInfo</li>
 *   <li>requestId 生成策略</li>
 *   <li>事件上报辅助方法</li>
 * </ul>
 */
public class AdSession {

    // ==================== 公共状态字段 ====================

    /** 广告请求配置 */
    public AdRequest adConfig;

    /** 关联 Activity（弱引用，避免泄漏） */
    private WeakReference<Activity> activityRef;

    /** 事件数据 */
    public AdEventData eventData;

    /** 广告信息（requestId / codeId / ecpm / channel） */
    public AdInfo adInfo = new AdInfo();

    /** 上层广告源配置（渠道 / adId / source） */
    private AdSourceInfo sourceInfo;

    /** 版本适配显示代理（可选） */
    public ListAdapters.AdEventDelegate delegate;

    /** 会话 ID（懒生成，用于生成 requestId） */
    private String sessionId;

    /** 主线程 Handler（用于 finish 延迟投递） */
    private static Handler mainHandler;

    // ==================== 构造 ====================

    /**
     * 构造会话对象
     *
     * @param adRequest       广告请求配置
     * @param sourceInfo      源配置
     * @param activity        Activity（可为 null）
     * @param withDelegate    是否创建版本适配代理
     */
    public AdSession(AdRequest adRequest, AdSourceInfo sourceInfo,
                     Activity activity, boolean withDelegate) {
        this.adConfig = adRequest;
        // Only a weak reference is kept, so getActivity may return null once the Activity is gone;
        // load and notifySuccess in the subclass check for that.
        this.activityRef = new WeakReference<>(activity);
        this.sourceInfo = sourceInfo;
        // adRequest must be non-null here; its ad code is copied into adInfo at once so the info
        // carries it before any callback fills the other fields.
        this.adInfo.setAdCode(adRequest.getAdCode());

        // 创建版本适配显示代理
        if (withDelegate && delegate == null) {
            // The delegate is built from the Activity just stored, which may be null if null was
            // passed in; without withDelegate it stays null and every delegate call below does
            // nothing.
            delegate = ListAdapters.builder().create(activityRef.get());
        }
    }

    // ==================== Activity ====================

    /**
     * 获取关联 Activity
     *
     * @return Activity 或 null
     */
    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    // ==================== 源信息 ====================

    /**
     * 获取源配置信息
     *
     * @return 上层广告源摘要
     */
    public AdSourceInfo getSourceInfo() {
        return sourceInfo;
    }

    // ==================== 事件上报辅助 ====================

    /**
     * 计算从请求到当前的耗时（秒）
     *
     * @return 耗时秒数
     */
    private int getElapsedSeconds() {
        // The begin time must come from the same uptimeMillis clock; the difference is cast to int
        // and then integer-divided by 1000, so 2500 ms gives 2 seconds, and a begin time of zero
        // or less gives 0. eventData must already be set.
        return eventData.getBeginTime() > 0
                ? (int) (SystemClock.uptimeMillis() - eventData.getBeginTime()) / 1000
                : 0;
    }

    /**
     * 结束版本适配代理
     */
    private void finishDelegateDelayed() {
        // Runs when the posted timer fires; sessions created without a delegate skip it.
        if (delegate != null) {
            delegate.finish();
        }
    }

    /**
     * 启动版本适配代理，10 秒后将其结束
     */
    public void startTimeoutTimer() {
        if (delegate != null) {
            delegate.startTimer();
            // The Handler is static and created on first use, so every session posts to the same
            // main-looper Handler and the finish runs on the main thread whatever thread called
            // this.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // The finish is posted 10 000 ms ahead and nothing here removes it, so it still runs
            // after notifyError or notifySuccess has finished the delegate.
            mainHandler.postDelayed(
                    () -> finishDelegateDelayed(), 10 * 1000L);
        }
    }

    // ==================== 请求信息 ====================

    /**
     * 解析 ecpm 结构体填充到 eventData
     * <p>
     * 提取竞价类型、二级广告平台、二级广告位 ID。
     *
     * @param extraInfo JSON 字符串
     * @param ecpmInfo  当前展示的 ecpm（可为 null）
     * @param channel    广告平台标识
     */
    public void applyEcpmInfo(String extraInfo, MediationAdEcpmInfo ecpmInfo, String channel) {
        if (ecpmInfo != null) {
            // The bidding type is taken from ecpmInfo whenever it is present, before the channel
            // check, so it is set for every channel.
            this.eventData.biddingType(ecpmInfo.getReqBiddingType());
        }
        // 仅特定渠道处理 secondChannel/adId 逻辑
        String targetChannel = FogDecoder.decode(new byte[]{},
                new byte[]{});
        // The second-level platform and ad ID are applied only when channel equals the decoded
        // constant; a null channel returns here because equals yields false.
        if (!targetChannel.equals(channel)) {
            return;
        }
        // 解析 extraInfo 为 AdBidSink
        AdBidSink bidSink = AdBidSink.parse(extraInfo);
        // When parse yields null, the secondary fields keep whatever values they had.
        if (bidSink == null) {
            return;
        }
        // 上报 secondChannel
        int platformCode = bidSink.getPlatformCode();
        // The numeric platform code becomes a label through AppUtils.getLabelForStatus; an empty
        // or null label is skipped, so an unknown code does not overwrite existing values.
        String secondChannel = AppUtils.getLabelForStatus(platformCode);
        if (!TextUtils.isEmpty(secondChannel)) {
            // Written to both adInfo and eventData, so callers that receive adInfo see the same
            // platform as the reported events.
            this.adInfo.setSecondChannel(secondChannel);
            this.eventData.secondAdPlatform(secondChannel);
        }
        // 上报 secondAdId
        String secondAdId = bidSink.getAdId();
        if (!TextUtils.isEmpty(secondAdId)) {
            // An empty ad ID is skipped for the same reason as the label above.
            this.eventData.secondAdId(secondAdId);
        }
    }

    /**
     * 解析请求 ID
     *
     * @param extraInfo JSON 字符串
     * @param ecpm      当前展示的 ecpm（可为 null）
     * @param channel   广告平台标识
     * @return requestId
     */
    public String resolveRequestId(String extraInfo, MediationAdEcpmInfo ecpm, String channel) {
        // 优先从 ecpm.getRequestId() 获取
        String requestId = (ecpm != null) ? ecpm.getRequestId() : null;

        // ecpm.getRequestId() 为空时按渠道从 extraInfo 取值
        if (ecpm != null && TextUtils.isEmpty(requestId)) {
            // 解析 extraInfo 为 AdBidSink
            AdBidSink bidSink = AdBidSink.parse(extraInfo);
            // The extraInfo lookup is reached only when ecpm is non-null but its request ID is
            // empty; a null ecpm goes straight to the generated ID below.
            if (bidSink != null) {
                // 根据渠道 fallback 取值
                String requestIdChannel = FogDecoder.decode(new byte[]{},
                        new byte[]{});
                String traceIdChannel = FogDecoder.decode(new byte[]{},
                        new byte[]{});
                String bidIdChannel = FogDecoder.decode(new byte[]{},
                        new byte[]{});
                String orderIdChannel = FogDecoder.decode(new byte[]{},
                        new byte[]{});

                // Channels are compared in a fixed order, and the first match picks which bid-sink
                // field stands in for the request ID; a channel matching none leaves requestId
                // empty for the fallback.
                if (requestIdChannel.equals(channel)) {
                    // requestId → 对应 requestId
                    requestId = bidSink.getRequestId();
                } else if (traceIdChannel.equals(channel)) {
                    // requestId → 对应 traceId
                    requestId = bidSink.getTraceId();
                } else if (bidIdChannel.equals(channel)) {
                    // requestId → 对应 bidId
                    requestId =bidSink.getBidId();
                } else if (orderIdChannel.equals(channel)) {
                    // requestId → 对应 orderId
                    requestId = bidSink.getOrderId();
                }
            }
        }

        // 均为空时生成 requestId
        if (TextUtils.isEmpty(requestId)) {
            // showId is passed as null, so this always yields the platform_sessionId form, with
            // channel as the platform.
            requestId = buildRequestId(channel, null);
        }
        // The result is never empty, because the generated form always contains the underscore and
        // a UUID.
        return requestId;
    }

    /**
     * 填充 adInfo 对象
     *
     * @param requestId 请求唯一标识
     * @param codeId    广告位 ID
     * @param ecpm      ecpm
     * @param channel2  广告渠道标识
     */
    public void fillAdData(String requestId, String codeId, String ecpm, String channel2) {
        // All four fields are overwritten on each call, so adInfo reflects the latest values
        // passed in.
        this.adInfo.setRequestId(requestId);
        this.adInfo.setCodeId(codeId);
        this.adInfo.setEcpm(ecpm);
        this.adInfo.setChannel(channel2);
    }


    /**
     * 构建请求 ID（showId 为空时由平台与会话 ID 拼接）
     *
     * @param platform  广告平台
     * @param showId    展示 ID（可为 null）
     * @return requestId
     */
    public String buildRequestId(String platform, String showId) {
        // A non-empty showId wins and is returned unchanged, without creating sessionId.
        if (!TextUtils.isEmpty(showId)) {
            return showId;
        }
        // sessionId is made on first use and then reused, so every generated ID of this session
        // shares one UUID and differs only in its prefix; platform "p" with UUID u gives "p_u".
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        // A null or empty platform is replaced by a decoded default before the parts are joined.
        if (TextUtils.isEmpty(platform)) {
           platform = FogDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        return platform + "_" + sessionId;
    }

    /**
     * 上报行为事件
     *
     * @param data       事件数据
     * @param eventType  常量
     * @param eventName  常量
     * @param extData    额外数据
     */
    public void reportEvent(AdEventData data, String eventType,
                              String eventName, String extData) {
        // A null data makes the call do nothing, so callers may pass eventData before it has been
        // set.
        if (data == null) {
            return;
        }
        // A null or empty eventName skips the per-name branches and falls through to the generic
        // report at the end.
        if (!AppUtils.isNullOrEmpty(eventName)) {
            // Two event names get the fullest handling: a clone reported with a fixed decoded
            // param value in place of extData, followed by a separate JSON event through
            // DeviceInfo.
            if (eventName.equals(FogDecoder.decode(new byte[]{},
                    new byte[]{}))
                    || eventName.equals(FogDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                int loadSecond = getElapsedSeconds();
                // The clone takes the action, task, class, method, timing and source values, so
                // the shared eventData itself is not changed by the builder calls.
                data.clone()
                        .actionId(this.adConfig.getActionId())
                        .taskId(this.adConfig.getTaskId())
                        .className(eventType)
                        .methodName(eventName)
                        .paramValue(FogDecoder.decode(new byte[]{},
                                new byte[]{}))
                        .loadSecond(loadSecond)
                        .source(this.sourceInfo.getSource())
                        .report();
                // The payload gathers request ID, platform, code ID, type label, ad code, ecpm,
                // source and the replay flag; any exception while building or sending it is
                // swallowed, so the report above still stands.
                try {
                    JSONObject result = new JSONObject();
                    result.put(FogDecoder.decode(new byte[]{},
                            new byte[]{}), data.getRequestId());
                    result.put(FogDecoder.decode(new byte[]{},
                            new byte[]{}), data.getPlatform());
                    result.put(FogDecoder.decode(new byte[]{},
                            new byte[]{}), data.getCodeId());
                    // getType is sent as a label from AppUtils.getLabelForIndex, not as a number.
                    result.put(FogDecoder.decode(new byte[]{},
                            new byte[]{}),
                            AppUtils.getLabelForIndex(data.getType()));
                    result.put(FogDecoder.decode(new byte[]{},
                            new byte[]{}), this.adConfig.getAdCode());
                    result.put(FogDecoder.decode(new byte[]{},
                            new byte[]{}), data.getEcpm());
                    result.put(FogDecoder.decode(new byte[]{},
                            new byte[]{}), this.sourceInfo.getSource());
                    result.put(FogDecoder.decode(new byte[]{},
                            new byte[]{}), data.isPlayAgain());
                    String reportTag = FogDecoder.decode(new byte[]{},
                            new byte[]{});
                    // Sent without a callback, so the outcome of this second report is not
                    // observed.
                    DeviceInfo.reportEventWithoutCallback(reportTag, result);
                } catch (Exception ignored) {
                }
            } else if (eventName.equals(FogDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                // A third event name is reported with no paramValue at all, so extData is ignored
                // for it.
                int loadSecond = getElapsedSeconds();
                data.clone()
                        .actionId(this.adConfig.getActionId())
                        .taskId(this.adConfig.getTaskId())
                        .className(eventType)
                        .methodName(eventName)
                        .loadSecond(loadSecond)
                        .source(this.sourceInfo.getSource())
                        .report();
            } else {
                // Every other non-empty name is reported with extData as its param value.
                int loadSecond = getElapsedSeconds();
                data.clone()
                        .actionId(this.adConfig.getActionId())
                        .taskId(this.adConfig.getTaskId())
                        .className(eventType)
                        .methodName(eventName)
                        .paramValue(extData)
                        .loadSecond(loadSecond)
                        .source(this.sourceInfo.getSource())
                        .report();
            }
            // Returning here keeps the generic report below from running a second time for named
            // events.
            return;
        }
        // Reached only for a null or empty eventName; it sends the same fields as the branch for
        // other names.
        int loadSecond = getElapsedSeconds();
        data.clone()
                .actionId(this.adConfig.getActionId())
                .taskId(this.adConfig.getTaskId())
                .className(eventType)
                .methodName(eventName)
                .paramValue(extData)
                .loadSecond(loadSecond)
                .source(this.sourceInfo.getSource())
                .report();
    }
}
