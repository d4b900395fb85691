/*
 * Exposes methods to WebView JavaScript that open an in-app web page or start an AdFacade task.
 * The activity and fragment are held through weak references, so the bridge does not keep them
 * alive. Every action goes through runOnActivity, which moves the work to the UI thread because
 * interface methods are called on a WebView background thread.
 */
package app.common2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.app.web.InnerWebActivity;

import java.lang.ref.WeakReference;

import app.activity.AdFacade;
import app.text.Strings;

/**
 * 供 WebView 中 JavaScript 调用的接口
 */
public class WebJsBridge {

    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public WebJsBridge(Activity activity) {
        this(activity, null);
    }

    public WebJsBridge(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @JavascriptInterface
    public void openInnerWeb(String title, String url) {
        openActivity(title, url, InnerWebActivity.class);
    }

    @JavascriptInterface
    public void openWebModuleWithType(int type, String title, String url) {
        // Type 0 opens InnerWebActivity; any other value is handed unchanged to
        // AdFacade.startAdTask.
        if (type == 0) {
            openActivity(title, url, InnerWebActivity.class);
        } else {
            runOnActivity((it) -> {
                AdFacade.startAdTask(type, url, title, it);
            });
        }
    }

    public void runOnActivity(ActivityCallback callback) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // The activity is captured strongly here and checked again on the UI thread, so a page
        // that started finishing in between is skipped; an activity that has already been
        // collected drops the call silently.
        activity.runOnUiThread(() -> {
            if (callback != null && !activity.isFinishing()) {
                callback.onActivity(activity);
            }
        });
    }

    public void openActivity(String title, String url, Class clazz) {
        runOnActivity((it) -> {
            Intent intent = new Intent(it, clazz);
            // The title extra is always set, even when null; the url extra is set only when
            // non-empty, and the last extra is a fixed true flag.
            intent.putExtra(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), title);
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), url);
            }
            intent.putExtra(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), true);
            it.startActivity(intent);
        });
    }

    public interface ActivityCallback {
        void onActivity(@NonNull Activity activity);
    }

}
