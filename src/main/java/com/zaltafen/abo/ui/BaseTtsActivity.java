/*
 * Base activity whose onCreate starts a remote configuration request and then sets up the
 * navigation SDK's text-to-speech engine from four decoded credentials. requestConfig is skipped
 * when AppPrefs reports enabled. Otherwise SdkInfoProvider calls back into handleConfig, which
 * shows a logged ad when a decoded boolean key is true. Text-to-speech setup stops early if any
 * credential decodes to an empty string. The play-state listener is registered only after initTTS.
 */
package com.zaltafen.abo.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.client.app.MainApplication;
import com.app.ad.helper.AdHelper;

import org.json.JSONObject;

import ads.SdkInfoProvider;

import app.core.AppPrefs;

import app.text.FogDecoder;

import annotation.ParamAnnotation;

public abstract class BaseTtsActivity extends FragmentActivity {

    private static final String TAG = BaseTtsActivity.class.getName();

    /**
     * 请求配置并初始化语音合成SDK
     */
    @Override
    public void onCreate(@ParamAnnotation @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the credential check, so it runs even when text-to-speech
        // setup returns early below.
        requestConfig();
        // If any one of the four decoded values is empty, initTTS is not called and no play-state
        // listener is registered.
        if (TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{})) ||
                TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{})) ||
                TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{})) ||
                TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        BNTTsInitConfig config = new BNTTsInitConfig.Builder()
                .context(MainApplication.instance)
                .appId(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .appKey(FogDecoder.decode(new byte[]{}, new byte[]{}))
                .secretKey(FogDecoder.decode(new byte[]{},
                        new byte[]{}))
                .authSn(FogDecoder.decode(new byte[]{},
                        new byte[]{}))
                .build();
        // initTTS and the listener registration both go through the manager returned by
        // BaiduNaviManagerFactory, with initialisation first.
        BaiduNaviManagerFactory.getTTSManager().initTTS(config);

        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
            @Override
            public void onPlayStart() {
                BaseTtsActivity.getTag();
                FogDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public void onPlayEnd(String s) {
                BaseTtsActivity.getTag();
                FogDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public void onPlayError(int code, String message) {
                BaseTtsActivity.getTag();
                // For code 5 and message "busy", this yields the decoded prefix followed by
                // "5-busy".
                String errorText = FogDecoder.decode(new byte[]{},
                        new byte[]{}) + code + "-" + message;
            }
        });
    }

    /**
     * Static accessor for TAG, which holds the fully qualified class name.
     */
    public static String getTag()
    {
        return TAG;
    }

    private void requestConfig() {
        // When AppPrefs reports enabled, no fetch happens, so handleConfig and the ad never run.
        if (AppPrefs.getInstance().isEnabled()) {
            return;
        }
        SdkInfoProvider.getInstance().fetchConfig(json -> handleConfig(json));
    }

    private void handleConfig(JSONObject o) {
        // A null result is ignored. optBoolean returns false when the key is missing or not a
        // boolean, so in that case no ad is shown either.
        if (o != null) {
            if (o.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAdLogged(this, 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        }
    }


}
