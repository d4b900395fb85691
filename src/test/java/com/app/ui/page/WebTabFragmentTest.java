package com.app.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.app.main.wxapi.WXEntryActivity;
import com.client.model.TabItemConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.web.WebModule;
import app.webbridge4.WebBridge;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WebTabFragmentTest {

    @Test
    public void x5WebTabHearsWeChatsShareResult() {
        // A plain web tab: its module makes the X5 web tab page
        TabItemConfig config = new TabItemConfig();
        config.setUrl("https://example.org/tab");
        WebModule module = new WebModule();
        module.init(RuntimeEnvironment.getApplication(), config);
        Fragment tab = module.createFragment();
        assertTrue(tab instanceof WebTabFragment);
        AppHost.homeShowing(tab);
        WebView web = (WebView) ((WebTabFragment) tab).getWebView().getView();

        // WeChat answers the page's share; the page's share callback (its name kept by the bridge) hears "1"
        WebBridge bridge = ReflectionHelpers.getField(tab, "jsInterface");
        bridge.shareTitle = "onShared";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = 0;
        entry.onResp(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onShared(1)", shadowOf(web).getLastLoadedUrl());

        // A title that is no callback name is not run as script
        bridge.shareTitle = "x);alert(1)//";
        entry.onResp(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onShared(1)", shadowOf(web).getLastLoadedUrl());
    }
}
