/*
 * A walking-navigation screen that hosts WalkNavigateHelper's view and ties the helper to the
 * activity lifecycle. onCreate registers with EventBus, takes the helper's content view, sets
 * display options and starts navigation. It then installs guidance and status listeners and may
 * set up an outer TTS player that forwards prompts to TtsController. onResume, onPause and
 * onDestroy pass the lifecycle on to the helper; onDestroy also releases TTS, posts an ApiResult
 * and unregisters. A permission result for request code 3001 either starts the helper's camera and
 * map view or shows a toast.
 */
package com.torterel.navi;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.mapapi.tts.WNTTSManager;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.model.IWRouteIconInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;
import com.baidu.mapapi.walknavi.model.WalkSimpleMapInfo;
import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener;
import com.app.video.ApiResult;
import com.zaltafen.abo.ui.BaseTtsActivity;
import com.client.app.MainApplication;

import app.eventbus.EventBus;
import app.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.text.FogDecoder;

import app.tts.TtsController;

import app.ui3.ToastUtils;

import annotation.ParamAnnotation;

import you.yylxtour.xing.R;

public class WalkNaviActivity extends BaseTtsActivity {
    /**
     * Set in onCreate from the singleton and used by every later callback and lifecycle method, so
     * those all assume onCreate has run.
     */
    private WalkNavigateHelper walkHelper;

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 3001 is handled here; with an empty result array neither branch runs.
        if (requestCode == 3001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Lets the helper start the camera and attach its map view to this activity.
                walkHelper.startCameraAndSetMapView(this);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.showBottomToast(MainApplication.instance,FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onCreate(@Nullable @ParamAnnotation Bundle s) {
        super.onCreate(s);
        // The check keeps a repeated onCreate from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        walkHelper = WalkNavigateHelper.getInstance();
        // The helper builds the navigation view. If it returns null, no content view is set, but
        // the navigation setup below still runs.
        View view = walkHelper.onCreate(this);
        if (view != null) {
            setContentView(view);
            // INVISIBLE hides this view inside the helper's layout but keeps its space, unlike
            // GONE.
            view.findViewById(R.id.iiiiilii).setVisibility(View.INVISIBLE);
        }

        // Options are applied before navigation starts: showImageToAr_2 off, and the calorie
        // layout and location image on.
        WalkNaviDisplayOption mWalkNaviDisplayOption = new WalkNaviDisplayOption()
                .showImageToAr_2(false)
                .showCalorieLayoutEnable_2(true)
                .showLocationImage_2(true);
        walkHelper.setWalkNaviDisplayOption(mWalkNaviDisplayOption);

        //开始导航
        walkHelper.startWalkNavi(WalkNaviActivity.this);

        // Every guidance callback is empty, so route text, icons, distance, time, arrival and
        // rerouting updates are not acted on here.
        walkHelper.setRouteGuidanceListener(WalkNaviActivity.this, new IWRouteGuidanceListener() {
            //定位点更新
            @Override
            public void onNaviLocationUpdate() {
            }
            //诱导信息更新
            @Override
            public void onRoadGuideTextUpdate(CharSequence charSequence, CharSequence charSequence1) {
            }
            //诱导信息更新
            @Override
            public void onRouteGuideIconUpdate(Drawable drawable) {

            }
            //诱导信息更新
            @Override
            public void onRouteGuideIconInfoUpdate(IWRouteIconInfo iwRouteIconInfo) {

            }

            @Override
            public void onRoutePlanYawing(CharSequence s, Drawable drawable) {

            }
            //抵达目的地
            @Override
            public void onArriveDest() {

            }
            //里程信息更新
            @Override
            public void onRemainDistanceUpdate(CharSequence charSequence) {

            }
            //里程信息更新
            @Override
            public void onRemainDistanceUpdate(int i) {

            }
            //时间信息更新
            @Override
            public void onRemainTimeUpdate(CharSequence charSequence) {

            }
            //时间信息更新
            @Override
            public void onRemainTimeUpdate(int i) {

            }

            @Override
            public void onRouteFarAway(CharSequence s, Drawable drawable) {

            }

            @Override
            public void onGpsStatusChange(CharSequence s, Drawable drawable) {

            }

            @Override
            public void onRouteGuideKind(RouteGuideKind routeGuideKind) {

            }

            //偏航路线后路径规划成功
            @Override
            public void onReRouteComplete() {

            }

            //简约地图
            @Override
            public void onSimpleMapInfoUpdate(WalkSimpleMapInfo walkSimpleMapInfo) {

            }

            @Override
            public void onFinalEnd(Message message) {

            }

            @Override
            public void onIndoorEnd(Message message) {

            }

            @Override
            public void onVibrate() {
            }
        });

        // Exit is ignored. A mode-change request is passed straight back to the helper with this
        // activity and the given listener, so the switch is carried out.
        walkHelper.setWalkNaviStatusListener(new IWNaviStatusListener() {
            @Override
            public void onNaviExit() {

            }

            @Override
            public void onWalkNaviModeChange(int mode, WalkNaviModeSwitchListener listener) {
                walkHelper.switchWalkNaviMode(WalkNaviActivity.this, mode, listener);
            }
        });

        // The TTS bridge is set up when any of the four decoded strings is empty.
        if (TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{}))
                || TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{}))
                || TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{}))
                || TextUtils.isEmpty(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            TtsController.getInstance().init(this);
            // Registers an outer player: each prompt the helper wants spoken goes to
            // TtsController.speak, and both methods report 0 back to the helper.
            WNTTSManager.getInstance().initTTS(new WNTTSManager.IWNOuterTTSPlayerCallback() {
                @Override
                public int playTTSText(String s, int i, int i1) {
                    FogDecoder.decode(new byte[]{}, new byte[]{});
                    final String news = FogDecoder.decode(new byte[]{}, new byte[]{}) + s;
                    TtsController.getInstance().speak(s);
                    return 0;
                }
                @Override
                public int getTTSState() {
                    return 0;
                }
            });
        }
    }

    /**
     * Delivered on the main thread while this activity is registered; the handler takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ApiResult result) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops navigation and releases the shared TTS controller that onCreate may have
        // initialised.
        walkHelper.quit();
        TtsController.getInstance().release();
        // Posted while this activity is still registered, so its own onReceiveEvent gets the event
        // too, along with any other ApiResult subscriber.
        EventBus.getDefault().post(new ApiResult(FogDecoder.decode(new byte[]{}, new byte[]{}), ""));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the helper together with the activity so navigation follows the screen's
        // visibility.
        walkHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the helper on every return to the foreground, matching the pause above.
        walkHelper.resume();
    }

}
