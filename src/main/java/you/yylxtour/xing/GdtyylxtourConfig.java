/*
 * Initializes the GDT ad SDK as a mediation custom network. initializeADN runs initGdtSdk on
 * ThreadPool. That method first reads two switches from the extra info map and turns off app
 * install status collection if either one equals 0. It then initializes the SDK with the
 * configured app ID, starts it and reports init success from the start callback.
 */
package you.yylxtour.xing;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

import app.text.FogDecoder;

import ad.thread.ThreadPool;

public class GdtyylxtourConfig extends MediationCustomInitLoader {

    /**
     * 根据扩展参数配置并初始化广点通SDK
     */
    private void initGdtSdk(Map extraInfo, Context context, MediationCustomInitConfig initConfig) {
        // Any error while reading the switches is swallowed, so SDK start-up below still runs.
        try {
            //第一个开关：布尔值转为1/0，或直接取整数值
            Integer firstSwitch;
            // When the first key is present, only a Boolean counts; any other type leaves the
            // switch null, and the alternative key is not checked.
            if (extraInfo.containsKey(FogDecoder.decode(new byte[]{-32, -123, -11}, new byte[]{}))) {
                Object firstObject = extraInfo.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
                if (firstObject instanceof Boolean) {
                    firstSwitch = ((Boolean) firstObject).booleanValue() ? 1 : 0;
                } else {
                    firstSwitch = null;
                }
            } else if (extraInfo.containsKey(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                Object firstObject = extraInfo.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
                if (firstObject instanceof Integer) {
                    firstSwitch = (Integer) firstObject;
                } else {
                    firstSwitch = null;
                }
            } else {
                firstSwitch = null;
            }
            //第二个开关：布尔值转为1/0，或直接取整数值
            Integer secondSwitch = null;
            // The second switch follows the same rule: a Boolean under its first key, otherwise an
            // Integer under its alternative key.
            if (extraInfo.containsKey(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                Object secondObject = extraInfo.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
                if (secondObject instanceof Boolean) {
                    secondSwitch = ((Boolean) secondObject).booleanValue() ? 1 : 0;
                }
            } else if (extraInfo.containsKey(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                Object secondObject = extraInfo.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
                if (secondObject instanceof Integer) {
                    secondSwitch = (Integer) secondObject;
                }
            }
            //任一开关为0时关闭应用安装状态采集
            if (firstSwitch != null && firstSwitch.intValue() == 0
                    || secondSwitch != null && secondSwitch.intValue() == 0) {
                // Example: a Boolean false under the first key gives 0 and turns collection off;
                // an Integer 1 with the second switch absent leaves the setting untouched.
                GlobalSetting.setEnableCollectAppInstallStatus(false);
            }
        } catch (Throwable ignored) {

        }

        // The SDK is initialized with the app ID before start is requested, and init success is
        // reported only from the start callback.
        GDTAdSdk.initWithoutStart(context, initConfig.getAppId());
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                callInitSuccess();
            }

            @Override
            public void onStartFailed(Exception e) {

            }
        });

        GlobalSetting.setPersonalizedState(0);
    }

    public String getAdapterSdkVersion() {
        return FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNetworkSdkVersion() {
        // The network version comes from the SDK at run time.
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig initConfig, Map<String, Object> extraInfo) {
        ThreadPool.execute(() -> initGdtSdk(extraInfo, context, initConfig));
    }
}
