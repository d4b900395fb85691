package rounded;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.activity.AdFacade;
import app.ads.manager.AdSdkManager;
import app.common2.EditableDialog;
import app.core3.ActivityUtils;
import com.app.fix.BaseTabActivity;
import com.app.map.page.BrowserFragment;
import com.app.web.InnerWebActivity;
import com.client.model.TabItemConfig;
import com.base.web.BaseWebFragment;
import com.app.ui.page.WebTabFragment;

import java.lang.ref.WeakReference;

import json.JsonUtils;

import strings.StringDecoder;

public class WebNativeBridge {

    public final WeakReference<Activity> activityRef;

    public final WeakReference<Fragment> fragmentRef;

    public EditableDialog dialog;

    public WebNativeBridge(Activity activity) {
        this(activity, null);
    }

    public WebNativeBridge(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @JavascriptInterface
    public void openInnerWeb(String url, String title) {
        openActivity(url, title, InnerWebActivity.class);
    }

    @JavascriptInterface
    public void openWebModuleWithType(int type, String url, String title) {
        if (type == 0) {
            openActivity(url, title, InnerWebActivity.class);
        } else {
            runOnActivity(activity -> AdFacade.startAdTask(type, url, title, activity));
        }
    }

    @JavascriptInterface
    public boolean needInputSupport() {
        // Native input needs host version 4510 or later and an attached fragment
        int version = AdSdkManager.getInstance().getVersionCode();
        if (version >= 4510 && AdFacade.canShowAd() && fragmentRef != null && fragmentRef.get() != null) {
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public void reloadPage() {
        runOnActivity(activity -> {
            reloadActivityPage(activity);
        });
    }

    @JavascriptInterface
    public void switchTab(String tabName) {
        runOnActivity(activity -> {
            if (activity instanceof BaseTabActivity) {
                ((BaseTabActivity) activity).openPage(tabName);
            }
        });
    }

    @JavascriptInterface
    public void doNativeInput(String title, final String identifier) {
        runOnActivity(activity -> showInputDialog(title, identifier, activity));
    }

    private void showInputDialog(String title, final String identifier, Activity activity) {
        dialog = new EditableDialog(activity)
                .setDialogTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContent(title)
                .setHideKeyboardOnDismiss(true)
                .setButtonListener(new EditableDialog.ButtonClickListener() {

                    @Override
                    public void onPositiveClick(View v) {
                        String content = dialog.getEditText().getText().toString().trim();
                        dispatchResult(JsonUtils.format(StringDecoder.decode(new byte[]{}, new byte[]{}), identifier, content));
                    }

                    @Override
                    public void onNegativeClick(View v) {
                        dispatchResult(JsonUtils.format(StringDecoder.decode(new byte[]{}, new byte[]{}), identifier, ""));
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void reloadActivityPage(Activity activity) {
        if (activity instanceof BaseTabActivity) {
            TabItemConfig config = ((BaseTabActivity) activity).getCurrentPage().getConfig();
            if (config != null) {
                String url = config.getUrl();
                String ext = JsonUtils.toJson(config.getExt());
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ext)) {
                    Fragment fragment = fragmentRef.get();
                    if (fragment instanceof BrowserFragment) {
                        ((BrowserFragment) fragment).updateConfig(url, ext);
                        return;
                    }
                }
            }
        }
        Toast.makeText(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }

    public void runOnActivity(ActivityAction action) {
        Activity activity = activityRef.get();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (action != null && !activity.isFinishing()) {
                action.run(activity);
            }
        });
    }

    public void openActivity(final String url, final String title, Class<?> clazz) {
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, clazz);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            }
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            ActivityUtils.startActivity(activity, intent);
        });
    }

    public void dispatchResult(String result) {
        if (fragmentRef != null && fragmentRef.get() != null) {
            Fragment fragment = fragmentRef.get();
            if (fragment instanceof WebTabFragment) {
                ((WebTabFragment) fragment).runJavascript(result);
            } else if (fragment instanceof BaseWebFragment) {
                ((BaseWebFragment) fragment).executeScript(result);
            }
        } else if (activityRef != null && activityRef.get() instanceof InnerWebActivity) {
            ((InnerWebActivity) activityRef.get()).sendResult(result);
        }
    }

    public interface ActivityAction {

        void run(@NonNull Activity activity);

    }
}
