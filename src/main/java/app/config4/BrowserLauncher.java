package app.config4;

import android.app.Activity;
import android.content.Intent;

import com.app.web.InnerWebActivity;
import com.common.web.WebPageOptions;
import com.core.model.WebConfig;

import app.text.FogDecoder;

/**
 * Opens the app's web pages.
 */
public class BrowserLauncher {

    public static void openCustomToolbarPage(Activity activity) {
        Intent intent = new Intent(activity, InnerWebActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
        activity.startActivity(intent);
    }

    // Opens a page in the app's web page activity with the page's settings (JSON)
    public static void sendOpenRequest(Activity activity, int type, String url, String pageConfig) {
        Intent intent = new Intent(activity, WebConfig.WebViewClass);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), pageConfig);
        activity.startActivity(intent);
    }

    // Opens a page in the app's own web page class (WebConfig.WebViewClass) or else in the in-app page
    public static void launchWebPage(Activity activity, WebPageOptions options) {
        Intent intent = new Intent(activity, options.isSelfActivity() ? WebConfig.WebViewClass : InnerWebActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), options.isSupportPullToRefresh());
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), options.getUrl());
        activity.startActivity(intent);
    }
}
