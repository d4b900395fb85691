package app.webbridge2;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * Rewrites the start URL of a web page and may answer its requests locally.
 */
public interface WebRequestInterceptor {

    String resolveUrl(String url);

    WebResourceResponse shouldInterceptRequestCompat(WebView webView, WebResourceRequest request);

    android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, android.webkit.WebResourceRequest request);
}
