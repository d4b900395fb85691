/*
 * Shows a full-screen web page whose URL comes from the launching intent, and keeps that page in
 * front until the user taps close. While an instance is alive it listens to the lifecycle of every
 * activity in the application, and when any other activity (except ExemptActivity) is created it
 * starts a fresh copy of this screen with the same extras. Close either finishes this screen or,
 * when the intent's boolean flag is set, launches a new task and then kills processes and exits.
 * Opening the screen also reports an event carrying the URL and that flag. The callback
 * registration in onCreate is paired with the unregistration in onDestroy.
 */
package com.app.announcement;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.entry.ExemptActivity;
import com.zaltafen.isoxupesac.wxapi.OrientationFixActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import you.yylxtour.xing.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.FogDecoder;

import app.security.DeviceInfo;

public class AnnouncementActivity extends OrientationFixActivity implements Application.ActivityLifecycleCallbacks {


    /**
     * Read from the launching intent in onCreate, defaulting to false; the close button checks it
     * to choose between restarting the app and simply finishing.
     */
    private boolean restartOnClose;

    public static void restartApp(AnnouncementActivity activity) {
        activity.killAndRestart();
    }

    private void killAndRestart() {
        Intent intent = new Intent(FogDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addCategory(FogDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK); // 在新任务中启动，并清除其上的Activity
        startActivity(intent);

        // Runs only after startActivity has been issued, because once the processes are killed and
        // System.exit runs, nothing remains in this process to launch the new task.
        ActivityManager manager = getSystemService(ActivityManager.class);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null && !processes.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    android.os.Process.killProcess(process.pid);
                }
            }
        }
        System.exit(0);
    }

    public static boolean isRestartOnClose(AnnouncementActivity activity) {
        return activity.restartOnClose;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // 公告显示期间，其他页面被创建时重新打开公告页
        if (!AnnouncementActivity.class.getName().equals(activity.getClass().getName()) && !ExemptActivity.class.getName().equals(activity.getClass().getName())) {
            Intent intent = new Intent(AnnouncementActivity.this, AnnouncementActivity.class);
            // Copies this instance's extras so the new copy opens the same URL with the same
            // restart flag.
            intent.putExtras(getIntent());
            startActivity(intent);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        // With a null intent the url stays null and no page loads, but the close button, callback
        // registration and event report below still run.
        Intent intent = getIntent();
        String url = null;
        if (intent != null) {
            restartOnClose = intent.getBooleanExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), false);
            url = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));

            // A missing or empty URL finishes at once and returns before the callbacks are
            // registered and before the event is reported.
            if (TextUtils.isEmpty(url)){
                finish();
                return;
            }

            WebView webView = findViewById(R.id.web_view);
            webView.setWebViewClient(new WebViewClient() {

                // Every link opens inside this same WebView; returning true tells the WebView the
                // load has been handled here.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(url);
        }

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRestartOnClose(AnnouncementActivity.this)) {
                    restartApp(AnnouncementActivity.this);
                } else {
                    finish();
                }
            }
        });
        // From here until onDestroy, any newly created activity other than the exempt ones causes
        // this screen to be reopened.
        getApplication().registerActivityLifecycleCallbacks(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), url);
            jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), restartOnClose);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so the callbacks stop before this instance is torn down.
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.onDestroy();
    }
}
