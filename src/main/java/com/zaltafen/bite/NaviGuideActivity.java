/*
 * Hosts the navigation SDK's route guidance screen. onCreate styles the status bar and reads the
 * start and end names from intent extras. It then builds a BNGuideConfig that carries the
 * immersive result, lets the route guide manager create the content view, and calls
 * setupNavigation to attach listeners and speech output. Every lifecycle, key, back,
 * configuration, permission and activity-result callback is forwarded to the one routeGuideManager
 * field. When guidance ends, trip statistics are stored as a HistoryItem in AppPrefs and the
 * activity finishes. The activity registers with EventBus on create, and on destroy it posts an
 * ApiResult and unregisters.
 */
package com.zaltafen.bite;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.IBNaviViewListener;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNaviResultInfo;
import com.app.video.ApiResult;
import com.app.entity.HistoryItem;
import com.zaltafen.abo.ui.BaseTtsActivity;

import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

import app.text.FogDecoder;

import app.eventbus.Subscribe;

import app.eventbus.EventBus;

import ads.nativead.DateUtils2;

import json.JsonUtils;

import app.core.AppPrefs;

import app.tts.TtsController;

public class NaviGuideActivity extends BaseTtsActivity {

    /**
     * Assigned in onCreate and set to null in onDestroy; the forwarding overrides dereference it
     * without a check, so they depend on running between those two calls.
     */
    private IBNRouteGuideManager routeGuideManager;
    /**
     * Read only by enableImmersiveStatusBar; while it stays DAY, the status bar gets dark icons on
     * API 23 and above.
     */
    private IBNaviListener.DayNightMode dayNightMode = IBNaviListener.DayNightMode.DAY;

