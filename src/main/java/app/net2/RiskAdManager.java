package app.net2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.app.data.bean.DeviceSecurityInfo;
import com.ralnoren.uwewoy.AdTemplate;
import com.ads.config.AdConfigBean;
import com.zaltafen.xojotel.codipayuc.RiskNoticeActivity;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;
import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.events.AdEventRecorder;
import app.ads.manager.AdSdkManager;
import app.ads8.FusionAuthHelper;
import app.ad.AppUtils;
import app.callback3.LoadCallback;
import app.config.ParamSigner;
import app.fragment.PromptListener;
import app.security.DeviceInfo;
import app.text.Strings;
import app.util2.UrlChecker;
import app.util7.EnvironmentDetector;
import overlay.ToastHelper;
import apk.ApkInfo;
import presenter.AdPresenter;

public class RiskAdManager implements AdPresenter {

    public static final String phoneCheckFlagKey = Strings.get(new byte[]{}, new byte[]{});
    private static final String initStateKey = Strings.get(new byte[]{}, new byte[]{});
    private static final String source11Scene = Strings.get(new byte[]{}, new byte[]{});
    private static final String source11AltScene = Strings.get(new byte[]{}, new byte[]{});
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int showCount = 0;
    private boolean pendingCheck = false;
    private int clickCount = 0;

