// Stand-in for the Baidu driving guidance (a device and a renderer): guides along the last planned route at
// a fixed speed once started, speaks the arrival through the app's TTS player and tells the navigation
// listener that guidance ended, with the run's summary. The guidance view is a plain empty view.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNaviResultInfo;
import com.baidu.platform.comapi.walknavi.GuidanceEngine;

public class IBNRouteGuideManager {

    private final GuidanceEngine engine = new GuidanceEngine(IBNRoutePlanManager.DRIVE_SPEED);
    private IBNaviListener naviListener;
    private BNaviResultInfo resultInfo;
    private double length;

    public View onCreate(Activity activity, BNGuideConfig config) {
        IBNRoutePlanManager planner = BaiduNaviManagerFactory.getRoutePlanManager();
        // Guidance here runs along a straight line between the planned ends at a fixed speed, not
        // along roads as in the Baidu SDK.
        length = engine.plan(planner.start, planner.end);
        engine.setReporter(new GuidanceEngine.Reporter() {
            @Override
            public void onProgress(int remainMetres, int remainSeconds) {
            }

            @Override
            public void onArrive() {
                resultInfo = new BNaviResultInfo((int) Math.round(length), (int) Math.round(length / IBNRoutePlanManager.DRIVE_SPEED));
                BaiduNaviManagerFactory.getTTSManager().speak("已到达目的地");
                if (naviListener != null) {
                    naviListener.onNaviGuideEnd();
                }
            }
        });
        // This stub returns an empty view, while the Baidu SDK returns its guidance page with map
        // and instructions.
        return new FrameLayout(activity);
    }

    public void setNaviListener(IBNaviListener listener) {
        naviListener = listener;
    }

    public void setNaviViewListener(IBNaviViewListener listener) {
    }

    public BNaviResultInfo getNaviResultInfo() {
        return resultInfo;
    }

    public void selectRoute(int index) {
    }

    public void onStart() {
    }

    public void onResume() {
        engine.resume();
    }

    public void onPause() {
        engine.pause();
    }

    public void onStop() {
    }

    public void onDestroy(boolean keepCruise) {
        engine.quit();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onBackPressed(boolean fromUser) {
        engine.quit();
    }

    public void onBackPressed(boolean fromUser, boolean exit) {
        engine.quit();
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void onConfigurationChanged(android.content.res.Configuration config) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
