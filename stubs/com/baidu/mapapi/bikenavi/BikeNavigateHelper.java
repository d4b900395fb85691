// Stand-in for the Baidu bike navigation (a device and a renderer): plans a straight ride between the two
// ends, starts and ends guidance, and reports the remaining distance and time to the registered listener,
// then the arrival. The guidance view is a plain empty view.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.content.Context;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.tts.WNTTSManager;
import com.baidu.platform.comapi.walknavi.GuidanceEngine;
import com.baidu.platform.comapi.walknavi.NaviHelperBase;

public class BikeNavigateHelper extends NaviHelperBase {

    private static final BikeNavigateHelper INSTANCE = new BikeNavigateHelper();

    private BikeNavigateHelper() {
        super(4);
    }

    public static BikeNavigateHelper getInstance() {
        return INSTANCE;
    }

    public void initNaviEngine(Context context, IBEngineInitListener listener) {
        engine.init(listener::engineInitSuccess);
    }

    public void routePlanWithRouteNode(BikeNaviLaunchParam param, IBRoutePlanListener listener) {
        listener.onRoutePlanStart();
        engine.plan(param.getStartNodeInfo() == null ? null : param.getStartNodeInfo().getLocation(),
                param.getEndNodeInfo() == null ? null : param.getEndNodeInfo().getLocation(),
                listener::onRoutePlanSuccess, () -> listener.onRoutePlanFail(BikeRoutePlanError.DISTANCE_LESS_THAN_30M));
    }

    public boolean startBikeNavi(Activity activity) {
        return engine.isPlanned();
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
                WNTTSManager.getInstance().speak("已到达目的地");
                listener.onArriveDest();
            }
        });
    }
}