    private void forwardDeviceStatus(final AdResultCallback callback, final int limit) {
        SecurityToken securityToken = SecurityDevice.getInstance().getDeviceToken();
        UrlChecker.getHelper().postDeviceToken(securityToken, new LoadCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt(Strings.get(new byte[]{}, new byte[]{}));
                    if (code == 0) {
                        JSONObject jsonObject = json.optJSONObject(Strings.get(new byte[]{}, new byte[]{}));
                        if (jsonObject != null) {
                            if (limit > -1) {
                                // count++
                                MMKV.defaultMMKV()
                                        .encode(Strings.get(new byte[]{}, new byte[]{}), limit + 1);
                            }
                            boolean flagged = jsonObject.optBoolean(Strings.get(new byte[]{}, new byte[]{}));
                            if (flagged) {
                                if (callback != null) {
                                    callback.onResult(1);
                                }
                                MMKV
                                        .defaultMMKV()
                                        .encode(Strings.get(new byte[]{}, new byte[]{}), true);
                                return;
                            } else {
                                if (callback != null) {
                                    callback.onResult(2);
                                }
                                return;
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onResult(0);
                    }
                } catch (Throwable ignored) {
                    if (callback != null) {
                        callback.onResult(0);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String errorMethod) {
                if (callback != null) {
                    callback.onResult(0);
                }
            }
        });
    }

    /**
     * 在子线程获取场景配置
     */
    private void forwardAsyncCheck(final Context activity, final AdResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchSceneConfig(activity, callback);
            }

        }).start();
    }

    private void dispatchScene(Context activity, String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        int index = -1;
        switch (type.hashCode()) {
            case -1521249064:
                if (type.equals(Strings.get(new byte[]{}, new byte[]{}))) {
                    index = 3;
                }
                break;
            case -1110252470:
                if (type.equals(Strings.get(new byte[]{}, new byte[]{}))) {
                    index = 4;
                }
                break;
            case -676888400:
                if (type.equals(source11AltScene)) {
                    index = 6;
                }
                break;
            case 489017775:
                if (type.equals(Strings.get(new byte[]{}, new byte[]{}))) {
                    index = 1;
                }
                break;
            case 1535067670:
                if (type.equals(Strings.get(new byte[]{}, new byte[]{}))) {
                    index = 2;
                }
                break;
            case 1800009858:
                if (type.equals(source11Scene)) {
                    index = 5;
                }
                break;
            case 2057385810:
                if (type.equals(Strings.get(new byte[]{}, new byte[]{}))) {
                    index = 0;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                RiskNoticeActivity.startSource2(activity);
                return;
            case 1:
                RiskNoticeActivity.startSource3(activity);
                return;
            case 2:
                RiskNoticeActivity.startSource4(activity);
                return;
            case 3:
                RiskNoticeActivity.startSource6(activity);
                return;
            case 4:
                RiskNoticeActivity.startSource12(activity);
                return;
            case 5:
                RiskNoticeActivity.startSource11(activity);
                return;
            case 6:
                RiskNoticeActivity.startSource11Alt(activity);
                return;
            default:
                return;
        }
    }

    private void fetchSceneConfig(final Context activity, final AdResultCallback callback) {
        DeviceSecurityInfo deviceSecurityInfo = buildDeviceInfo(activity);
        UrlChecker.getHelper().postDeviceInfo(deviceSecurityInfo, new LoadCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject(
                            Strings.get(new byte[]{}, new byte[]{})
                    );
                    if (data != null &&
                            data.optBoolean(
                                    Strings.get(new byte[]{}, new byte[]{}))) {
                        int limit = data.optInt(Strings.get(new byte[]{}, new byte[]{}), -1);
                        int count = -1;
                        if (limit > -1) {
                            count = MMKV.defaultMMKV()
                                    .decodeInt(Strings.get(new byte[]{}, new byte[]{}), 0);
                            if (count >= limit) {
                                return;
                            }
                        }
                        forwardDeviceStatus(callback, count);
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(0);
                    }
                } catch (Throwable ignored) {
                    if (callback != null) {
                        callback.onResult(0);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String errorMethod) {
                if (callback != null) {
                    callback.onResult(0);
                }
            }
        });
    }

    private void onPhoneCheckResult(Activity ctx, boolean enablePhone, int code) {
        if (code == 1) {
            RiskNoticeActivity.startSource1Flagged(ctx);
        } else {
            // 检测手机
            checkPhone(ctx, enablePhone);
        }
    }

    private void notifyResult(AdResultCallback callback, int state) {
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(state));
        }
    }

    private void reportWithLimit(JSONObject params, boolean show, String page, String reason, int limit) {
        attachCommonParams(params, show, false);
        UrlChecker.getHelper().postJson(params, new LoadCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject(
                            Strings.get(new byte[]{}, new byte[]{})
                    );
                    if (data != null) {
                        showCount = data.optInt(Strings.get(new byte[]{}, new byte[]{}));
                        MMKV
                                .defaultMMKV()
                                .encode(Strings.get(new byte[]{}, new byte[]{}), showCount);
                        final SimpleDateFormat format = new SimpleDateFormat(Strings.get(new byte[]{}, new byte[]{}), Locale.US);
                        String currentTime = format.format(System.currentTimeMillis());
                        MMKV
                                .defaultMMKV()
                                .encode(Strings.get(new byte[]{}, new byte[]{}) + currentTime, true);
                        if (showCount >= limit) {
                            reportWithContent(params, show, page, reason);
                        } else {
                            if (show) {
                                RiskNoticeActivity.startSource9(AdSdkManager.getInstance().getContext());
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String errorMethod) {
                String detail;
                if (TextUtils.isEmpty(errorMsg)) {
                    detail = errorMethod;
                } else {
                    detail = errorMsg;
                }
                reportEvent(Strings.get(new byte[]{}, new byte[]{}) + detail, page, reason);
            }
        });
    }


    /**
     * 上报信息
     */
    private void reportEvent(String error, String msg, String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), error);
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), msg);
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), page);
        } catch (Exception ignored) {
        }
        UrlChecker.getHelper().postEvent(Strings.get(new byte[]{}, new byte[]{}), jsonObject);
    }

    private void reportRiskInfo() {
        AdTemplate.RiskIndicator riskIndicator = getRiskIndicator();
        if (riskIndicator == null) {
            return;
        }

        Context context = AdSdkManager.getInstance().getContext();
        String aid = AppUtils.getAndroidId(context);
        if (aid == null) {
            aid = "";
        }
        String phone = AppUtils.getPlaceholder(context);
        if (phone == null) {
            phone = "";
        }
        String sdkDeviceToken = AdSdkManager.getInstance().getDeviceSdkToken();
        if (sdkDeviceToken == null) {
            sdkDeviceToken = "";
        }
        String fp = Build.FINGERPRINT;
        if (fp == null) {
            fp = "";
        }
        String uuid = obtainDeviceKey(aid, phone, sdkDeviceToken, fp);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), uuid);
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), riskIndicator.isShowExitNow());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UrlChecker.getHelper().postRiskInfo(jsonObject, new LoadCallback() {
            @Override
            public void onSuccess(String result) {
                pendingCheck = false;
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject(
                            Strings.get(new byte[]{}, new byte[]{})
                    );
                    if (data != null) {
                        if (data.optBoolean(Strings.get(new byte[]{}, new byte[]{}))) {
                            MMKV
                                    .defaultMMKV()
                                    .encode(Strings.get(new byte[]{}, new byte[]{}), true);
                            RiskNoticeActivity.startSource8(AdSdkManager.getInstance().getContext());
                            return;
                        } else {
                            MMKV
                                    .defaultMMKV()
                                    .encode(Strings.get(new byte[]{}, new byte[]{}), false);
                        }
                    }
                } catch (Throwable ignored) {
                }
                reportUsageLimit(jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String errorMethod) {
                pendingCheck = false;
                reportUsageLimit(jsonObject);
            }
        });
    }

    private AdTemplate.RiskIndicator getRiskIndicator() {
        AdConfigBean.AdConfigModel adConfigModel = AdSdkManager.getInstance().getAdConfig();
        if (adConfigModel == null) {
            return null;
        }
        AdTemplate template = adConfigModel.getTemplate();
        if (template == null) {
            return null;
        }
        return template.getRiskIndicator();
    }

    /**
     * 生成用户设备唯一码，已缓存时直接返回缓存值
     */
    private String obtainDeviceKey(String aid, String phone, String token, String fp) {
        String uuid = MMKV.defaultMMKV().decodeString(Strings.get(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        if (!TextUtils.isEmpty(token) &&
                !Strings.get(new byte[]{}, new byte[]{}).equals(token)
        ) {
            uuid = ParamSigner.digestHex(token);
            MMKV.defaultMMKV().encode(Strings.get(new byte[]{}, new byte[]{}), uuid);
            return uuid;
        }
        uuid = ParamSigner.digestHex(aid + fp + phone);
        MMKV.defaultMMKV().encode(Strings.get(new byte[]{}, new byte[]{}), uuid);
        return uuid;
    }

    private void reportWithContent(JSONObject params, boolean needNotify, String page, String reason) {
        attachCommonParams(params, needNotify, true);
        if (!TextUtils.isEmpty(reason)) {
            if (reason.length() > 200) {
                try {
                    params.put(Strings.get(new byte[]{}, new byte[]{}), reason.substring(0, 200));
                } catch (Throwable ignored) {
                }
            }
        }
        UrlChecker.getHelper().postContent(params, new LoadCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt(Strings.get(new byte[]{}, new byte[]{}));
                    if (code == 0) {
                        MMKV.defaultMMKV()
                                .encode(Strings.get(new byte[]{}, new byte[]{}), true);
                        if (needNotify) {
                            dispatchScene(AdSdkManager.getInstance().getContext(), page);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String errorMethod) {
            }

        });
    }

    /**
     * 复制参数并附加公共参数后上报
     */
    private void attachCommonParams(JSONObject params, boolean unlocked, boolean full) {
        JSONObject jsonObject = copyJson(params);
        try {
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), unlocked);
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), full);
            String uuid = MMKV.defaultMMKV().decodeString(
                    Strings.get(new byte[]{}, new byte[]{})
            );
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                MMKV.defaultMMKV().encode(
                        Strings.get(new byte[]{}, new byte[]{}), uuid
                );
            }
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), uuid);
        } catch (Exception ignored) {
        }
        DeviceInfo.reportEventWithoutCallback(
                Strings.get(new byte[]{}, new byte[]{}), jsonObject
        );
    }

    private void reportUsageLimit(JSONObject params) {
        AdTemplate.RiskIndicator riskIndicator = getRiskIndicator();
        if (riskIndicator == null ||
                riskIndicator.getLimit() == 0
        ) {
            return;
        }
        UrlChecker.getHelper().postUsageLimit(params, new LoadCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject(
                            Strings.get(new byte[]{}, new byte[]{})
                    );
                    if (data != null) {
                        showCount = data.optInt(Strings.get(new byte[]{}, new byte[]{}));
                        MMKV
                                .defaultMMKV()
                                .encode(Strings.get(new byte[]{}, new byte[]{}), showCount);
                        long now = data.optLong("updateTime");
                        if (DateUtils.isToday(now) &&
                                riskIndicator.isShowExitNow()
                        ) {
                            final SimpleDateFormat format = new SimpleDateFormat(Strings.get(new byte[]{}, new byte[]{}), Locale.US);
                            String currentTime = format.format(System.currentTimeMillis());
                            MMKV
                                    .defaultMMKV()
                                    .encode(Strings.get(new byte[]{}, new byte[]{}) + currentTime, true);
                            if (showCount >= riskIndicator.getLimit()) {
                                reportToServer(true,
                                        Strings.get(new byte[]{}, new byte[]{}),
                                        String.format(
                                                Locale.getDefault(),
                                                Strings.get(new byte[]{}, new byte[]{}),
                                                MMKV
                                                        .defaultMMKV()
                                                        .decodeInt(Strings.get(new byte[]{}, new byte[]{})),
                                                riskIndicator.getLimit()
                                        )
                                );
                                RiskNoticeActivity.startSource8(AdSdkManager.getInstance().getContext());
                            } else {
                                RiskNoticeActivity.startSource9(AdSdkManager.getInstance().getContext());
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String errorMethod) {
            }
        });
    }

    public DeviceSecurityInfo buildDeviceInfo(Context context) {
        DeviceSecurityInfo deviceSecurityInfo = new DeviceSecurityInfo();
        deviceSecurityInfo.setMd5(ApkInfo.getApkMd5(context, Strings.get(new byte[]{}, new byte[]{})));
        deviceSecurityInfo.setOsVersion(Build.VERSION.SDK_INT);
        deviceSecurityInfo.setHook(EnvironmentDetector.isFrameworkHooked());
        deviceSecurityInfo.setRoot(EnvironmentDetector.isRooted());
        deviceSecurityInfo.setCharging(EnvironmentDetector.isPluggedIn(context));
        deviceSecurityInfo.setUsbDebug(EnvironmentDetector.isAdbEnabled(context));
        deviceSecurityInfo.setWifi(EnvironmentDetector.isWifiConnected(context));
        deviceSecurityInfo.setAccessibility(EnvironmentDetector.isAccessibilityEnabled(context));
        deviceSecurityInfo.setAccessibilityServices(EnvironmentDetector.getAccessibilityServices(context));
        EnvironmentDetector.collectXposedInfo(deviceSecurityInfo);
        return deviceSecurityInfo;
    }

    @Override
    public boolean checkAndShow(boolean needNotify) {
        boolean flag = MMKV.defaultMMKV()
                .decodeBool(Strings.get(new byte[]{}, new byte[]{}), false
                );
        if (flag) {
            if (needNotify) {
                // 延时启动
                mainHandler.postDelayed(() -> RiskNoticeActivity.startSource5(AdSdkManager.getInstance().getContext()), 2000L);
            }
        }
        return flag;
    }

    @Override
    public void scheduleCheck() {
        if (pendingCheck || AdSdkManager.getInstance().isAdAllowed()) {
            return;
        }
        pendingCheck = true;
        // 延迟几秒再执行
        mainHandler.postDelayed(() -> reportRiskInfo(), 3000L);
    }

    /**
     * 上报设备信息
     */
    @Override
    public void reportToServer(boolean needNotify, String page, String reason) {
        boolean flag = MMKV.defaultMMKV()
                .decodeBool(Strings.get(new byte[]{}, new byte[]{}), false
                );
        if (flag) {
            if (needNotify) {
                RiskNoticeActivity.startSource5(AdSdkManager.getInstance().getContext());
            }
            return;
        }
        final Context context = AdSdkManager.getInstance().getContext();
        JSONObject jsonObject = new JSONObject();
        try {
            String aid = AppUtils.getAndroidId(context);
            if (aid == null) {
                aid = "";
            }
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), aid);
            String sdkToken = AdSdkManager.getInstance().getDeviceSdkToken();
            if (sdkToken == null) {
                sdkToken = "";
            }
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), sdkToken);
            String placeHolder = AppUtils.getPlaceholder(context);
            if (placeHolder == null) {
                placeHolder = "";
            }
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), placeHolder);
            // 设备型号
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), Build.MODEL);
            // 设备制造商
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            // 设备指纹
            String fp = Build.FINGERPRINT;
            if (fp == null) {
                fp = "";
            }
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), fp);
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}),
                    obtainDeviceKey(aid, placeHolder, sdkToken, Build.FINGERPRINT));
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), page);
            jsonObject.put(Strings.get(new byte[]{}, new byte[]{}), reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdTemplate.RiskIndicator riskIndicator = getRiskIndicator();
        if (riskIndicator != null &&
                riskIndicator.getLimit() > 0 && (
                Strings.get(new byte[]{}, new byte[]{}).equals(page) ||
                        Strings.get(new byte[]{}, new byte[]{}).equals(page) ||
                        Strings.get(new byte[]{}, new byte[]{}).equals(page)
        )) {
            reportWithLimit(jsonObject, needNotify, page, reason, riskIndicator.getLimit());
        } else {
            reportWithContent(jsonObject, needNotify, page, reason);
        }
    }

    /**
     * 检测手机
     */
    public void checkPhone(final Activity ctx, final boolean type) {
        AdTemplate.RiskIndicator riskIndicator = getRiskIndicator();
        if (riskIndicator == null) {
            return;
        }
        if (riskIndicator.isEnablePhoneCheck()
        ) {
            if (!type && !EnvironmentDetector.isAdbEnabled(ctx)) {
                return;
            }
            if (MMKV.defaultMMKV().getBoolean(phoneCheckFlagKey, false)) {
                return;
            }
            FusionAuthHelper.startFusionAuthDefault(ctx, Strings.get(new byte[]{}, new byte[]{}), new PromptListener() {

                @Override
                public boolean onCancel() {
                    clickCount++;
                    boolean flag = clickCount == 3;
                    if (flag) {
                        reportToServer(riskIndicator.isShowExitNow(),
                                Strings.get(new byte[]{}, new byte[]{}),
                                ""
                        );
                    }
                    return flag;
                }

                @Override
                public void onError(String message) {

                }

                @Override
                public boolean isDismissable() {
                    return true;
                }

                @Override
                public void onSuccess(String phone) {
                    MMKV.defaultMMKV()
                            .putBoolean(Strings.get(new byte[]{}, new byte[]{}), true);
                }

                @Override
                public void onWarning(String phone) {
                    ToastHelper.showToast(ctx.getApplicationContext(), Strings.get(new byte[]{}, new byte[]{}));
                    reportToServer(riskIndicator.isShowExitNow(),
                            Strings.get(new byte[]{}, new byte[]{}), phone);
                    MMKV
                            .defaultMMKV()
                            .putBoolean(Strings.get(new byte[]{}, new byte[]{}), true);
                }

            });
        }
    }

    @Override
    public void showAd(Activity activity, String appKey) {
        showAdChecked(activity, appKey, false);
    }

    @Override
    public void initSecurity(final Activity ctx, String appKey, final AdResultCallback callback) {
        if (ctx == null) {
            return;
        }
        if (AdSdkManager.getInstance().isAdAllowed()) {
            return;
        }

        if (TextUtils.isEmpty(appKey)) {
            if (callback != null) {
                callback.onResult(0);
            }
            return;
        }
        final Context context = ctx.getApplicationContext();
        int code = MMKV.defaultMMKV()
                .decodeInt(initStateKey);
        if (code == 1) {
            if (callback != null) {
                callback.onResult(code);
            }
            return;
        }
        SecurityDevice mgr = SecurityDevice.getInstance();
        mgr.init(context, appKey, new SecurityInitListener() {
            @Override
            public void onInitFinish(int code) {
                if (code == 10000) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            forwardAsyncCheck(ctx, callback);
                        }
                    }, 2000);
                } else {
                    if (callback != null) {
                        callback.onResult(0);
                    }
                }
            }
        });
    }

    @Override
    public void showAdChecked(Activity ctx, String appKey, boolean type) {
        if (AdSdkManager.getInstance().isAdAllowed()) {
            return;
        }
        initSecurity(ctx, appKey, new AdResultCallback() {
            @Override
            public void onResult(int code) {
                onPhoneCheckResult(ctx, type, code);
            }

        });
    }

    @Override
    public boolean isFeedLimitReached() {
        AdTemplate.RiskIndicator riskIndicator = getRiskIndicator();
        if (riskIndicator == null ||
                riskIndicator.getFeedLimit() == 0) {
            return false;
        }
        String[] subsetTimeRange = todayRangeMillis();
        long count = AdEventRecorder.getInstance().countPlacementsBetween(subsetTimeRange[0], subsetTimeRange[1]);
        if (count >= riskIndicator.getFeedLimit()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isSplashLimitReached() {
        AdTemplate.RiskIndicator riskIndicator = getRiskIndicator();
        if (riskIndicator == null ||
                riskIndicator.getSplashLimit() == 0) {
            return false;
        }
        String[] subsetTimeRange = todayRangeMillis();
        long count = AdEventRecorder.getInstance().countEventsBetween(subsetTimeRange[0], subsetTimeRange[1]);
        if (count >= riskIndicator.getSplashLimit()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isTodayShown() {
        final SimpleDateFormat format = new SimpleDateFormat(Strings.get(new byte[]{}, new byte[]{}), Locale.US);
        String currentTime = format.format(System.currentTimeMillis());
        boolean flag = MMKV.defaultMMKV()
                .decodeBool(
                        Strings.get(new byte[]{}, new byte[]{}) + currentTime
                );
        if (flag) {
            mainHandler.postDelayed(
                    () -> RiskNoticeActivity.startSource9(AdSdkManager.getInstance().getContext())
                    , 2000L
            );
        }
        return flag;
    }

    private String[] todayRangeMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String targetStartTimeMillis = String.valueOf(calendar.getTimeInMillis());

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        String targetEndTimeMillis = String.valueOf(calendar.getTimeInMillis());
        return new String[]{targetStartTimeMillis, targetEndTimeMillis};
    }

    private JSONObject copyJson(JSONObject origin) {
        JSONObject result = new JSONObject();
        if (null != origin) {
            Iterator<String> ite = origin.keys();
            while (ite.hasNext() == true) {
                String key = ite.next();
                try {
                    result.put(key, origin.get(key));
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

}