    /**
     * 静默，忽略屏幕方向设置
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {

    }

    /**
     * Returns true only on API 21 and above, after the window has been styled; onCreate passes the
     * result into the guide config bundle.
     */
    private boolean enableImmersiveStatusBar() {
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Light status bar icons need API 23, so older versions get a semi-transparent black
            // bar to keep white icons readable, while newer versions use a fully transparent one.
            window.setStatusBarColor(sdkInt < Build.VERSION_CODES.M ? 0x2d000000: Color.TRANSPARENT);

            if (sdkInt >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // Reads the flags back so the light-status-bar bit is OR-ed on top of the layout
                // flags that were just set, rather than replacing them.
                int uiOptions = window.getDecorView().getSystemUiVisibility();
                if (dayNightMode == IBNaviListener.DayNightMode.DAY) {
                    uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(uiOptions);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            // Without this flag the window does not draw the status bar background, so the colour
            // set above would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        routeGuideManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the guide manager alone decides what back does; the activity
        // does not finish from here.
        routeGuideManager.onBackPressed(false, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        routeGuideManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the guide config is built, because its result goes into the bundle below.
        boolean immersive = enableImmersiveStatusBar();

        Intent intent = getIntent();
        startName = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        endName = intent.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));

        Bundle bundle = new Bundle();
        bundle.putBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}), immersive);

        BaiduNaviManagerFactory.getCommonSettingManager().setMultiRouteEnable(true);
        routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
        BNGuideConfig guideConfig = new BNGuideConfig.Builder().params(bundle).build();
        // The guide manager creates the whole navigation UI; when it returns null, no content view
        // is set.
        View view = routeGuideManager.onCreate(this, guideConfig);
        if (view != null) {
            setContentView(view);
        }
        // Must follow the assignment of routeGuideManager, since setupNavigation attaches
        // listeners to it.
        setupNavigation();

        // The check stops a second registration if onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private String startName;
    private String endName;
    private static final String TAG2 = NaviGuideActivity.class.getName();

    /**
     * These static accessors let the anonymous listeners in setupNavigation read the private
     * fields of the host instance.
     */
    public static IBNRouteGuideManager getRouteGuideManager(NaviGuideActivity host) {
        return host.routeGuideManager;
    }

    public static String getStart(NaviGuideActivity host) {
        return host.startName;
    }

    public static String getTag2() {
        return TAG2;
    }

    public static String getEnd(NaviGuideActivity host) {
        return host.endName;
    }

    private void setupNavigation() {
        routeGuideManager.setNaviListener(new IBNaviListener() {
            @Override
            public void onNaviGuideEnd() {
                // Statistics are read from the guide manager at the moment guidance ends, and each
                // field below is copied from this one result.
                BNaviResultInfo info = getRouteGuideManager(NaviGuideActivity.this).getNaviResultInfo();

                HistoryItem record = new HistoryItem();
                // The current time is formatted with a pattern supplied by FogDecoder.
                String dataStr = DateUtils2.formatDate(new Date(System.currentTimeMillis()), FogDecoder.decode(new byte[]{}, new byte[]{}));
                record.setDate(dataStr);
                record.setStart(getStart(NaviGuideActivity.this));
                record.setEnd(getEnd(NaviGuideActivity.this));
                record.setAverageSpeed(info.getAverageSpeed());
                record.setMaxSpeed(info.getMaxSpeed());
                record.setSpeedNum(info.getSpeedNum());
                record.setTotalDistance(info.getTotalDistance());
                record.setTotalTime(info.getTotalTime());
                // The record is stored before finish(), so it is saved even though the activity
                // then closes.
                AppPrefs.getInstance().addHistory(record);
                getTag2();
                String result = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(info);
                // Finishing leads to onDestroy, which releases TTS, destroys the guide manager and
                // posts the ApiResult event.
                finish();
            }
        });
        routeGuideManager.setNaviViewListener(new IBNaviViewListener() {
            @Override public void onMapClicked(double a, double b) {}
            @Override public void onNaviBackClick() {}
            @Override public void onMapMoved() { getTag2(); FogDecoder.decode(new byte[]{}, new byte[]{}); }
            @Override public void onNaviSettingClick() {}
            @Override public void onNaviTurnClick() {}
            @Override public void onFullViewButtonClick(boolean show) {}
            @Override public void onRefreshBtnClick() {}
            @Override public void onZoomLevelChange(int level) {}
            @Override public void onMainInfoPanCLick() {}
            @Override public void onBottomBarClick(IBNaviViewListener.Action action) {}
            @Override public void onFullViewWindowClick(boolean show) {}
            @Override
            public void onFloatViewClicked() {
                try {
                    Intent intent = new Intent();
                    intent.setPackage(getPackageName());
                    // Builds an intent back to this same activity class within this package, so
                    // tapping the floating view returns to the guidance screen.
                    intent.setClass(NaviGuideActivity.this, Class.forName(NaviGuideActivity.class.getName()));
                    intent.setFlags(270532608);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Speech setup runs when any of the four decoded values is empty; it is skipped only when
        // all four are non-empty.
        if (TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{})) ||
            TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{})) ||
            TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{})) ||
            TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            TtsController.getInstance().init(this);
            // The SDK's speech requests are sent to TtsController, which init prepared just above;
            // playTTSText and getTTSState both return 1, and getCurTTSSpeech returns null.
            BaiduNaviManagerFactory.getTTSManager().initTTS(new IBNTTSManager.IBNOuterTTSPlayerCallback() {
                @Override
                public int playTTSText(String speech, String text, int priority, String extra) {
                    String tag = FogDecoder.decode(new byte[]{}, new byte[]{});
                    String msg = FogDecoder.decode(new byte[]{}, new byte[]{}) + speech + "  " + text + "  " + extra;
                    TtsController.getInstance().speak(speech);
                    return 1;
                }
                @Override public int getTTSState() { return 1; }
                @Override public String getCurTTSSpeech() { return null; }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // TTS is released and the guide manager destroyed before the field is cleared; the
        // ApiResult is posted while this instance is still registered, and unregistering happens
        // last.
        TtsController.getInstance().release();
        routeGuideManager.onDestroy(false);
        routeGuideManager = null;
        EventBus.getDefault().post(new ApiResult(FogDecoder.decode(new byte[]{}, new byte[]{}), ""));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that the guide manager consumes stop here; all other keys fall through to the
        // default handling.
        return routeGuideManager.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        routeGuideManager.onPause();
        // Keeping the screen on is tied to the resumed state: onResume adds the flag and onPause
        // clears it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        routeGuideManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        routeGuideManager.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        routeGuideManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        routeGuideManager.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ApiResult event){

    }

}
