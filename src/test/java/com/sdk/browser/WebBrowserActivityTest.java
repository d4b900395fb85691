package com.sdk.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.TextView;

import com.adview.sdk.res.R;
import com.ralnoren.misc.WebViewParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    @Test
    public void pageLoadsWhatItIsGivenAndBackClosesIt() {
        // The page settings and the address travel under one hidden extra key: the page gets its settings
        String given = "{\"toolbar\":{\"title\":\"Offers\"}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class).putExtra("", given);
        WebBrowserActivity page = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        assertEquals("Offers", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());

        // the address is resolved off the main thread, then loaded
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.tbsWebview));
        for (int i = 0; i < 100 && web.getLastLoadedUrl() == null; i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(given, web.getLastLoadedUrl());

        page.onBackPressed();
        assertFalse(page.getWebViewInstance().getSettings().getJavaScriptEnabled());
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageParamsWithoutAStatusBarColourLeaveTheValuesAfterThemIntact() {
        WebViewParams params = new WebViewParams.Builder().title("Offers").url("https://example.com/").build();
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        parcel.writeString("after");
        parcel.setDataPosition(0);

        assertEquals("https://example.com/", WebViewParams.CREATOR.createFromParcel(parcel).getUrl());
        assertEquals("after", parcel.readString());
        parcel.recycle();
    }
}
