package render;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.Collections;
import java.util.List;

import app.ads.NativeAdRegistrar;
import app.webbridge3.AdManager.AdShowCallback;

/**
 * Renders a self-render feed ad into its container and registers the rendered view for the ad's clicks.
 */
public class FeedRenderer {

    public static void render(Activity activity, int type, ViewGroup container, TTFeedAd ad,
                              NativeAdRegistrar registrar, AdShowCallback callback) {
        FrameLayout adView = new FrameLayout(activity);
        container.removeAllViews();
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        List<View> views = Collections.singletonList(adView);
        registrar.registerViewForInteraction(activity, adView, views, views, Collections.emptyList(), null, null);
    }
}
