/*
 * Builds a web tab from a TabItemConfig and bridges location requests between page script and
 * native code. newInstance stores the tab's statistics value, URL and optional serialized ext
 * object as string arguments. addJsInterfaces registers a LocationJsBridge on the WebView, and the
 * bridge's onResult is the only callback that acts: it runs the returned script in the page.
 */
package com.app.pages;

import android.os.Bundle;
import android.text.TextUtils;

import com.base.web.BaseWebFragment;
import com.app.data.FloatAd;
import com.client.model.TabItemConfig;

import network.CallbackListener;

import app.text.FogDecoder;

import json.JsonUtils;

import app.webbridge3.LocationJsBridge;

public class WebViewFragment extends BaseWebFragment {

    private LocationJsBridge jsBridge2;

    public static WebViewFragment newInstance(TabItemConfig tabItem) {
        Bundle bundle = new Bundle();

        bundle.putString(FogDecoder.decode(new byte[]{}, new byte[]{}), tabItem.getStatistics());
        bundle.putString(FogDecoder.decode(new byte[]{}, new byte[]{}), tabItem.getUrl());

        String extJson = JsonUtils.asString(tabItem.getExt());
        // The ext key is only written when the serialized JSON is non-empty, so code reading the
        // arguments must allow for it being absent.
        if(!TextUtils.isEmpty(extJson))
        {
            bundle.putString(FogDecoder.decode(new byte[]{}, new byte[]{}), extJson);
        }
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        jsBridge2 = new LocationJsBridge(this, new CallbackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(FloatAd floatAd) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onResult(String script) {
                // The result may arrive after the WebView is gone, so the script only runs while
                // getWebView() still returns a view.
                if (getWebView() != null) {executeScript(script);}
            }

            @Override
            public void onMessage(String action) {

            }
        });
        // Page script reaches the bridge through the decoded name given here.
        getWebView().addJavascriptInterface(jsBridge2, FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
