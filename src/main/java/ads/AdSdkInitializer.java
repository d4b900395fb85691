/*
 * Sets up the TTAdSdk mediation SDK once per instance and hands the result back to the caller.
 * initSdk rejects repeat calls and an empty app id, records a start event, builds a TTAdConfig
 * from the current AdSdkManager ad config, then starts the SDK and posts its outcome to the UI
 * thread. The config combines a RIT JSON array, a user segment, local extras and a custom
 * controller that grants some device data only while isFtEnabled is true. Start and duration
 * events go to DeviceInfo only when the template track flag equals "1". The isFirstLaunch field
 * carries the MMKV first-launch flag from the start report to the duration report.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.ralnoren.uwewoy.AdTemplate;
import com.ads.config.AdConfigBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.AppUtils;
import app.ads.manager.AdSdkManager;
import app.activity.AdFacade;
import app.security.DeviceInfo;
import app.text.FogDecoder;
import ad.thread.ThreadPool;

/**
 * 穿山甲 SDK 初始化器
 */
public class AdSdkInitializer {

    private static final String TAG = FogDecoder.decode(new byte[] {}, new byte[] {});

    private final Context context;
    /**
     * Set on the first initSdk call before appId is checked, so every later call on this instance
     * returns at once, even after a call that failed validation.
     */
    private boolean initStarted;
    /**
     * Written by reportInitStart and read by reportInitDuration, so both events carry the flag
     * value from before it was cleared in MMKV.
     */
    private boolean isFirstLaunch;

    public AdSdkInitializer(Context context) {
        this.context = context;
    }

    // ================== 初始化配置 ====================

