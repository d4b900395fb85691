package com.client.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.lbsapi.auth.LBSAuthManager;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.ralnoren.uwewoy.AdTemplate;
import com.zaltafen.abo.ui.ConfigGateActivity;
import com.app.base.common.BaseMapApplication;
import com.core.module.loader.ModuleLoader;
import com.core.feature.toggle.FeatureManager;
import com.tencent.mmkv.MMKV;
import com.zaltafen.abo.ui.WebViewActivity;
import com.app.main.ui.SplashConfig;
import com.common.util.context.ContextHolder;

import org.json.JSONObject;

import ads.SdkInfoProvider;
import app.config4.RemoteConfig;

import app.ads.manager.AdSdkManager;
import app.ads.manager.ProviderHolder;
import app.ads.util.ResultCallback2;
import app.ads11.DisplayOptions;
import app.activity.AdFacade;
import app.config.ConfigManager;
import app.control.AdSwitch;
import app.core.AppPrefs;
import json.JsonUtils;
import app.keys.ConfigKeys;
import app.map.MapConfig;
import app.media.MapAuthManager;
import app.presenter.AdPresenter;
import app.text.FogDecoder;
import app.usercenter.UserCenter;

public class MainApplication extends BaseMapApplication {
    public static MainApplication instance;

    public static String getTag(MainApplication app) { return app.TAG; }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 多进程使用 WebView 时需为非主进程设置独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        AdPresenter.getInstance().setOptions(new DisplayOptions());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 初始化百度地图
     */
    public void initSdks2() {
        String key = FogDecoder.decode(new byte[]{}, new byte[]{});
        try {
            SDKInitializer.setApiKey(key);
            SDKInitializer.setAgreePrivacy(ContextHolder.context, true);
            LocationClient.setAgreePrivacy(true);
            LocationClient.setKey(key);
            SDKInitializer.initialize(ContextHolder.context);
            SDKInitializer.setCoordType(CoordType.BD09LL);
            MapAuthManager.getInstance().getStorage().init(this);
            // 计数依次由 0 置为 1、再置为 2
            int count = MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (0 == count) {
                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (1 == count) {
                MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), 2);
            }
        } catch (BaiduMapSDKException e) {
        }
    }

    @Override
    public SplashConfig getPermissionTips() {
        SplashConfig splashConfig = new SplashConfig();
        splashConfig.setSplashActivity(ConfigGateActivity.class);
        splashConfig.setStoragePermissionTips(FogDecoder.decode(new byte[]{}, new byte[]{}));
        splashConfig.setPhonePermissionTips(FogDecoder.decode(new byte[]{}, new byte[]{}));
        splashConfig.setLoadSplashTimeout(30 * 1000L);
        return splashConfig;
    }

    @Override
    public MapConfig createMapConfig() {
        return new MapConfig.MapConfigBuilder()
                .withPackageName(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .withAppKey(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .withDebugMode(false)
                .withSdkEnabled(!FogDecoder.decode(new byte[]{}, new byte[]{}).equals(FogDecoder.decode(new byte[]{}, new byte[]{})))
                .withChannelId(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .withActive(true)
                .withCacheEnabled(FogDecoder.decode(new byte[]{}, new byte[]{}).equals(FogDecoder.decode(new byte[]{}, new byte[]{})))
                .putExtra(ConfigKeys.BRAND_FLAG, FogDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.BRAND))
                .withCarrierId(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .putExtra(ConfigKeys.EXTRA, "")
                .build();
    }

    @Override
    public void initPlugins() {
        ModuleLoader.init(this);
    }

    @Override
    public Class getWebViewClass() {
        return WebViewActivity.class;
    }

    /**
     * 初始化模块
     */
    @Override
    public void initSdks() {
        super.initSdks();
        LBSAuthManager.getInstance(getApplicationContext()).setAndroidId(AdFacade.getChannelName());
        initSdks2();
        app.core2.ConfigManager.getInstance().applyShowCloseSetting();
        Integer masterSwitchValue = getMasterControlCode();
        if (masterSwitchValue == null) {
            fetchRemoteConfig();
        } else {
            AdSwitch adSwitch = new AdSwitch();
            adSwitch.load(masterSwitchValue, new ResultCallback2() {
                @Override
                public void onResult(JSONObject oConfig) {
                    String name = oConfig.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    loadResourceFor(MainApplication.this,name, () -> finishLoad());
                    getTag(MainApplication.this);
                    String message = FogDecoder.decode(new byte[]{},new byte[]{}) + oConfig;
                }

                private void finishLoad() {
                    //清除数据
                    SdkInfoProvider.getInstance().clearCache();
                    SdkInfoProvider.getInstance().data=null;
                    runFetchConfig(MainApplication.this);
                }
            });
        }
    }

    private void loadResource(String name, Runnable runnable) {
        String data = JsonUtils.join(FogDecoder.decode(new byte[]{}, new byte[]{}), name);
        if (MMKV.defaultMMKV().decodeBool(UserCenter.KEY_PREFIX + data, false)) {
            runnable.run();
            return;
        }
        UserCenter.getInstance().requestOnce(100, data, result -> {
            ConfigManager.clear2();
            runnable.run();
        });
    }

    private void fetchRemoteConfig() {
        RemoteConfig.loadConfig(this, null);
        SdkInfoProvider.getInstance().requestConfig(MainApplication.this::handleConfig);
    }

    public static void runFetchConfig(MainApplication app) {
        app.fetchRemoteConfig();
    }

    public static void loadResourceFor(MainApplication app, String name, Runnable runnable) {
        app.loadResource(name, runnable);
    }

    private void handleConfig(JSONObject config) {
        if (config == null) {
            return;
        }

        if (!TextUtils.isEmpty(config.optString(FogDecoder.decode(new byte[]{}, new byte[]{})))) {
            String[] channels = config.optString(FogDecoder.decode(new byte[]{}, new byte[]{})).split(",");
            for (String channel : channels) {
                if (TextUtils.equals(channel, AdSdkManager.getInstance().getChannel())) {
                    AppPrefs.getInstance().setEnabled(true);
                }
            }
            // 当前渠道在列表中时不再处理后续开关
            if (AppPrefs.getInstance().isEnabled()) {
                return;
            }
        }
        if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            FeatureManager.getInstance().enable(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (config.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            FeatureManager.getInstance().enable(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private Integer getMasterControlCode() {
        AdTemplate template = ProviderHolder.getDataProvider().getTemplate2();
        if (template != null && template.getMasterControl() != null) {
            return (Integer) template.getMasterControl().get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
