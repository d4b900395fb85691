package app.config4;

import android.app.Activity;
import android.content.Intent;

import com.app.web.InnerWebActivity;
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
}
