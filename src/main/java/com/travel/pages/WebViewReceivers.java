/*
 * Holds weak references to a WebView and a WebBridge. Its two inner receivers turn broadcasts into
 * JavaScript calls on that WebView: one passes download progress to a page callback, the other
 * reports a share result through the bridge and then calls a page function with the result code.
 * They are inner classes, so they are created from an instance, as in receivers.new
 * DownloadReceiver().
 */
package com.travel.pages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.model.download.DownloadProgress;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

import app.text.FogDecoder;
import app.webbridge4.WebBridge;

public class WebViewReceivers {

    /**
     * get() returns null once the WebView has been collected, and both receivers dereference it
     * directly.
     */
    private WeakReference<WebView> webViewRef;
    private WeakReference<WebBridge> bridgeRef;

    public WebViewReceivers(WebView webView, WebBridge bridge) {
        this.webViewRef = new WeakReference<>(webView);
        this.bridgeRef = new WeakReference<>(bridge);
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收下载进度广播
            DownloadProgress download = intent.getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // The script is the decoded prefix, the callback name and the progress in parentheses,
            // so callback "onProg" with progress 40 ends in "onProg(40)".
            String script = FogDecoder.decode(new byte[]{}, new byte[]{}) + download.pgCallback +
                    "(" + download.progress + ")";
            webViewRef.get().loadUrl(script);
        }
    }

    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 0 when the extra is missing.
            int resultCode = intent.getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
            bridgeRef.get().reportAction(bridgeRef.get().shareDesc, FogDecoder.decode(new byte[]{}, new byte[]{}), bridgeRef.get().shareUrl, resultCode);
            // The bridge's shareTitle is used as the name of the JavaScript function to call.
            String script = FogDecoder.decode(new byte[]{}, new byte[]{}) + bridgeRef.get().shareTitle + "(" + resultCode + ")";
            webViewRef.get().loadUrl(script);
        }
    }
}
