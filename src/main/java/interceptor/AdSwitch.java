package interceptor;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import app.webbridge2.WebRequestInterceptor;

/**
 * Default interceptor: the page URL is loaded as given and every request goes to the network.
 */
public class AdSwitch implements WebRequestInterceptor {

    @Override
    public String resolveUrl(String url) {
        return url;
    }

    @Override
    public WebResourceResponse shouldInterceptRequestCompat(WebView webView, WebResourceRequest request) {
        return null;
    }

    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, android.webkit.WebResourceRequest request) {
        return null;
    }
}