    private TTAdConfig buildInitConfig(String appName, String appId, boolean isDebug) {
        // 构建额外数据
        HashMap<String, Object> localExtra = new HashMap<>();
        // These four values are read once, when initSdk builds the config, and are not refreshed
        // afterwards.
        localExtra.put(FogDecoder.decode(new byte[] {}, new byte[] {}), AdFacade.getTurnOrDefault());
        localExtra.put(FogDecoder.decode(new byte[] {}, new byte[] {}), AdFacade.getAdTurnCount());
        localExtra.put(FogDecoder.decode(new byte[] {}, new byte[] {}), AdSdkManager.getInstance().isFtEnabled());
        localExtra.put(FogDecoder.decode(new byte[] {}, new byte[] {}), AdSdkManager.getInstance().isAftEnabled());

        // Mediation is always switched on, and the publisher device id passed to the SDK is the
        // Android id from AppUtils.
        return new TTAdConfig.Builder()
                .appName(appName)
                .appId(appId)
                .data(buildRitJson())
                .debug(isDebug)
                .useMediation(true)
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(buildUserSegment())
                        .setPublisherDid(AppUtils.getAndroidId(context))
                        .setLocalExtra(localExtra)
                        .build())
                .customController(buildCustomController())
                .build();
    }

    // ================== RIT 配置 ====================

    private boolean isTrackInitEnabled() {
        // Returns false when the ad config or its template is missing, so no event is reported
        // until a loaded template has a track flag of "1"; TextUtils.equals also gives false for a
        // null flag.
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config == null) return false;
        AdTemplate template = config.getTemplate();
        if (template == null) return false;
        return TextUtils.equals(template.getTrackMInit(), "1");
    }

    /**
     * Every path returns a JSON array string: empty when there is no config or rit is zero or
     * negative, otherwise one object whose second entry holds rit as text, so rit 5 gives the
     * value "5".
     */
    private String buildRitJson() {
        JSONArray array = new JSONArray();
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config == null) return array.toString();

        int rit = config.getRitValue();
        if (rit <= 0) return array.toString();

        JSONObject json = new JSONObject();
        // If a put throws, the partly filled object is still added to the array.
        try {
            json.put(FogDecoder.decode(new byte[] {}, new byte[] {}), FogDecoder.decode(new byte[] {}, new byte[] {}));
            json.put(FogDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(rit));
        } catch (Throwable ignore) {
        }
        array.put(json);
        return array.toString();
    }

    // ================== 埋点上报 ====================

    private void reportInitStart(String appId) {
        // Defaults to true, so a missing stored flag counts as a first launch; the field is set
        // even when tracking is off.
        isFirstLaunch = MMKV.defaultMMKV().getBoolean(FogDecoder.decode(new byte[] {}, new byte[] {}), true);
        // The flag is cleared below whether or not this event is sent, so only the first call
        // against a store without the flag sees true.
        if (isTrackInitEnabled()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(FogDecoder.decode(new byte[] {}, new byte[] {}), appId);
                jsonObject.put(FogDecoder.decode(new byte[] {}, new byte[] {}), isFirstLaunch);
            } catch (Throwable ignore) {
            }
            DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        }
        // 标记非首次启动
        MMKV.defaultMMKV().putBoolean(FogDecoder.decode(new byte[] {}, new byte[] {}), false);
    }

    /**
     * duration is in milliseconds between initSdk's start time and the SDK callback, so a start at
     * 1000 and a callback at 1350 reports 350.
     */
    private void reportInitDuration(boolean success, long duration) {
        String message = FogDecoder.decode(new byte[] {}, new byte[] {}) + duration + FogDecoder.decode(new byte[] {}, new byte[] {});

        if (isTrackInitEnabled()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(FogDecoder.decode(new byte[] {}, new byte[] {}), duration);
                jsonObject.put(FogDecoder.decode(new byte[] {}, new byte[] {}), isFirstLaunch);
                jsonObject.put(FogDecoder.decode(new byte[] {}, new byte[] {}), success);
            } catch (Throwable ignore) {
            }
            DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        }
    }

    // ================== 用户信息 ====================

    private MediationConfigUserInfoForSegment buildUserSegment() {
        // User id and channel are always set; custom infos are set only when some dimension entry
        // has a non-empty key and value, so {a:"1", b:""} yields {a:"1"}.
        MediationConfigUserInfoForSegment info = new MediationConfigUserInfoForSegment();
        info.setUserId(AdSdkManager.getInstance().getDeviceId());
        info.setChannel(AdSdkManager.getInstance().getChannel());

        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config != null) {
            Map<String, String> dimension = config.getDimension();
            if (dimension != null) {
                Map<String, String> customInfos = new HashMap<>();
                for (Map.Entry<String, String> entry : dimension.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        customInfos.put(key, value);
                    }
                }
                if (!customInfos.isEmpty()) {
                    info.setCustomInfos(customInfos);
                }
            }
        }
        return info;
    }

    /**
     * Location, audio recording, phone state and Wi-Fi state are always refused; alist, Android id
     * use and the privacy map entry follow isFtEnabled, read at each call rather than when the
     * controller is built.
     */
    private TTCustomController buildCustomController() {
        return new TTCustomController() {
            @Override
            public boolean alist() {
                return AdSdkManager.getInstance().isFtEnabled();
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public String getDevOaid() {
                // Falls back to the default TTCustomController OAID when AppUtils.isNullOrEmpty
                // reports the device token empty.
                String oaid = AdSdkManager.getInstance().getDeviceSdkToken();
                return AppUtils.isNullOrEmpty(oaid) ? super.getDevOaid() : oaid;
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return AdSdkManager.getInstance().isFtEnabled();
            }

            @Override
            public Map<String, Object> userPrivacyConfig() {
                // A new map is built on each call, holding one entry whose Boolean mirrors
                // isFtEnabled.
                Map<String, Object> config = new HashMap<>();
                if (AdSdkManager.getInstance().isFtEnabled()) {
                    config.put(FogDecoder.decode(new byte[] {}, new byte[] {}), Boolean.TRUE);
                } else {
                    config.put(FogDecoder.decode(new byte[] {}, new byte[] {}), Boolean.FALSE);
                }
                return config;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }
        };
    }

    // ================== 回调接口 ====================

    public interface InitCallback {
        void onSuccess();

        /**
         * code is -1 for an empty appId; otherwise it is the SDK's own code and message.
         */
        void onFailed(int code, String message);
    }

    // ================= SDK 初始化 ===============

    public void initSdk(String appName, String appId, boolean isDebug, InitCallback callback) {

        // A repeat call returns without invoking the callback, so a caller waiting on it gets no
        // answer.
        if (initStarted) {
            FogDecoder.decode(new byte[] {}, new byte[] {});
            return;
        }
        initStarted = true;

        // initStarted is already set here, so an empty appId cannot be retried on this instance.
        if (TextUtils.isEmpty(appId)) {
            FogDecoder.decode(new byte[] {}, new byte[] {});
            if (callback != null) {
                callback.onFailed(-1, FogDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        String appIdMsg = FogDecoder.decode(new byte[] {}, new byte[] {}) + appId;
        // Taken before reportInitStart and config building, so the reported duration includes
        // both.
        final long startTime = System.currentTimeMillis();

        // 上报开始事件
        reportInitStart(appId);

        TTAdConfig config = buildInitConfig(appName, appId, isDebug);
        // The config goes to init before start registers the callback that reports the outcome.
        TTAdSdk.init(context, config);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                FogDecoder.decode(new byte[] {}, new byte[] {});
                FogDecoder.decode(new byte[] {}, new byte[] {});
                // The duration event is sent on the SDK's callback thread, before the caller's
                // callback is posted to the UI thread.
                reportInitDuration(true, System.currentTimeMillis() - startTime);
                ThreadPool.runOnUiThread(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                FogDecoder.decode(new byte[] {}, new byte[] {});
                String failedMsg = FogDecoder.decode(new byte[] {}, new byte[] {}) + code + " " + msg;
                reportInitDuration(false, System.currentTimeMillis() - startTime);
                ThreadPool.runOnUiThread(() -> {
                    if (callback != null) {
                        // The caller receives the SDK's raw code and msg, not failedMsg.
                        callback.onFailed(code, msg);
                    }
                });
            }
        });
    }

}
