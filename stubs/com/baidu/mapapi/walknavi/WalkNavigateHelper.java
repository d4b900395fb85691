// Stand-in for the Baidu walk navigation (a device and a renderer): plans a straight walk between the two
// ends, starts and ends guidance, and reports the remaining distance and time to the registered listener,
// then the arrival. The guidance view is a plain view holding only its AR button.
package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import com.baidu.platform.comapi.walknavi.NaviHelperBase;
import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener;

public class WalkNavigateHelper extends NaviHelperBase {

    private static final WalkNavigateHelper INSTANCE = new WalkNavigateHelper();

    private IWNaviStatusListener statusListener;

    private WalkNavigateHelper() {
        super(1.2);
    }

    public static WalkNavigateHelper getInstance() {
        return INSTANCE;
    }

    /**
     * In this stub the context is ignored and engineInitFail is never called, while the SDK's
     * engine start can fail and report that through the same listener.
     */
    public void initNaviEngine(Context context, IWEngineInitListener listener) {
        engine.init(listener::engineInitSuccess);
    }

    public void routePlanWithRouteNode(WalkNaviLaunchParam param, IWRoutePlanListener listener) {
        listener.onRoutePlanStart();
        engine.plan(param.getStartNodeInfo() == null ? null : param.getStartNodeInfo().getLocation(),
                param.getEndNodeInfo() == null ? null : param.getEndNodeInfo().getLocation(),
                listener::onRoutePlanSuccess, () -> listener.onRoutePlanFail(WalkRoutePlanError.DISTANCE_LESS_THAN_30M));
    }

    @Override
    public View onCreate(Activity activity) {
        FrameLayout view = (FrameLayout) super.onCreate(activity);
        Button ar = new Button(activity);
        ar.setId(you.yylxtour.xing.R.id.iiiiilii);
        ar.setText("AR");
        view.addView(ar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setWalkNaviDisplayOption(WalkNaviDisplayOption option) {
    }

    public boolean startWalkNavi(Activity activity) {
        return engine.isPlanned();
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
                WNTTSManager.getInstance().speak("已到达目的地");
                listener.onArriveDest();
                listener.onFinalEnd(new Message());
            }
        });
    }

    public void setWalkNaviStatusListener(IWNaviStatusListener listener) {
        statusListener = listener;
    }

    /**
     * This stub switches nothing and reports success at once, while the SDK's call moves the
     * guidance between its normal and AR modes and answers through the listener.
     */
    public void switchWalkNaviMode(Activity activity, int mode, WalkNaviModeSwitchListener listener) {
        listener.onSuccess();
    }

    @Override
    public void quit() {
        super.quit();
        if (statusListener != null) {
            statusListener.onNaviExit();
        }
    }
}
