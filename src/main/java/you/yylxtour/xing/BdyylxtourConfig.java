/*
 * Acts as the CSJ mediation custom init loader that starts the Baidu ad SDK. initializeADN hands
 * the work to ThreadPool and returns at once. initBaiduSdk then reads an optional Boolean flag
 * from the init map and sets the Baidu permission switches. It builds a BDAdConfig from the app
 * ID, fixed dialog settings and that flag, calls init, and finally reports success to the
 * mediation layer.
 */
package you.yylxtour.xing;

import android.content.Context;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

import app.text.FogDecoder;

import ad.thread.ThreadPool;

public class BdyylxtourConfig extends MediationCustomInitLoader {

    public String getAdapterSdkVersion() {
        return FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNetworkSdkVersion() {
        // Any exception while reading the Baidu SDK version is swallowed, and a decoded fallback
        // string is returned instead.
        try{
            return AdSettings.getSDKVersion();
        }catch (Exception e){
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig adConfig, Map<String, Object> map) {
        // Initialisation runs on a pool thread, so this returns before the SDK is set up, and
        // callInitSuccess is reported later from that thread.
        ThreadPool.execute(() -> initBaiduSdk(map, adConfig, context));
    }

    private void initBaiduSdk(Map<String, Object> map, MediationCustomInitConfig adConfig, Context context) {
        // Defaults to true; only a Boolean stored under the decoded key overrides it, and a
        // missing key or a value of any other type keeps the default.
        boolean extraFlag = true;
        if (map.containsKey(FogDecoder.decode(new byte[]{}, new byte[]{})) && map.get(FogDecoder.decode(new byte[]{}, new byte[]{})) instanceof Boolean) {
            extraFlag = (Boolean) map.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 百度SDK获取应用列表权限等控制在代码里手动设置 MobadsPermissionSettings开头的几个类
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(false);
        MobadsPermissionSettings.setPermissionStorage(false);
        MobadsPermissionSettings.setPermissionAppList(false);
        // 传入APP sid
        String appSid = adConfig.getAppId();

        BDAdConfig config = new BDAdConfig.Builder()
                .setAppsid(appSid)
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0) //下载弹窗类型
                        .setDlDialogAnimStyle(0) //下载弹窗动画样式
                        .build())
                .putExtraParam(FogDecoder.decode(new byte[]{},
                new byte[]{}), String.valueOf(extraFlag))
                .build(context);
        // callInitSuccess follows init directly; it is reached only if nothing above throws.
        config.init();
        // 回调初始化成功
        callInitSuccess();
    }

}
