// Stand-in for the Baidu bike navigation (a device and a renderer): plans a straight ride between the two
// ends, starts and ends guidance, and reports the remaining distance and time to the registered listener,
// then the arrival. The guidance view is a plain empty view.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.tts.WNTTSManager;
import com.baidu.platform.comapi.walknavi.GuidanceEngine;

public class BikeNavigateHelper {

    private static final BikeNavigateHelper INSTANCE = new BikeNavigateHelper();

    private final GuidanceEngine engine = new GuidanceEngine(4);
    private boolean planned;

    public static BikeNavigateHelper getInstance() {
        return INSTANCE;
    }

    public void initNaviEngine(Context context, IBEngineInitListener listener) {
        engine.init(listener::engineInitSuccess);
    }

    public boolean isInitEngine() {
        return engine.isInited();
    }

    public void unInitNaviEngine() {
        engine.unInit();
        planned = false;
    }

    public void routePlanWithRouteNode(BikeNaviLaunchParam param, IBRoutePlanListener listener) {
        listener.onRoutePlanStart();
        double length = engine.plan(param.getStartNodeInfo() == null ? null : param.getStartNodeInfo().getLocation(),
                param.getEndNodeInfo() == null ? null : param.getEndNodeInfo().getLocation());
        planned = length >= 0;
        engine.post(() -> {
            if (planned) {
                listener.onRoutePlanSuccess();
            } else {
                listener.onRoutePlanFail(BikeRoutePlanError.DISTANCE_LESS_THAN_30M);
            }
        });
    }

    public View onCreate(Activity activity) {
        return new FrameLayout(activity);
    }

    public boolean startBikeNavi(Activity activity) {
        return planned;
    }

    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) {
        engine.setReporter(new GuidanceEngine.Reporter() {
            @Override
            public void onProgress(int remainMetres, int remainSeconds) {
                listener.onNaviLocationUpdate();
                listener.onRemainDistanceUpdate(remainMetres + "米");
                listener.onRemainTimeUpdate((remainSeconds + 59) / 60 + "分钟");
            }

            @Override
            public void onArrive() {
                planned = false;
                WNTTSManager.getInstance().speak("已到达目的地");
                listener.onArriveDest();
            }
        });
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
    }
}
