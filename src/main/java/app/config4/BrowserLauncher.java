package app.config4;

import android.app.Activity;
import android.content.Intent;

import com.app.web.InnerWebActivity;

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
}
