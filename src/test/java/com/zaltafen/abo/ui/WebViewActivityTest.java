package com.zaltafen.abo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.app.pages.WebTabTest;
import com.webpage.module.res.R;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.webbridge3.LocationJsBridge;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void webTabPageOpensTheAppBrowser() {
        AppHost host = new AppHost();
        LocationJsBridge bridge = WebTabTest.openWebTabBridge(host);
        bridge.openWebModuleWithType(0, "https://example.org/news", "News");
        host.follow(Duration.ofSeconds(2), false);
        assertEquals(WebViewActivity.class, host.current().getClass());
    }

    @Test
    public void backButtonStepsBackInThePageBeforeClosingIt() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.tbsWebview));
        web.pushEntryToHistory("https://example.org/a");
        web.pushEntryToHistory("https://example.org/b");
        View back = page.findViewById(R.id.back_iv);

        back.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedImageLeavesTheLoadedPageShownAndAFailedPageShowsTheErrorView() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.tbsWebview);
        View errorView = page.findViewById(R.id.netErrorView);
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.onReceivedError(web, request("https://example.org/logo.png", false), error);
        assertEquals(View.GONE, errorView.getVisibility());
        client.onReceivedError(web, request("https://example.org/", true), error);
        assertEquals(View.VISIBLE, errorView.getVisibility());
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return mainFrame;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
