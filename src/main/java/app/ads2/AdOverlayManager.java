/*
 * Keeps one FloatingButton on the content layout of whichever activity is in front, moving it
 * between activities as the lifecycle callbacks registered in init arrive. Once the SDK reports a
 * result, requestAd installs a browser callback. That callback's onReady creates the button
 * against the application context and wires its clicks to open a toolbar page for the current
 * activity. Start and resume reattach the button to that activity's android.R.id.content layout,
 * and pause and stop detach it. All activity and layout state is held through weak references.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torterel.navi.FloatingButton;
import com.lib.app.base.BaseApplication;

import java.lang.ref.WeakReference;

import app.activity.AdFacade;
import app.ads.feed.FeedAdStub;
import app.config4.BrowserLauncher;
import com.sdk.init.SdkManager;

import app.usercenter.ClickUtils;

import app.strings.StringDecoder;

import app.browser.BrowserCallback;

import app.overlay.OverlayController;

public class AdOverlayManager implements OverlayController {
    private static AdOverlayManager instance;
    private FloatingButton adView;
    private final String TAG = AdOverlayManager.class.getSimpleName();
    /**
     * Set on every resume. getActivityOf reads it to choose the activity the toolbar page opens
     * from, and it returns null before any resume.
     */
    private WeakReference<Activity> activityRef;
    /**
     * The layout the button belongs to. It is set in onResumed, cleared in onPaused when it
     * matches the paused activity's layout, and read by addToContainer.
     */
    private WeakReference<FrameLayout> containerRef;
    /**
     * Holds the last created activity that passed isTargetActivity. onResumed skips that activity,
     * and it is cleared when any activity passing the check is destroyed.
     */
    private WeakReference<Activity> resumedActivityRef;

    private AdOverlayManager() {
    }

    private Activity getCurrentActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        return params;
    }

    private void addToContainer(View v) {
        // Does nothing before a container is known, so a button created before the first resume is
        // placed later by onResumed.
        if (getContainer() == null) return;
        getContainer().addView(v);
    }

    private FrameLayout findContentLayout(Activity act) {
        if (act == null) return null;
        FrameLayout layout = null;
        // A lookup error is printed and returns null, which every caller treats as no layout.
        try {
            layout = act.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }

    private FrameLayout getContainer() {
        if (containerRef == null) return null;
        return containerRef.get();
    }

    public static AdOverlayManager getInstance() {
        if (instance == null) {
            synchronized (AdOverlayManager.class) {
                if (instance == null) {
                    instance = new AdOverlayManager();
                }
            }
        }
        return instance;
    }

    private boolean isTargetActivity(Activity activity) {
        if (activity == null) return false;
        Intent intent = activity.getIntent();
        if (intent == null) return false;
        // The extra key and the required suffix both come from decoded strings. An activity counts
        // only if its launch intent carries that extra, non-empty, with that ending.
        String thName = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(thName) && thName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void init(Application application, FeedAdStub check) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                AdOverlayManager.this.onCreated(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Start is handled like resume, and the resume that follows returns early once the
                // button's parent is already that layout.
                AdOverlayManager.this.onResumed(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Recorded before onResumed, so a click opens pages from the foreground activity.
                activityRef = new WeakReference<>(activity);
                AdOverlayManager.this.onResumed(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                AdOverlayManager.this.onPaused(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                AdOverlayManager.this.onPaused(activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                AdOverlayManager.this.onDestroyed(activity);
            }
        });
        // The button flow starts only when the SDK reports a result. check supplies URL handling
        // for the callback and may be null.
        SdkManager.getInstance().addResultCallback(success -> requestAd(check, success));
    }


    /**
     * The callback is always built but is handed to AdFacade only when gvt is true, so a false
     * result never creates the button through this path.
     */
    private void requestAd(FeedAdStub check, boolean gvt) {
        BrowserCallback callback = new BrowserCallback() {
            @Override
            public void onReady() {
                BaseApplication app = BaseApplication.instance;
                // attach returns early once a button exists, so repeated onReady calls reuse the
                // first button while the click listener is replaced each time.
                AdOverlayManager.this.attach(app.getApplicationContext());
                AdOverlayManager.this.setClickListener(v -> scheduleClick(v));
            }

            private void openToolbarPage() {
                BrowserLauncher.openCustomToolbarPage(getActivityOf(AdOverlayManager.this));
            }

            private void scheduleClick(View v) {
                ClickUtils.runThrottled(v, () -> openToolbarPage(), 600L);
            }

            @Override
            public boolean onUrlClick(String url) {
                // Delegates to check when one was given, otherwise to the BrowserCallback default.
                // onUrlLoad below follows the same rule.
                return check != null ? check.onUrlClick(url) : super.onUrlClick(url);
            }

            @Override
            public boolean onUrlLoad(String url) {
                return check != null ? check.onUrlLoad(url) : super.onUrlLoad(url);
            }
        };
        if (gvt) {
            AdFacade.setListener(callback);
        }
    }


    public static Activity getActivityOf(AdOverlayManager adOverlayManager) {
        return adOverlayManager.getCurrentActivity();
    }

    @Override
    public void onPaused(Activity activity) {
        // With no button there is nothing to detach, and containerRef is left unchanged.
        if (adView == null) return;
        FrameLayout layout = findContentLayout(activity);
        // Removes the button only from the paused activity's layout. If it sits in another
        // activity's layout, it stays there.
        if (adView != null && layout != null && ViewCompat.isAttachedToWindow(adView)) {
            layout.removeView(adView);
        }
        FrameLayout container = getContainer();
        // Dropping the container stops a later attach from adding the button to this activity's
        // layout.
        if (container == layout) {
            containerRef = null;
        }
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity;
    }

    @Override
    public void onDestroyed(Activity activity) {
        if (isTargetActivity(activity)) {
            resumedActivityRef = null;
        }
    }

    @Override
    public void onCreated(Activity activity) {
        if (isTargetActivity(activity)) {
            resumedActivityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void attach(Context context) {
        // Only one button is ever created. Later calls do nothing, even with a different context.
        if (adView != null) {
            return;
        }
        adView = new FloatingButton(context);
        adView.setLayoutParams(createLayoutParams());
        adView.setTranslationZ(DensityUtil.dp2px(context, 2.0F)); // 设置 Z 轴高度为 2dp
        // If no container has been recorded yet, nothing is added here and the next onResumed
        // places the button.
        addToContainer(adView);
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + adView.getParent();
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        if (adView != null) {
            adView.setClickListener(listener);
        }
    }

    @Override
    public void remove() {
    }

    @Override
    public void onResumed(Activity act) {
        // The remembered target activity never receives the button, and containerRef is left as it
        // was.
        if (resumedActivityRef != null && resumedActivityRef.get() == act) {
            return;
        }
        FrameLayout layout = findContentLayout(act);
        if (layout != null && adView != null) {
            // A view can have only one parent, so the button is moved here unless it is already in
            // this layout.
            if (adView.getParent() == layout) {
                return;
            }
            // 从之前 parent 移除
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Must be set before addToContainer, which reads it.
            containerRef = new WeakReference<>(layout);
            addToContainer(adView);
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + act;
        } else {
            // Even without a button, the layout is recorded, possibly as a reference to null, so a
            // later attach adds the button to it.
            containerRef = new WeakReference<>(layout);

        }
    }
}
