package com.quararo.web.page;

import com.common.web.base.BaseWebPage;
import com.app.data.FloatAd;

import network.CallbackListener;

import app.text.FogDecoder;

import app.webbridge3.LocationJsBridge;

public class JsBridgeWebPage extends BaseWebPage {
    private LocationJsBridge jsBridge;

    @Override
    public void initWebView() {
        super.initWebView();
        jsBridge = new LocationJsBridge(this, new CallbackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onResult(String text) {
                if(getWebView() != null){
                    dispatchMessage(text);
                }
            }

            @Override
            public void onError(FloatAd loginLiveResultResp) {
            }
        });
        getWebView().addJavascriptInterface(jsBridge, FogDecoder.decode(new byte[]{}, new byte[]{})); //添加接口
    }
}
