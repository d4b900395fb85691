/*
 * Sets up crash reporting through the Bugly CrashReport SDK as one ModuleInitializer. init() reads
 * the display options held by the AdPresenter singleton and creates default ones if none exist.
 * Only when crash reporting is enabled does it queue initCrashReport on ThreadPool. That method
 * builds a UserStrategy whose crash callback forwards every crash to AdFacade.reportStatus, then
 * starts the SDK with the options' debug flag. applyConfig separately attaches the user id,
 * channel, device id and several user-data entries taken from an AppConfig.
 */
package com.app.main;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.data.config.AppConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.app.module.ModuleInitializer;

import java.util.Map;

import org.json.JSONObject;

import app.text.FogDecoder;

import app.presenter.AdPresenter;

import app.util6.DeviceUtils;

import app.ads11.DisplayOptions;

import app.activity.AdFacade;

import ad.thread.ThreadPool;

public class CrashReportInitializer extends ModuleInitializer<Void> {

    /**
     * A meta-data value other than "0" is returned unchanged, including null. For "0", HumeSDK's
     * channel replaces it only when that channel is non-empty. For example, meta-data "0" with a
     * Hume channel "" still returns "0".
     */
    private String getChannel(Context context) {
        String metaChannel = DeviceUtils.getMetaData(context, FogDecoder.decode(new byte[]{}, new byte[]{}));
        // Fall back to the HumeSDK channel when the meta-data value is "0"
        if ("0".equals(metaChannel)) {
            String channel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(channel)) {
                metaChannel = channel;
            }
        }
        return metaChannel;
    }

    private void initCrashAsync() {
        DisplayOptions options = AdPresenter.getInstance().getOptions();
        // Storing fresh options here means the options object read again in initCrashReport comes
        // from the same singleton that was just filled in.
        if (options == null) {
            AdPresenter.getInstance().setOptions(new DisplayOptions());
            options = AdPresenter.getInstance().getOptions();
        }
        if (options.isCrashEnabled()) {
            // The SDK setup runs on a pool thread, not the caller's. When crash reporting is
            // disabled it is never started from here.
            ThreadPool.execute(CrashReportInitializer.this::initCrashReport);
        }
    }

    /**
     * appContext is inherited from ModuleInitializer. The app id and the channel are both looked
     * up through DeviceUtils.getMetaData.
     */
    private void initCrashReport() {
        String appId = DeviceUtils.getMetaData(appContext, FogDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = getChannel(appContext);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        // 设置错误上报进行回调
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            // 此方法会在错误上报时被执行
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack) {
                AdFacade.reportStatus(crashType, errorType, errorMessage, errorStack);
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }
        });
        strategy.setAppChannel(channel);
        strategy.setDeviceModel(Build.MODEL);
        // The debug flag is read from the current AdPresenter options at the moment the SDK
        // starts.
        CrashReport.initCrashReport(appContext, appId, AdPresenter.getInstance().getOptions().isDebug(), strategy);

    }

    @Override
    public void init() {
        initCrashAsync();
    }

    @Override
    public void applyConfig(AppConfig config) {
        // Every step is inside one try block. The first exception, for example from a null config
        // field, prints a stack trace and skips all the steps after it.
        try {
            CrashReport.setUserId(config.getMemberId());
            CrashReport.setAppChannel(appContext, config.getAppChannel());
            JSONObject ext = config.getCustomConfig();
            // The same decoded key serves both to look up the value in the custom JSON config and
            // as the name of the user-data entry.
            String configKey = FogDecoder.decode(new byte[]{(byte) 0x38, (byte) 0x9D, (byte) 0x2A, (byte) 0x91, (byte) 0x3F, (byte) 0x9D, (byte) 0x15, (byte) 0x9C}, new byte[]{});
            // The device id is set only when the custom config exists and contains the key.
            if (null != ext && ext.has(configKey)) {
                String deviceId = ext.optString(configKey);
                CrashReport.setDeviceId(appContext, deviceId);
                CrashReport.putUserData(appContext, configKey, deviceId);
            }
            CrashReport.putUserData(appContext, FogDecoder.decode(new byte[]{}, new byte[]{}), config.getAppName());
            CrashReport.putUserData(appContext, FogDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.isAppOpen()));
            // Stored as "true" only when getAdTurn() equals 1. A value of 0 or 2 is stored as
            // "false".
            CrashReport.putUserData(appContext, FogDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getAdTurn() == 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
