// Stand-in for the Baidu walk navigation (a device and a renderer): plans a straight walk between the two
// ends, starts and ends guidance, and reports the remaining distance and time to the registered listener,
// then the arrival. The guidance view is a plain empty view.
package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.tts.WNTTSManager;
import com.baidu.platform.comapi.walknavi.GuidanceEngine;
import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener;

public class WalkNavigateHelper {

    private static final WalkNavigateHelper INSTANCE = new WalkNavigateHelper();

    private final GuidanceEngine engine = new GuidanceEngine(1.2);
    private IWNaviStatusListener statusListener;
    private boolean planned;

    public static WalkNavigateHelper getInstance() {
        return INSTANCE;
    }

    public void initNaviEngine(Context context, IWEngineInitListener listener) {
        engine.init(listener::engineInitSuccess);
    }

    public boolean isInitEngine() {
        return engine.isInited();
    }

    public void unInitNaviEngine() {
        engine.unInit();
        planned = false;
    }

    public void routePlanWithRouteNode(WalkNaviLaunchParam param, IWRoutePlanListener listener) {
        listener.onRoutePlanStart();
        double length = engine.plan(param.getStartNodeInfo() == null ? null : param.getStartNodeInfo().getLocation(),
                param.getEndNodeInfo() == null ? null : param.getEndNodeInfo().getLocation());
        planned = length >= 0;
        engine.post(() -> {
            if (planned) {
                listener.onRoutePlanSuccess();
            } else {
                listener.onRoutePlanFail(WalkRoutePlanError.DISTANCE_LESS_THAN_30M);
            }
        });
    }

    public View onCreate(Activity activity) {
        return new FrameLayout(activity);
    }

    public void setWalkNaviDisplayOption(WalkNaviDisplayOption option) {
    }

    public boolean startWalkNavi(Activity activity) {
        return planned;
    }

    public void startCameraAndSetMapView(Activity activity) {
    }

    public void setRouteGuidanceListener(Activity activity, IWRouteGuidanceListener listener) {
        engine.setReporter(new GuidanceEngine.Reporter() {
            @Override
            public void onProgress(int remainMetres, int remainSeconds) {
                listener.onNaviLocationUpdate();
                listener.onRemainDistanceUpdate(remainMetres);
                listener.onRemainTimeUpdate(remainSeconds);
            }

            @Override
            public void onArrive() {
                planned = false;
                WNTTSManager.getInstance().speak("已到达目的地");
                listener.onArriveDest();
                listener.onFinalEnd(new Message());
            }
        });
    }

    public void setWalkNaviStatusListener(IWNaviStatusListener listener) {
        statusListener = listener;
    }

    public void switchWalkNaviMode(Activity activity, int mode, WalkNaviModeSwitchListener listener) {
        listener.onSuccess();
    }

    public void pause() {
        engine.pause();
    }

    public void resume() {
        engine.resume();
    }

    public void quit() {
        engine.quit();
        planned = false;
        if (statusListener != null) {
            statusListener.onNaviExit();
        }
    }
}
