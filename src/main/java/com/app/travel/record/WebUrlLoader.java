package com.app.travel.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.model.download.DownloadProgress;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import app.text.FogDecoder;
import app.webbridge4.WebBridge;

public class WebUrlLoader {
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    private WeakReference<Object> targetRef;
    private WeakReference<WebBridge> callbackRef;

    // 以弱引用持有 WebView（系统或 X5）及回调对象
    public WebUrlLoader(Object webView, WebBridge callback) {
        this.targetRef = new WeakReference<>(webView);
        this.callbackRef = new WeakReference<>(callback);
    }

    private static boolean isCallbackName(String name) {
        return name != null && CALLBACK_NAME.matcher(name).matches();
    }

    private void loadUrl(String url) {
        if (targetRef.get() instanceof WebView) {
            ((WebView) targetRef.get()).loadUrl(url);
        } else if (targetRef.get() instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) targetRef.get()).loadUrl(url);
        }
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadProgress taskInfo = intent.getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (taskInfo == null || !isCallbackName(taskInfo.pgCallback)) {
                return;
            }
            String script = FogDecoder.decode(new byte[]{}, new byte[]{}) + taskInfo.pgCallback + "(" + taskInfo.progress + ")";
            loadUrl(script);
        }
    }

    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
            callbackRef.get().reportAction(callbackRef.get().shareDesc, FogDecoder.decode(new byte[]{}, new byte[]{}), callbackRef.get().shareUrl, type);
            if (!isCallbackName(callbackRef.get().shareTitle)) {
                return;
            }
            String script = FogDecoder.decode(new byte[]{}, new byte[]{}) + callbackRef.get().shareTitle + "(" + type + ")";
            loadUrl(script);
        }
    }
}
