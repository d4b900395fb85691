package com.app.base.common;

import com.sdk.init.SdkManager;
import com.app.module.core.TabModule;
import com.core.model.WebConfig;
import com.app.main.wxapi.WXEntryActivity;
import com.app.main.ui.SplashConfig;
import com.app.module.ModuleInitializer;
import com.lib.app.base.BaseApplication;

import api.SlsLogger;
import app.dns.HttpDnsHelper;

import app.ads.events.EventBuilder;
import app.ads.feed.FeedAdStub;
import app.ads2.AdOverlayManager;
import app.ads.mix.GlideImageEngine;
import app.core2.ImageLoader;

import app.core.DeviceUtil;

import app.core3.EventLogger;

import app.oaid.OaidProvider;

import device.oaid.OaidHelper;

import app.config.ConfigManager;

import app.text.FogDecoder;

import info.AppInfo;

import org.json.JSONObject;

import app.activity.AdFacade;

/**
 * 应用入口
 */
public abstract class BaseMapApplication extends BaseApplication {

    private void initIfAgreed(boolean agreed) {
        if (agreed) {
            initSdks();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.setImageLoader(new GlideImageEngine());
        if (!getStartupHelper().isReady()) {
            getStartupHelper().prepare();
        }
        // 防止多进程重复初始化
        if (DeviceUtil.isMainProcess(this)) {
            WebConfig.WebViewClass = getWebViewClass();
            initPlugins();
            // 回调结果为 true 时初始化 SDK
            SdkManager.getInstance().addResultCallback(agreed -> initIfAgreed(agreed));
            AdOverlayManager.getInstance().init(this, new FeedAdStub());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public abstract void initPlugins();

    public abstract Class getWebViewClass();

    @Override
    public SplashConfig getPermissionTips() {
        SplashConfig splashConfig = new SplashConfig();
        splashConfig.setStoragePermissionTips(FogDecoder.decode(new byte[]{}, new byte[]{}));
        splashConfig.setPhonePermissionTips(FogDecoder.decode(new byte[]{}, new byte[]{}));
        return splashConfig;
    }

    @Override
    public boolean isSplashEnabled() {
        return true;
    }

    public void initSdks() {
        AdFacade.stubInit(this);
        ConfigManager.refresh();
        addSplashWhitelist();
        AppInfo.init();
        // the app's events go to its reporter; the request and launch logs to the log producer
        EventBuilder.setReporter(new EventLogger());
        SlsLogger.init(this);
        SlsLogger.reportAppLaunch(new JSONObject());
        HttpDnsHelper.init(false);
        // the device id, fetched once now that the user has agreed, then served from its cache
        OaidHelper.init(this);
        new OaidProvider().fetchOaid(this, oaid -> SdkManager.getInstance().getSettings().setDeviceId(oaid));
        // the start-up modules (crash reporting) begin now that the user has agreed
        ModuleInitializer.dispatchResume();
    }

    public void addSplashWhitelist() {
        TabModule.splashWhiteList.add(WXEntryActivity.class.getName());
    }
}
