/*
 * Extends the base web fragment with a LocationJsBridge exposed to page JavaScript. The bridge
 * reports results through a CallbackListener whose onResult runs the returned text as script in
 * the same web view; all other callbacks do nothing.
 */
package com.quararo.web.page;

import com.base.web.BaseWebFragment;
import com.app.data.FloatAd;

import network.CallbackListener;

import app.text.FogDecoder;

import app.webbridge3.LocationJsBridge;

public class JsBridgeWebPage extends BaseWebFragment {
    private LocationJsBridge jsBridge;

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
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
                // Skips executeScript when getWebView() returns null.
                if(getWebView() != null){
                    executeScript(text);
                }
            }

            @Override
            public void onError(FloatAd loginLiveResultResp) {
            }
        });
        // Added after the base interfaces, under a decoded name that page scripts must use to
        // reach the bridge.
        getWebView().addJavascriptInterface(jsBridge, FogDecoder.decode(new byte[]{}, new byte[]{})); //添加接口
    }
}
