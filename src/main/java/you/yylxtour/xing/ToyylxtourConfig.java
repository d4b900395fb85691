package you.yylxtour.xing;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

import app.text.FogDecoder;

import ad.thread.ThreadPool;

/**
 * 穿山甲到TopOn的配置适配器
 * 负责初始化TopOn SDK
 */
public class ToyylxtourConfig extends MediationCustomInitLoader {

    /**
     * 在后台线程初始化TopOn SDK
     *
     * @param context 上下文
     * @param appId 应用ID
     * @param appKey 应用密钥
     */
    private void initInBackground(Context context, String appId, String appKey) {
        ThreadPool.execute(() -> initSdkInternal(context, appId, appKey));
    }

    /**
     * 初始化TopOn SDK
     *
     * @param context 上下文
     * @param appId 应用ID
     * @param appKey 应用密钥
     */
    private void initSdkInternal(Context context, String appId, String appKey) {
        // 检查SDK集成
        ATSDK.integrationChecking(context);

        // 初始化TopOn SDK
        ATSDK.init(context, appId, appKey);

        // 通知初始化成功
        callInitSuccess();
    }

    /**
     * 获取TopOn SDK版本号
     */
    @Override
    public String getNetworkSdkVersion() {
        return ATSDK.getSDKVersionName();
    }

    /**
     * 获取适配器SDK版本号
     */
    public String getAdapterSdkVersion() {
        return FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 初始化广告网络（由穿山甲回调）
     *
     * @param context 上下文
     * @param config 初始化配置
     * @param extras 额外参数
     */
    @Override
    public void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extras) {
        String appId = config.getAppId();
        String appKey = config.getAppKey();
        initInBackground(context, appId, appKey);
    }
}
